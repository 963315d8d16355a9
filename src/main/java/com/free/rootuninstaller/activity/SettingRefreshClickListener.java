package com.free.rootuninstaller.activity;

import android.view.View;

class SettingRefreshClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingRefreshClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the same sort dialog as SettingReloadClickListener.
     */
    @Override
    public void onClick(View v) {
        activity.showSortDialog();
    }
}
