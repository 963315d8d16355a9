/*
 * Guards the package-name checkbox in the filename-format dialog. It refuses to turn package name
 * off while app name is also off, and it refreshes the filename example on every change it
 * accepts.
 */
package com.free.rootuninstaller.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

class PackageNameCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SettingActivity settings;
    final CheckBox checkBox;

    PackageNameCheckListener(SettingActivity settings, CheckBox checkBox){
        this.settings = settings;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // keep at least one of app name / package name in the filename
        if(!b && !settings.useAppName){
            // For example, unchecking while useAppName is false forces the flag back to true and
            // re-checks the box. That re-check fires this listener again with b true, which takes
            // the else branch and refreshes the example.
            settings.usePackageName =! b;
            checkBox.setChecked(!b);
            Toast.makeText(settings, "At least one of [App Name] or [Package Name] selected!", Toast.LENGTH_LONG).show();
        }
        else{
            settings.usePackageName = b;
            settings.updateFilenameExample();
        }
    }
}
