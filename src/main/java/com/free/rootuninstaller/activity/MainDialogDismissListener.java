/*
 * Dismisses the DialogInterface passed in and swallows any exception from dismiss without logging
 * it, behaving like MainDialogCloseListener.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class MainDialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (Exception e) {}
    }
}
