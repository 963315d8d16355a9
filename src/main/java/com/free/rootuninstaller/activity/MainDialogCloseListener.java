/*
 * Dismisses the clicked dialog itself, and any exception from dismiss is silently dropped so the
 * click never fails.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class MainDialogCloseListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (Exception e) {}
    }
}
