/*
 * Switches to theme value 1, the value ThemeRadioGroupListener uses for the light radio button,
 * then restarts the activity.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

import lib.common.core.util.ThemeUtils;

class LightThemeClickListener implements View.OnClickListener {
    final MainActivity activity;

    LightThemeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThemeUtils.setTheme(activity.getApplicationContext(), 1);
        activity.restartActivity();
    }
}
