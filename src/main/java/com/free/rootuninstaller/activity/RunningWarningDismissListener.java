/*
 * On click, stores false under running_warning_flag in the activity prefs without dismissing
 * anything itself.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class RunningWarningDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RunningWarningDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.prefs.putBoolean("running_warning_flag", false);
    }
}
