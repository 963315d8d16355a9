/*
 * Handles a confirmation click by closing the activity's shared dialog. When the checkbox is
 * ticked, it saves dont_show_device_missing_grant as true in the activity prefs.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

class DeviceGrantDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final CheckBox box;

    DeviceGrantDialogListener(MainActivity activity, CheckBox box) {
        this.activity = activity;
        this.box = box;
    }

    @Override
    public void onClick(DialogInterface d, int id) {
        activity.dialog.dismiss();
        if (box.isChecked()) { // remember not to show this dialog again
            activity.prefs.putBoolean("dont_show_device_missing_grant", true);
        }
    }
}
