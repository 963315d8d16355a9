/*
 * Ascending-order radio: when it becomes checked it sets MainActivity.sortType to 1 and calls
 * updateSortRadios; being unchecked changes nothing.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortAscendingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    SortAscendingCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.sortType = 1;
            activity.updateSortRadios();
        }
    }
}
