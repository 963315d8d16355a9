/*
 * Records the status display choice on SettingActivity and re-syncs its checkboxes;
 * SavePreferencesClickListener writes the value to preferences.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class ShowStatusListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    ShowStatusListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.showStatus = isChecked;
        this.activity.syncShowCheckboxes();
    }
}
