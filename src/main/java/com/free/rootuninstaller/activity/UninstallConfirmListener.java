package com.free.rootuninstaller.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.crashlytics.android.Crashlytics;

/**
 * OK on the warning shown before uninstalling an installed app.
 */
class UninstallConfirmListener implements android.content.DialogInterface.OnClickListener {
    final DetailUninstallClickListener owner;
    final CheckBox checkBox;

    UninstallConfirmListener(DetailUninstallClickListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();

            // The uninstall runs before any preference is written. If it throws, neither the
            // don't-show flag nor the reload flag is saved, and the list is not reloaded.
            owner.activity.backupAndUninstall(owner.item);

            if (checkBox.isChecked()) {
                owner.activity.prefs.putBoolean("dont_show_warning_uninstall_installed_package", true);
            }
            owner.activity.prefs.putBoolean("reload_all_app_info_flag", true);
            owner.activity.reloadAppList(9);
        } catch (Exception exc) {
            Crashlytics.logException(exc);
            exc.printStackTrace();
        }
    }
}
