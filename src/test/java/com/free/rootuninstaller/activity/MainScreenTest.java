/*
 * Tests the main screen's own features on the shared fixtures of MainScreenTestBase: tab order and
 * starting tab, search, the sort, theme, help and premium menu items, status labels on system
 * rows, and uninstalling ticked apps. Settings are written through Preferences before start()
 * where the screen must read them as it opens, and through the dialogs afterwards where the test
 * checks what those dialogs store. Lists are read back through listOf, which gives the labels a
 * tab shows in their order.
 */
package com.free.rootuninstaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.MyApplication;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.Collections;

import app.data.AppInfo;
import app.data.Preferences;
import lib.common.core.util.ThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextThemeWrapper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends MainScreenTestBase {

    /**
     * Calls onOptionsItemSelected directly with the toolbar's item, then runs the work it posts.
     */
    private void menu(int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.onOptionsItemSelected(toolbar.getMenu().findItem(id));
        idle();
    }

    /** The four tabs list their items in the stored order; the first tab is the one the settings name. */
    @Test
    public void startListsEachTabInChosenOrder() throws Exception {
        Preferences prefs = Preferences.getInstance(RuntimeEnvironment.getApplication());
        // Both settings are stored before start so the screen reads them as it opens; first page 1
        // is the System tab.
        prefs.putInt("pref_sort_by_element", 4);
        prefs.putInt("setting_select_first_page", 1);
        start();
        TabLayout tabs = activity.tabLayout;
        assertEquals(4, tabs.getTabCount());
        assertEquals(Arrays.asList("Installed", "System", "APK", "Search"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString(), tabs.getTabAt(3).getText().toString()));
        assertEquals(1, tabs.getSelectedTabPosition());
        // Sort element 4: size, ascending.
        assertEquals(Arrays.asList("alpha", "Mid", "Zeta"), listOf(0));
        assertEquals(Arrays.asList("Core", "Base"), listOf(1));
        // The APK tab lists files by file name, here b-tool.apk before a-game.apk.
        assertEquals(Arrays.asList("b-tool.apk", "a-game.apk"), listOf(2));
    }

    /** Typing in the toolbar's search shows the matches in the Search tab; clearing it returns to the tab before. */
    @Test
    public void searchShowsMatchesAndClearingReturns() throws Exception {
        start();
        // Starting from tab 1 shows that clearing the search returns to the tab shown before, not
        // to the first one.
        activity.tabLayout.getTabAt(1).select();
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_search).expandActionView();
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("Mi", false);
        idle();
        assertEquals(3, activity.tabLayout.getSelectedTabPosition());
        assertEquals(Arrays.asList("Mid"), listOf(3));
        // Package names match too: android.sys.*.
        search.setQuery("SYS", false);
        idle();
        assertEquals(Arrays.asList("Base", "Core"), listOf(3));
        search.setQuery("", false);
        idle();
        assertEquals(Collections.emptyList(), listOf(3));
        assertEquals(1, activity.tabLayout.getSelectedTabPosition());
    }

    /** A sort or display choice is stored as the settings screen stores it and redraws the lists. */
    @Test
    public void sortDialogChoiceResortsLists() throws Exception {
        start();
        menu(R.id.action_sort);
        AlertDialog dialog = latest();
        click(dialog.findViewById(R.id.dialog_sort_descending_cb));
        // Each click in the dialog re-sorts the lists at once, while the dialog is still open.
        assertEquals(Arrays.asList("Zeta", "Mid", "alpha"), listOf(0));
        click(dialog.findViewById(R.id.dialog_sort_install_time_cb));
        assertFalse(((RadioButton) dialog.findViewById(R.id.dialog_sort_app_name_cb)).isChecked());
        // Install time descending gives the same order here, and the APK tab is re-sorted by it as
        // well.
        assertEquals(Arrays.asList("Zeta", "Mid", "alpha"), listOf(0));
        assertEquals(Arrays.asList("b-tool.apk", "a-game.apk"), listOf(2));
        click(dialog.findViewById(R.id.dialog_show_package_name_cb));
        Preferences prefs = activity.prefs;
        // The stored numbers match the settings screen's: element 3 for install time and type 2
        // for descending.
        assertEquals(3, prefs.getInt("pref_sort_by_element", 0));
        assertEquals(2, prefs.getInt("pref_sort_by_type", 0));
        assertFalse(prefs.getBoolean("pref_show_package_name", true));
        // findViewById on the list finds the package-name text of its first row.
        TextView packageName = fragment(0).getView().findViewById(R.id.listview).findViewById(R.id.package_name);
        assertEquals(android.view.View.GONE, packageName.getVisibility());
        // Positive only closes the dialog; the choices were already saved by the clicks.
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    /** A theme choice is stored and the screen opens again in it. */
    @Test
    public void themeChoiceReopensInThatTheme() throws Exception {
        start();
        menu(R.id.action_theme);
        click(latest().findViewById(R.id.dark_theme_radio));
        // Choosing dark stores theme 2 and restarts MainActivity: the old one finishes and a new
        // start intent is queued.
        assertEquals(2, ThemeUtils.getTheme(activity));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The new activity is built from that intent and its theme resource read through the
        // shadow, showing the stored theme is applied on creation.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int themeId = ((ShadowContextThemeWrapper) Shadow.extract(reopened)).callGetThemeResId();
        assertEquals(R.style.AppTheme_Dark, themeId);
        // Pointing activity at the reopened screen makes menu act on it.
        activity = reopened;
        menu(R.id.action_theme);
        click(latest().findViewById(R.id.light_theme_swatch));
        assertEquals(1, ThemeUtils.getTheme(activity));
        assertTrue(reopened.isFinishing());
    }

    /** Help opens from the menu and its continue button returns to the main screen. */
    @Test
    public void helpOpensAndReturns() throws Exception {
        start();
        menu(R.id.action_help);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        click(helpActivity.findViewById(R.id.help_continue_bt));
        Intent back = shadowOf(helpActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(helpActivity.isFinishing());
    }

    /** Billing answers unpaid: the app stays free, and a purchase ends with the app's error message. */
    @Test
    public void premiumEndsUnpaid() throws Exception {
        start();
        MyApplication app = (MyApplication) activity.getApplication();
        assertFalse(activity.isProUser);
        // Billing is not ready and the user is not pro, both before and after the purchase
        // attempt.
        assertFalse(app.getReady());
        menu(R.id.action_premium);
        AlertDialog dialog = latest();
        TextView message = dialog.findViewById(android.R.id.message);
        // The message text is passed as the assertion message so a failure shows what was
        // displayed.
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("Error purchasing: "));
        assertFalse(activity.isProUser);
        assertFalse(app.getReady());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    /** System rows carry [Key Module] / [Could Uninstall] from the package lists and [Disabled] from the package state. */
    @Test
    public void systemRowsShowStatusLabels() throws Exception {
        // Installed before start so the load picks them up; Email is then disabled through the
        // user setting.
        install("com.android.systemui", "System UI", true, 900, 30L);
        install("com.android.email", "Email", true, 800, 40L);
        RuntimeEnvironment.getApplication().getPackageManager().setApplicationEnabledSetting("com.android.email",
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
        start();
        ListView list = fragment(1).getView().findViewById(R.id.listview);
        // Labels are kept by package in fixed slots, so the row order does not affect the check.
        String[] labels = new String[2];
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            String pkg = ((AppInfo) list.getAdapter().getItem(i)).getPackageName();
            String label = ((TextView) row.findViewById(R.id.recommend_tv)).getText()
                    + (row.findViewById(R.id.is_disabled_tv).getVisibility() == View.VISIBLE ? " disabled" : "");
            if (pkg.equals("com.android.systemui")) labels[0] = label;
            if (pkg.equals("com.android.email")) labels[1] = label;
        }
        assertEquals(Arrays.asList("[Key Module]", "[Could Uninstall] disabled"), Arrays.asList(labels));
    }

    /** Uninstall on the Installed tab removes the ticked apps; the list then reloads without them and nothing ticked. */
    @Test
    public void uninstallTickedAppsReloadsInstalledList() throws Exception {
        start();
        ListView list = fragment(0).getView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String pkg = ((AppInfo) list.getAdapter().getItem(i)).getPackageName();
            if (pkg.equals("com.example.zeta") || pkg.equals("com.example.mid")) {
                // Ticking goes through each row's tick box, as a user would.
                click(list.getAdapter().getView(i, null, list).findViewById(R.id.selected_cb));
                // the device drops the package as it uninstalls it; the host's package manager does not
                shadowOf(activity.getPackageManager()).removePackage(pkg);
            }
        }
        TextView remove = fragment(0).getView().findViewById(R.id.remove_btn);
        // The button label counts the ticked apps.
        assertEquals("Uninstall (2)", remove.getText().toString());
        click(remove);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        // The reload happens in the background, so the test waits until only alpha is left.
        waitFor(() -> listOf(0).equals(Collections.singletonList("alpha")));
        // After the reload nothing is ticked, so the count is gone from the label.
        assertEquals("Uninstall", remove.getText().toString());
    }
}
