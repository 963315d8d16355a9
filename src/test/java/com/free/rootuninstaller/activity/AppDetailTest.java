/*
 * Drives the app detail dialog that opens when a row in a main-screen tab is tapped, on the shared
 * fixtures of MainScreenTestBase: the fields it shows, the screens its buttons open, backup, the
 * root actions with and without root, and the uninstall, convert and services flows. Each test
 * calls start() first, opens the dialog through open, then presses buttons and reads the newest
 * dialog or toast; steps that finish in the background are waited for with waitFor instead of
 * asserted at once.
 */
package com.free.rootuninstaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.free.rootuninstaller.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppDetailTest extends MainScreenTestBase {

    /** Taps the row of pkg in a tab's list: the detail dialog opens. */
    private AlertDialog open(int tab, String pkg) {
        // Searches the adapter's items rather than the visible rows and clicks by position with a
        // null view; an unknown package fails the test with its name.
        ListView list = fragment(tab).getView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (pkg.equals(((app.data.AppInfo) list.getAdapter().getItem(i)).getPackageName())) {
                list.performItemClick(null, i, i);
                idle();
                return latest();
            }
        }
        throw new AssertionError(pkg);
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The dialog shows the app, its cache and data sizes, and opens its launch and settings screens. */
    @Test
    public void detailDialogShowsAppAndOpensItsScreens() throws Exception {
        start();
        Context context = RuntimeEnvironment.getApplication();
        // 1572864 bytes is 1.5 MB and 3145728 is 3 MB; the data figure expected below is 3.00 MB,
        // so the dialog shows the data bytes without the cache part.
        StorageStats stats = new StorageStats();
        stats.cacheBytes = 1572864;
        stats.dataBytes = 1572864 + 3145728;
        shadowOf((StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, "com.example.zeta", Process.myUserHandle(), stats);
        // Registering an activity with a MAIN/LAUNCHER filter gives the package something for the
        // launch button to start.
        ComponentName launcher = new ComponentName("com.example.zeta", "com.example.zeta.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        AlertDialog dialog = open(0, "com.example.zeta");
        assertEquals("Zeta", text(dialog, R.id.dt_app_name));
        assertEquals("com.example.zeta", text(dialog, R.id.dt_package_name));
        // The version is shown as the version name followed by the version code in brackets, here
        // 1.0 and 0.
        assertEquals("1.0 (0)", text(dialog, R.id.dt_version));
        assertEquals("0.00 MB", text(dialog, R.id.dt_size));
        assertEquals("Enabled", text(dialog, R.id.dt_state));
        // The storage sizes fill in later, so this waits for the data text before the cache text
        // is read.
        waitFor(() -> text(dialog, R.id.dt_data_size).equals("3.00 MB"));
        assertEquals("1.50 MB", text(dialog, R.id.dt_cache_size));

        click(dialog.findViewById(R.id.dt_launch_bt));
        // Each click is checked right after it, taking the activity that click started.
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
        click(dialog.findViewById(R.id.dt_settings_bt));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.zeta", settings.getDataString());
        click(dialog.findViewById(R.id.dt_search_bt));
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Backup copies the APK into the backup folder under the configured name. */
    @Test
    public void backupWritesApkFile() throws Exception {
        start();
        // The backup lands in the default folder under the default name, app name then version
        // name; the length check shows the APK's bytes were copied, not just an empty file
        // created.
        click(open(0, "com.example.mid").findViewById(R.id.dt_backup_bt));
        File backup = new File(Environment.getExternalStorageDirectory(), "Root_Uninstaller_Backup/Mid_1.0.apk");
        assertEquals(2000, backup.length());
    }

    /** With root, clear data and enable/disable reach the device and report its answer. */
    @Test
    public void rootActionsReportTheDeviceAnswer() throws Exception {
        start();
        AlertDialog dialog = open(0, "com.example.zeta");
        // The neutral button clears the app's data; afterwards the dialog is built again, which is
        // why a different instance is expected.
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("App data cleared", ShadowToast.getTextOfLatestToast());
        AlertDialog reopened = latest();
        assertNotSame(dialog, reopened);

        click(reopened.findViewById(R.id.dt_enable_disable_bt));
        // Enable/disable first shows an introduction dialog; only its positive button makes the
        // change.
        AlertDialog introduction = latest();
        press(introduction, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    /** Uninstall: a system app is backed up, removed through the device, and a reboot is offered. */
    @Test
    public void uninstallSystemAppAsRootOffersReboot() throws Exception {
        start();
        // Tab 1 holds the system apps; its positive button uninstalls, after a backup under the
        // default name.
        press(open(1, "android.sys.core"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Core: Done", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Root_Uninstaller_Backup/Core_1.0.apk").exists());
        TextView message = latest().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("reboot"));

        // The per-app choices: uninstall as root in the background, backed up first.
        click(open(0, "com.example.alpha").findViewById(R.id.dt_more_uninstall_bt));
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        // This uninstall runs in the background, so the toast is waited for.
        waitFor(() -> "Done".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Root_Uninstaller_Backup/alpha_1.0.apk").exists());
    }

    /** Uninstall of an installed app from its detail dialog, past the warning: the list reloads without it. */
    @Test
    public void uninstallInstalledAppReloadsList() throws Exception {
        start();
        AlertDialog dialog = open(0, "com.example.mid");
        // the device drops the package as it uninstalls it; the host's package manager does not
        shadowOf(activity.getPackageManager()).removePackage("com.example.mid");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // The first positive starts the uninstall, the second passes the warning shown for
        // installed apps.
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Mid: Done", ShadowToast.getTextOfLatestToast());
        // The reload reads the package manager again, so Mid is gone only because of the removal
        // above.
        assertFalse(listOf(0).contains("Mid"));
    }

    /** Uninstall selected (a system app's choices): every ticked app is backed up and removed, then a reboot is offered. */
    @Test
    public void uninstallSelectedRemovesEachTickedApp() throws Exception {
        start();
        // Ticks are set directly on the AppInfo objects in the static lists; Core, whose dialog
        // starts the action, is not ticked.
        find(MainActivity.systemApps, "android.sys.base").setSelected(true);
        find(MainActivity.installedApps, "com.example.mid").setSelected(true);
        click(open(1, "android.sys.core").findViewById(R.id.dt_more_uninstall_bt));
        // In this dialog the neutral button is the uninstall-selected choice, followed by a
        // confirmation.
        press(latest(), DialogInterface.BUTTON_NEUTRAL);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ((TextView) latest().findViewById(android.R.id.message)).getText().toString().contains("reboot"));
        File backups = new File(Environment.getExternalStorageDirectory(), "Root_Uninstaller_Backup");
        assertTrue(new File(backups, "Base_1.0.apk").exists());
        assertTrue(new File(backups, "Mid_1.0.apk").exists());
        // Core has no backup, so only the ticked apps are handled, not the app whose dialog
        // started the action.
        assertFalse(new File(backups, "Core_1.0.apk").exists());
        assertEquals("Base: Done", ShadowToast.getTextOfLatestToast());
    }

    /** Convert moves the APK into the device's /system/app and offers a reboot. */
    @Test
    public void convertToSystemAppMovesApk() throws Exception {
        start();
        // The device root folder comes from the DEVICE_ROOT environment variable, defaulting to
        // /tmp/device-root; deleting the target first makes the final length check prove a move in
        // this run.
        File target = new File(System.getenv().getOrDefault("DEVICE_ROOT", "/tmp/device-root"), "system/app/com.example.mid.apk");
        target.delete();
        click(open(0, "com.example.mid").findViewById(R.id.dt_more_uninstall_bt));
        // Neutral here picks convert, then positive confirms it.
        press(latest(), DialogInterface.BUTTON_NEUTRAL);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ((TextView) latest().findViewById(android.R.id.message)).getText().toString()
                .startsWith("Mid successfully moved"));
        assertEquals(2000, target.length());
    }

    /** Services fills appServices with the package's services and opens the services screen. */
    @Test
    public void servicesScreenListsPackageServices() throws Exception {
        start();
        click(open(0, "com.example.zeta").findViewById(R.id.dt_services_bt));
        // Positive passes the running-services warning, which also stores its flag as false.
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.prefs.getBoolean("running_services_warning_flag", true));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServicesListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Zeta", MainActivity.currentAppName);
        // The static fields hold what the services screen reads: the app's name and one entry for
        // the package's single service.
        assertEquals(1, MainActivity.appServices.size());
        assertEquals("SyncService", MainActivity.appServices.get(0).name);
        assertEquals("com.example.zeta.SyncService", MainActivity.appServices.get(0).className);
    }

    /** Without root each root action shows the root-required dialog; an installed app goes to the system uninstall screen. */
    @Test
    public void rootActionsWithoutRootShowRootRequiredDialog() throws Exception {
        start();
        // isRooted is static, so setting it false here affects every later action in this test.
        MainActivity.isRooted = false;
        String rootTitle = activity.getString(R.string.missing_grant_root_title);
        press(open(0, "com.example.zeta"), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(rootTitle, shadowOf(latest()).getTitle());
        click(open(0, "com.example.zeta").findViewById(R.id.dt_enable_disable_bt));
        assertEquals(rootTitle, shadowOf(latest()).getTitle());
        click(open(0, "com.example.zeta").findViewById(R.id.dt_more_uninstall_bt));
        assertEquals(rootTitle, shadowOf(latest()).getTitle());
        // Uninstalling a system app asks for root too.
        press(open(1, "android.sys.core"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(rootTitle, shadowOf(latest()).getTitle());
        // a system app ticked among the search results: only the root-required dialog, no uninstall
        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search has to be expanded before a query can be set; the query makes the matches
        // fill tab 3.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("sys.core", false);
        idle();
        ListView found = fragment(3).getView().findViewById(R.id.listview);
        // The first result's row is built fresh by the adapter and its tick box clicked; remove
        // then asks for root instead of uninstalling.
        click(found.getAdapter().getView(0, null, found).findViewById(R.id.selected_cb));
        click(fragment(3).getView().findViewById(R.id.remove_btn));
        assertEquals(rootTitle, shadowOf(latest()).getTitle());

        // With the installed-app warning turned off, the positive button goes straight to the
        // system uninstall screen through an ACTION_DELETE intent.
        activity.prefs.putBoolean("dont_show_warning_uninstall_installed_package", true);
        press(open(0, "com.example.zeta"), DialogInterface.BUTTON_POSITIVE);
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.zeta", delete.getDataString());
    }
}
