/*
 * Maps the selected spinner position to a date pattern stored under setting_datetime_format, then
 * refreshes MainActivity's fragments with argument 9.
 */
package com.free.rootuninstaller.activity;

import android.view.View;
import android.widget.AdapterView;

class DateFormatSelectedListener implements AdapterView.OnItemSelectedListener {
    final SettingActivity activity;

    DateFormatSelectedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (position == 1) {
                activity.preferences.putString("setting_datetime_format", "dd-MM-yyyy");
            } else if (position == 2) {
                activity.preferences.putString("setting_datetime_format", "MM/dd/yyyy");
            } else {
                activity.preferences.putString("setting_datetime_format", "MMM d, yyyy");
            }
            MainActivity.refreshFragments(9);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
