/*
 * Writes the auto-backup switch state straight into MainActivity's preferences under
 * "auto_backup_apk_before_uninstall" each time it changes.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class AutoBackupCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity mainActivity;

    AutoBackupCheckedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The value is stored on every toggle, with no separate save step.
        mainActivity.prefs.putBoolean("auto_backup_apk_before_uninstall", isChecked);
    }
}
