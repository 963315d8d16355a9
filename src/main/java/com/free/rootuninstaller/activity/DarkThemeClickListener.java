/*
 * Switches to theme value 2, the same value ThemeRadioGroupListener uses for the dark radio
 * button, then restarts the activity.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

import lib.common.core.util.ThemeUtils;

class DarkThemeClickListener implements View.OnClickListener {
    final MainActivity activity;

    DarkThemeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeUtils.setTheme(activity.getApplicationContext(), 2);
        activity.restartActivity();
    }
}
