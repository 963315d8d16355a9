/*
 * OK-button handler of the select-a-package notice; it dismisses the dialog held in
 * fragment.dialog, which showSelectPackageDialog set to that notice.
 */
package app.apk.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;

    DismissClickListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        fragment.dialog.dismiss();
    }
}
