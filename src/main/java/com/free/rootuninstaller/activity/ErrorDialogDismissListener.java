/*
 * Closes whichever dialog is currently stored in activity.dialog, which is not necessarily the
 * DialogInterface passed to onClick.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class ErrorDialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ErrorDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
}
