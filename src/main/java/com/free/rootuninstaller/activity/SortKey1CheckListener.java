package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortKey1CheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    SortKey1CheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets sortType 1 only when this radio becomes checked, then refreshes the radios.
        if (isChecked) {
            activity.sortType = 1;
            activity.updateSortRadios();
        }
    }
}
