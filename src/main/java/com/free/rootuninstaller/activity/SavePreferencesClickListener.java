/*
 * Saves the pending display and sort choices held on SettingActivity when the dialog button is
 * pressed, then asks MainActivity to refresh every list.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class SavePreferencesClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SavePreferencesClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        try {
            // The dialog is dismissed first, so it closes even if a later write throws.
            this.activity.dialog.dismiss();
            // The puts run in order; if one throws, the rest are skipped and refreshAllLists is
            // not reached.
            this.activity.preferences.putBoolean("pref_show_package_name", this.activity.showPackageName);
            this.activity.preferences.putBoolean("pref_show_size", this.activity.showSize);
            this.activity.preferences.putBoolean("pref_show_status", this.activity.showStatus);
            this.activity.preferences.putBoolean("pref_show_install_time", this.activity.showInstallTime);
            this.activity.preferences.putInt("pref_sort_by_element", this.activity.sortByElement);
            this.activity.preferences.putInt("pref_sort_by_type", this.activity.sortByType);
            MainActivity.refreshAllLists(this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
