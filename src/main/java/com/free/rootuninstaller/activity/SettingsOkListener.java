package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class SettingsOkListener implements android.content.DialogInterface.OnClickListener {
    final SettingActivity settings;

    SettingsOkListener(SettingActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Saves first, because buildFilenameFormat reloads the flags from storage. Swapping these
        // lines would show the old format.
        settings.sortDialog.dismiss();
        settings.saveFilenameFormat();
        settings.appNameFormatText.setText(settings.buildFilenameFormat());
    }
}
