/*
 * Check box handler that copies its state into MainActivity's showStatusFlag and then has the
 * activity refresh its display check boxes.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class ShowStatusFlagListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    ShowStatusFlagListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both checked and unchecked states are stored, in showStatusFlag.
        activity.showStatusFlag = isChecked;
        // Comes after the write, so showStatusFlag already holds the new state during the refresh.
        activity.updateShowCheckboxes();
    }
}
