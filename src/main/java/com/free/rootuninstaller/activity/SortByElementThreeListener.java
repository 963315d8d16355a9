/*
 * Sets SettingActivity's pending sort element to 3 and re-syncs the radios. Only the checked event
 * acts, so unchecking this radio leaves the value unchanged.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortByElementThreeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SortByElementThreeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.activity.sortByElement = 3;
            this.activity.syncSortRadios();
        }
    }
}
