/*
 * Launches the app for one AppInfo when its view is clicked by passing the package name to
 * MainActivity.launchApp; any exception is printed and not shown to the user.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

class LaunchAppClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final app.data.AppInfo item;

    LaunchAppClickListener(MainActivity mainActivity, app.data.AppInfo item) {
        this.mainActivity = mainActivity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        try {
            this.mainActivity.launchApp(this.item.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
