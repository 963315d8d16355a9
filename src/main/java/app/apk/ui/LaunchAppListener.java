/*
 * Launches the app named by an APK entry's package name when a view is tapped; any exception from
 * the launch is printed and nothing else happens.
 */
package app.apk.ui;

import android.view.View;

import app.data.AppInfo;
import app.dialog.AppLaunchUtils;

class LaunchAppListener implements View.OnClickListener {
    final ApkListFragment fragment;
    final AppInfo app;

    LaunchAppListener(ApkListFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        app = appInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            AppLaunchUtils.launchApp(fragment.activity, app.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
