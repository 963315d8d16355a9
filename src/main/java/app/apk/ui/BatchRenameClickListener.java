/*
 * Acts only when something is selected: it closes the fragment's current dialog and opens the
 * batch rename dialog.
 */
package app.apk.ui;

import android.view.View;

class BatchRenameClickListener implements View.OnClickListener {
    final ApkListFragment fragment;

    BatchRenameClickListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.hasSelection()) {
            fragment.dialog.dismiss();
            fragment.showBatchRenameDialog();
        }
    }
}
