/*
 * OK button of the filename-format dialog: it dismisses SettingActivity.dialog, calls
 * saveFilenameFormat, then puts buildFilenameFormat's result into appNameFormatText.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class FilenameFormatOkListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity settings;

    FilenameFormatOkListener(SettingActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        settings.dialog.dismiss();
        settings.saveFilenameFormat();
        settings.appNameFormatText.setText(settings.buildFilenameFormat());
    }
}
