/*
 * Dismisses the dialog held on the fragment, whichever dialog or button the click came from.
 */
package app.apk.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;

    DialogDismissListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dialog.dismiss();
    }
}
