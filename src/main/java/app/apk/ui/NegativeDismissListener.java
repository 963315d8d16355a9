/*
 * Dismisses the dialog held in the fragment's field rather than the dialog instance passed in with
 * the click.
 */
package app.apk.ui;

import android.content.DialogInterface;

class NegativeDismissListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;

    NegativeDismissListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dialog.dismiss();
    }
}
