/*
 * Cancel button of the system-uninstall confirmation; it closes the clicked dialog and starts
 * nothing.
 */
package app.apk.ui;

import android.content.DialogInterface;

class SystemCancelListener implements DialogInterface.OnClickListener {
    final SystemRemoveClickListener owner;
    SystemCancelListener(SystemRemoveClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
