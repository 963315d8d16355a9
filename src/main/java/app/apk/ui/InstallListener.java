/*
 * Dialog button handler bound to one AppInfo; a click installs it through the fragment, flags app
 * info for reloading and asks the activity to reload.
 */
package app.apk.ui;

import android.content.DialogInterface;

import app.data.AppInfo;

/**
 * Runs installApkWithCheck for this app, then sets the reload flag and reloads with code 1.
 */
class InstallListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;
    final AppInfo app;

    InstallListener(ApkListFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        app = appInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // One try covers all steps, so a failing install also skips the flag and the reload.
        try {
            fragment.installApkWithCheck(app);
            if (fragment.activity.prefs != null) {
                fragment.activity.prefs.putBoolean("reload_all_app_info_flag", true);
            }
            fragment.activity.reloadAppList(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
