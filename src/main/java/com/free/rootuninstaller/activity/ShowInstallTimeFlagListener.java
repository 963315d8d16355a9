/*
 * Copies the install-time checkbox state into MainActivity.showInstallTimeFlag before calling
 * updateShowCheckboxes, so the flag already holds the new value when that runs.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class ShowInstallTimeFlagListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    ShowInstallTimeFlagListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.showInstallTimeFlag = isChecked;
        this.activity.updateShowCheckboxes();
    }
}
