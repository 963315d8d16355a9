/*
 * Opens the settings page for one list row's app by passing its package name to
 * MainActivity.openAppSettings; any exception is only printed, so the tap then does nothing.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

class AppSettingsClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final app.data.AppInfo item;

    AppSettingsClickListener(MainActivity mainActivity, app.data.AppInfo item) {
        this.mainActivity = mainActivity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        try {
            this.mainActivity.openAppSettings(this.item.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
