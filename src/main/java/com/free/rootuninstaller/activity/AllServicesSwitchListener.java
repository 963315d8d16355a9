package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class AllServicesSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ServicesListActivity activity;

    AllServicesSwitchListener(ServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // On enables every listed service, off disables them; the task refreshes the list after.
        activity.new ServiceToggleTask(isChecked).execute();
    }
}
