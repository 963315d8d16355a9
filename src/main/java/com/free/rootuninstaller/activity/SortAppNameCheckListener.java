/*
 * Sort-by-app-name radio: when it becomes checked it sets MainActivity.sortElement to 1 and calls
 * updateSortRadios; being unchecked changes nothing.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortAppNameCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    SortAppNameCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.sortElement = 1;
            activity.updateSortRadios();
        }
    }
}
