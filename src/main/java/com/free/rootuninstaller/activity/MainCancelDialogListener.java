/*
 * Click handler with an empty body, so pressing the button runs no work of its own beyond what the
 * dialog itself does.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class MainCancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainCancelDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
