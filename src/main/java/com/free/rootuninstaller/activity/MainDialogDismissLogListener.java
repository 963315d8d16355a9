/*
 * Dismisses the clicked dialog. Unlike MainDialogDismissListener, it prints the stack trace of any
 * exception raised by dismiss before dropping it.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class MainDialogDismissLogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogDismissLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
