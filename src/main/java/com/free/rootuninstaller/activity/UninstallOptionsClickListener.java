/*
 * With root, shows the uninstall options for one list row's app, passing its icon (looked up by
 * package name) to MainActivity.showUninstallOptionsDialog; without root, shows the root-required
 * dialog. Exceptions are printed only.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

import app.data.AppInfo;
import app.dialog.DialogHelper;
import app.dialog.DrawableUtil;

class UninstallOptionsClickListener implements android.view.View.OnClickListener {
    final MainActivity  activity;
    final AppInfo item;

    UninstallOptionsClickListener(MainActivity activity, AppInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            if (MainActivity.isRooted) {
                activity.showUninstallOptionsDialog(DrawableUtil.getAppIcon(activity.packageManager, this.item.getPackageName()));
            } else {
                DialogHelper.showRootRequiredDialog(activity);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
