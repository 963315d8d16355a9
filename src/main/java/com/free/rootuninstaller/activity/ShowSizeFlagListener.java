/*
 * Check box handler that copies its state into MainActivity's showSizeFlag and then has the
 * activity refresh its display check boxes.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class ShowSizeFlagListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    ShowSizeFlagListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both checked and unchecked states are stored, in showSizeFlag.
        activity.showSizeFlag = isChecked;
        // Runs after the assignment, so showSizeFlag already holds the new state during the
        // refresh.
        activity.updateShowCheckboxes();
    }
}
