/*
 * Stores the index chosen in the first-page spinner and asks MainActivity to refresh its
 * fragments. A cleared selection does nothing.
 */
package com.free.rootuninstaller.activity;

import android.view.View;
import android.widget.AdapterView;

class FirstPageSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    final SettingActivity settings;

    FirstPageSpinnerListener(SettingActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try{
            // The raw position is stored: 0 is Installed, 1 is System and 2 is APK, in the order
            // SettingActivity adds them to the spinner.
            settings.preferences.putInt("setting_select_first_page", i);
            com.free.rootuninstaller.activity.MainActivity.refreshFragments(9);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
