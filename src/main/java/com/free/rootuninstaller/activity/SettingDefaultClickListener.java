package com.free.rootuninstaller.activity;

import android.view.View;

class SettingDefaultClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingDefaultClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only opens the filename format dialog; no setting is written here.
     */
    @Override
    public void onClick(View v) {
        activity.showFilenameFormatDialog();
    }
}
