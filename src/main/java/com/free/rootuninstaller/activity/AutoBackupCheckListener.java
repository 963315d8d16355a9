/*
 * Writes the auto-backup checkbox state into the shared settings preferences each time it changes.
 * Any exception from the write is only printed.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class AutoBackupCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SettingActivity settings;

    AutoBackupCheckListener(SettingActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        try{
            settings.preferences.putBoolean("auto_backup_apk_before_uninstall", b);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
