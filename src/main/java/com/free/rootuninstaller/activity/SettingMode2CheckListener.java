package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SettingMode2CheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SettingMode2CheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Acts only on the checked side; the radio losing its check leaves sortByElement alone.
        if (isChecked) {
            activity.sortByElement = 2;
            activity.syncSortRadios();
        }
    }
}
