/*
 * Sets SettingActivity's pending sort element to 4 and re-syncs the radios. Only the checked event
 * acts, so unchecking this radio leaves the value unchanged.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortByElementFourListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SortByElementFourListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.activity.sortByElement = 4;
            this.activity.syncSortRadios();
        }
    }
}
