/*
 * Records the package-name display choice on SettingActivity and re-syncs its checkboxes;
 * SavePreferencesClickListener writes the value to preferences.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class ShowPackageNameListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    ShowPackageNameListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.showPackageName = isChecked;
        this.activity.syncShowCheckboxes();
    }
}
