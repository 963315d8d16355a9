/*
 * Sets SettingActivity's pending sort type to 1 and re-syncs the radios. Only the checked event
 * acts, so unchecking this radio leaves the value unchanged.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortByTypeOneListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SortByTypeOneListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.activity.sortByType = 1;
            this.activity.syncSortRadios();
        }
    }
}
