/*
 * Confirms converting an app to a system app. The click closes the activity's shared dialog and
 * records an opt-out of the warning when the box is ticked. It then starts the conversion for the
 * captured ApplicationInfo, after the preference has already been written.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.widget.CheckBox;

class ConvertAppConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final CheckBox box;
    final ApplicationInfo info;

    ConvertAppConfirmListener(MainActivity activity, CheckBox box, ApplicationInfo info) {
        this.activity = activity;
        this.box = box;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        activity.dialog.dismiss();
        if (box.isChecked()) {
            activity.prefs.putBoolean("dont_show_convert_app_warning", true);
        }
        activity.convertToSystemApp(info);
    }
}
