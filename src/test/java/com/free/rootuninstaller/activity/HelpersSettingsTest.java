/*
 * Checks two things the settings rely on: that a SettingActivity takes whatever theme was stored
 * before it was built, read back through its accent color, and that the four list comparators
 * order apps by install time and by name both ways.
 */
package com.free.rootuninstaller.activity;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;

import com.free.rootuninstaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.data.AppInfo;
import lib.common.core.util.ThemeUtils;

@RunWith(RobolectricTestRunner.class)
public class HelpersSettingsTest {

    private static int accent(SettingActivity activity) {
        TypedValue value = new TypedValue();
        // Resolves the theme's accent color attribute; data then holds the color as an ARGB int.
        activity.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }

    @Test
    public void everyScreenTakesTheStoredTheme() {
        // Built before any theme is stored, so it shows the default theme; each later activity is
        // built right after a store.
        SettingActivity plain = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ThemeUtils.setTheme(plain.getApplicationContext(), 2);
        SettingActivity dark = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ThemeUtils.setTheme(plain.getApplicationContext(), 1);
        SettingActivity light = Robolectric.buildActivity(SettingActivity.class).setup().get();

        assertEquals(0xFFFF4081, accent(plain));
        assertEquals(0xFFFFAB40, accent(dark));
        assertEquals(0xFF1565C0, accent(light));
    }

    private static AppInfo app(String name, long installTime) {
        return new AppInfo(name, "p." + name, "/x/" + name + ".apk", 0, 1, "1", installTime);
    }

    private static List<String> names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo a : apps) names.add(a.getAppName());
        return names;
    }

    @Test
    public void installTimeAndNameOrders() {
        // Install times 100, 200 and 300 belong to C, a and b, so time order differs from name
        // order.
        List<AppInfo> apps = new ArrayList<>(Arrays.asList(app("b", 300L), app("C", 100L), app("a", 200L)));
        Collections.sort(apps, new InstallTimeAscComparator());
        assertEquals(Arrays.asList("C", "a", "b"), names(apps));
        Collections.sort(apps, new InstallTimeDescComparator());
        assertEquals(Arrays.asList("b", "a", "C"), names(apps));
        Collections.sort(apps, new NameAscComparator());
        // Name order ignores case: plain string order would put C before a and b, since uppercase
        // letters sort before lowercase.
        assertEquals(Arrays.asList("a", "b", "C"), names(apps));
        Collections.sort(apps, new NameDescComparator());
        assertEquals(Arrays.asList("C", "b", "a"), names(apps));
    }
}
