/*
 * Check box handler that mirrors its state into MainActivity's showPackageNameFlag and then asks
 * the activity to refresh its display check boxes.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class ShowPackageNameFlagListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    ShowPackageNameFlagListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both checked and unchecked states are stored, in showPackageNameFlag.
        activity.showPackageNameFlag = isChecked;
        // Called after the field write, so the new value is already stored when the refresh runs.
        activity.updateShowCheckboxes();
    }
}
