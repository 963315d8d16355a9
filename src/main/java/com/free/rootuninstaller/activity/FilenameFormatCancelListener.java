/*
 * Cancel button of the filename-format dialog: it only dismisses SettingActivity.dialog, never
 * calling saveFilenameFormat as the OK button does.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class FilenameFormatCancelListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity settings;

    FilenameFormatCancelListener(SettingActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        settings.dialog.dismiss();
    }
}
