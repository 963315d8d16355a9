/*
 * Turns off the enable/disable introduction by writing false to "enable_disable_introduction" when
 * this dialog button is pressed, reaching the preferences through the parent listener's
 * MainActivity.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class DontShowAgainListener implements DialogInterface.OnClickListener {
    final EnableDisableClickListener parent;

    DontShowAgainListener(EnableDisableClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.parent.mainActivity.prefs.putBoolean("enable_disable_introduction", false);
    }
}
