/*
 * Dismisses activity.dialog, the activity's shared dialog field, instead of the DialogInterface
 * passed to onClick.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class InfoDialogDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    InfoDialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dialog.dismiss();
    }
}
