/*
 * Runs when the uninstall button of an app's detail dialog is pressed. The detail dialog is closed
 * first, and the next step depends on the app's type. A system app (type 1) is backed up and
 * removed as root and then a reboot is offered; without root, the root-required dialog is shown
 * instead. Other apps are removed at once when the warning has been turned off; otherwise a
 * confirm dialog with a don't-show checkbox hands over to UninstallConfirmListener. Each removal
 * path sets reload_all_app_info_flag, so the reload that follows reads the packages again instead
 * of only re-sorting them.
 */
package com.free.rootuninstaller.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.free.rootuninstaller.R;
import app.data.AppInfo;
import app.dialog.DialogHelper;

/**
 * Uninstall choice from the detail dialog.
 */
class DetailUninstallClickListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;
    final AppInfo item;

    DetailUninstallClickListener(MainActivity activity, AppInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // At this point activity.dialog holds the detail dialog that showDetailDialog stored.
        activity.dialog.dismiss();

        // type 1: system app
        if (item.getType() == 1) {
            if (MainActivity.isRooted) {
                activity.backupAndUninstall(item);
                if(activity.prefs != null)
                    activity.prefs.putBoolean("reload_all_app_info_flag", true);
                // Type 3 reloads only systemApps and the running packages; the installed list is
                // left as it was.
                activity.reloadAppList(3);
                DialogHelper.showRebootDialog(activity);
            } else {
                DialogHelper.showRootRequiredDialog(activity);
            }
        } else {
            // UninstallConfirmListener sets this when its checkbox is ticked. Once set, installed
            // apps uninstall without the warning.
            if (activity.prefs.getBoolean("dont_show_warning_uninstall_installed_package", false)) {
                activity.backupAndUninstall(this.item);
                activity.prefs.putBoolean("reload_all_app_info_flag", true);
                // Type 9 reloads the installed, system and APK lists together.
                activity.reloadAppList(9);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.uninstall_app));

                LayoutInflater inflater = activity.getLayoutInflater();
                View layout = inflater.inflate(R.layout.dialog_uninstall_installed_comfim, null);
                CheckBox checkBox = (CheckBox) layout.findViewById(R.id.dont_show_cb);

                builder.setView(layout);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.ok_button, new UninstallConfirmListener(this, checkBox));

                // Kept in activity.dialog so later handlers can dismiss it.
                activity.dialog = builder.create();
                activity.dialog.show();
            }
        }
    }
}
