/*
 * On confirm, creates a new UninstallTask bound to the activity and runs it with the captured
 * ApplicationInfo. A fresh instance is made on every click.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;

class UninstallTaskStartListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final ApplicationInfo info;

    UninstallTaskStartListener(MainActivity activity, ApplicationInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        activity.new UninstallTask().execute(info);
    }
}
