/*
 * Radio handler that puts 3 into MainActivity's sortElement, next to the handlers writing 1, 2 and
 * 4, then refreshes the sort radios.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortInstallTimeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    SortInstallTimeCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes sortElement 3 only when checked; the unchecked callback does nothing.
        if (isChecked) {
            activity.sortElement = 3;
            // Runs after the assignment, so the radios are refreshed with sortElement already 3.
            activity.updateSortRadios();
        }
    }
}
