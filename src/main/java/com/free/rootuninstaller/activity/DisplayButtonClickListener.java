/*
 * Click handler on the settings screen that does nothing but open SettingActivity's sort dialog;
 * it keeps no state beyond the activity it was given.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

class DisplayButtonClickListener implements View.OnClickListener {
    final SettingActivity activity;

    DisplayButtonClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the same sort dialog as SortButtonClickListener.
     */
    @Override
    public void onClick(View v) {
        activity.showSortDialog();
    }
}
