/*
 * Radio handler that writes 2 into MainActivity's sortType, beside the ascending handler that
 * writes 1, and then refreshes the sort radios.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortDescendingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    SortDescendingCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets sortType 2 only on becoming checked; unchecking leaves sortType alone.
        if (isChecked) {
            activity.sortType = 2;
            // Comes after the write, so the refresh runs with sortType already 2.
            activity.updateSortRadios();
        }
    }
}
