/*
 * Dismisses the fragment's stored dialog, reaching the fragment through the delete listener it was
 * built with rather than holding a reference of its own.
 */
package app.apk.ui;

import android.content.DialogInterface;

class SubDialogDismissListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    SubDialogDismissListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        deleteListener.fragment.dialog.dismiss();
    }
}
