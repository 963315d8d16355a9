/*
 * Switches to theme value 0, the value ThemeRadioGroupListener uses for the default radio button,
 * then restarts the activity.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

import lib.common.core.util.ThemeUtils;

class DefaultThemeClickListener implements View.OnClickListener {
    final MainActivity activity;

    DefaultThemeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeUtils.setTheme(activity.getApplicationContext(), 0);
        activity.restartActivity();
    }
}
