/*
 * First sort-element radio on the settings screen: when checked it sets
 * SettingActivity.sortByElement to 1 and calls syncSortRadios; being unchecked changes nothing.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortByElementOneListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SortByElementOneListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.sortByElement = 1;
            activity.syncSortRadios();
        }
    }
}
