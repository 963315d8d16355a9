/*
 * Second sort-element radio on the settings screen: when checked it sets
 * SettingActivity.sortByElement to 2 and calls syncSortRadios; being unchecked changes nothing.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortByElementTwoListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SortByElementTwoListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.sortByElement = 2;
            activity.syncSortRadios();
        }
    }
}
