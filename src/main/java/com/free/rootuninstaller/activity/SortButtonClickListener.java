/*
 * Click handler bound to one SettingActivity; every click calls showSortDialog on it, and the
 * clicked view is never used.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

class SortButtonClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SortButtonClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the same sort dialog as DisplayButtonClickListener.
     */
    @Override
    public void onClick(View v) {
        activity.showSortDialog();
    }
}
