/*
 * Radio handler that puts 4 into MainActivity's sortElement, next to the handlers writing 1, 2 and
 * 3, then refreshes the sort radios.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortSizeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    SortSizeCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes sortElement 4 only when checked, then refreshes the sort radios.
        if (isChecked) {
            // Since only the radio being checked writes, the last radio checked decides
            // sortElement.
            activity.sortElement = 4;
            activity.updateSortRadios();
        }
    }
}
