/*
 * Handles the app-name checkbox on the settings screen by writing the choice into
 * SettingActivity.useAppName and refreshing the filename example, but it will not let the box go
 * unchecked while usePackageName is also off.
 */
package com.free.rootuninstaller.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

class AppNameCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;
    final CheckBox checkBox;

    AppNameCheckListener(SettingActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked || this.activity.usePackageName) {
            this.activity.useAppName = isChecked;
            this.activity.updateFilenameExample();
        }
        else {
            // Keep at least one of app name / package name selected
            this.activity.useAppName = !isChecked;
            // Re-checking the box fires this listener again with isChecked true, which takes the
            // first branch and refreshes the example.
            this.checkBox.setChecked(!isChecked);
            Toast.makeText(this.activity, "At least one of [App Name] or [Package Name] selected!", Toast.LENGTH_LONG).show();
        }
    }
}
