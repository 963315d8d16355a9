package com.free.rootuninstaller.activity;

import android.view.View;

class SettingReloadClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingReloadClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the same sort dialog as SettingRefreshClickListener.
     */
    @Override
    public void onClick(View v) {
        activity.showSortDialog();
    }
}
