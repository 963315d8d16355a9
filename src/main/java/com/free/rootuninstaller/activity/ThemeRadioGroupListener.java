/*
 * Maps the checked theme radio button to a theme value (light 1, default 0, dark 2). It saves that
 * value with ThemeUtils and restarts the activity. The three theme click listeners use the same
 * values.
 */
package com.free.rootuninstaller.activity;

import android.widget.RadioGroup;

import com.free.rootuninstaller.R;

import lib.common.core.util.ThemeUtils;

class ThemeRadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    ThemeRadioGroupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, matches no case and
        // changes nothing.
        switch (checkedId) {
            case R.id.light_theme_radio:
                ThemeUtils.setTheme(activity.getApplicationContext(), 1);
                activity.restartActivity();
                break;
            case R.id.default_theme_radio:
                ThemeUtils.setTheme(activity.getApplicationContext(), 0);
                activity.restartActivity();
                break;
            case R.id.dark_theme_radio:
                ThemeUtils.setTheme(activity.getApplicationContext(), 2);
                activity.restartActivity();
                break;
        }
    }
}
