/*
 * Opens the filename-format dialog through SettingActivity.showFilenameFormatDialog when its view
 * on the settings screen is tapped.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

class FilenameFormatClickListener implements View.OnClickListener {
    final SettingActivity activity;

    FilenameFormatClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFilenameFormatDialog();
    }
}
