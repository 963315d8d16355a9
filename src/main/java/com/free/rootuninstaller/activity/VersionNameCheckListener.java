/*
 * Guards the version-name checkbox in the filename-format dialog. It refuses to turn version name
 * off while version code is also off, and it refreshes the filename example on every change it
 * accepts.
 */
package com.free.rootuninstaller.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

class VersionNameCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final SettingActivity settings;
    final CheckBox checkBox;

    VersionNameCheckListener(SettingActivity settings, CheckBox checkBox){
        this.settings = settings;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // keep at least one of version name / version code in the filename
        if(!b && !settings.useVersionCode){
            // For example, unchecking while useVersionCode is false forces the flag back to true
            // and re-checks the box. That re-check fires this listener again with b true, which
            // takes the else branch and refreshes the example.
            settings.useVersionName =! b;
            checkBox.setChecked(!b);
            Toast.makeText(settings, "At least one of [Version Name] or [Version Code] selected!", Toast.LENGTH_LONG).show();
        }
        else{
            settings.useVersionName = b;
            settings.updateFilenameExample();
        }
    }
}
