/*
 * Click handler that backs up the one app captured at construction by calling FileUtils.backupApp
 * with the activity, that item and true. Failures are sent to Crashlytics and printed instead of
 * being thrown to the caller.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

import com.crashlytics.android.Crashlytics;

import app.data.AppInfo;
import app.dialog.FileUtils;

class BackupClickListener implements android.view.View.OnClickListener {
    final MainActivity  activity;
    final AppInfo item;

    BackupClickListener(MainActivity activity, AppInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            FileUtils.backupApp(activity, this.item, true);
        } catch (Exception exc) {
            Crashlytics.logException(exc);
            exc.printStackTrace();
        }
    }
}
