/*
 * Opens the selection and batch-action dialog when the more-functions bar under the APK list is
 * tapped.
 */
package app.apk.ui;

import android.view.View;

class MoreFuncClickListener implements View.OnClickListener {
    final ApkListFragment fragment;

    MoreFuncClickListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMoreFuncDialog();
    }
}
