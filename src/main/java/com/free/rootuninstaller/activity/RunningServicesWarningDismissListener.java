/*
 * On click, writes false to running_services_warning_flag in the activity prefs and does not
 * dismiss any dialog itself.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class RunningServicesWarningDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RunningServicesWarningDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.prefs.putBoolean("running_services_warning_flag", false);
    }
}
