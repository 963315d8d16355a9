/*
 * Click handler whose body is empty, so the button press runs no code of its own here.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class MainDialogIgnoreListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogIgnoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
