/*
 * Sort-by-package-name radio: when it becomes checked it sets MainActivity.sortElement to 2,
 * against 1 for app name, and calls updateSortRadios.
 */
package com.free.rootuninstaller.activity;

import android.widget.CompoundButton;

class SortPackageNameCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    SortPackageNameCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.sortElement = 2;
            activity.updateSortRadios();
        }
    }
}
