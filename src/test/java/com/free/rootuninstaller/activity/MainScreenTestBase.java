/*
 * Builds a Robolectric device with five packages and three files on external storage, then
 * launches MainActivity and waits until its background load has filled the lists. Before each
 * test, resetStatics clears MainActivity's static lists and flags so nothing from an earlier test
 * carries into the next. After start, the tests read what each tab shows through listOf and
 * fragment, and drive dialogs and views with latest, press and click. Each of these helpers runs
 * the main looper afterwards, so posted UI work has finished before a test asserts.
 */
package com.free.rootuninstaller.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.apk.ui.ApkListFragment;
import app.apk.ui.SystemAppsFragment;
import app.apk.ui.InstalledAppsFragment;
import app.apk.ui.SearchAppsFragment;
import app.data.AppInfo;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts MainActivity with three user apps, two system apps and two APK files on the external
 * storage, and waits for its start task.
 */
abstract class MainScreenTestBase {
    /**
     * Set only by start(), and listOf compares rows against its package name, so start() must run
     * before listOf.
     */
    MainActivity activity;

    @Before
    public void resetStatics() {
        MainActivity.installedApps = new ArrayList<>();
        MainActivity.systemApps = new ArrayList<>();
        MainActivity.apkFiles = new ArrayList<>();
        MainActivity.filteredApps = new ArrayList<>();
        MainActivity.appServices = new ArrayList<>();
        MainActivity.isLoading = false;
        MainActivity.firstPage = 0;
    }

    /**
     * Runs every task queued on the main looper. Results that background work posts back only
     * reach the screen after this has run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times, running the looper and then sleeping 25 ms on each pass, which gives
     * about five seconds of waiting. A final run of the looper catches work posted after the last
     * check, and the assert fails with "timed out" if the condition is still false.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Writes size zero bytes, so the file's length is exactly size; for example, 3000 gives a
     * 3000-byte file. It returns the file so callers can chain setLastModified or getAbsolutePath.
     */
    static File writeFile(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** A package with an APK of size bytes, installed at time (ms); system sets FLAG_SYSTEM. */
    static PackageInfo install(String pkg, String label, boolean system, int size, long time, String... services) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.firstInstallTime = time;
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // Both source paths name one real file under the cache directory at <pkg>/base.apk, so an
        // app's size can be read from disk. For example, com.example.zeta gets a 3000-byte
        // base.apk.
        app.sourceDir = app.publicSourceDir =
                writeFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), pkg + "/base.apk"), size).getAbsolutePath();
        info.applicationInfo = app;
        List<ServiceInfo> list = new ArrayList<>();
        for (String name : services) {
            ServiceInfo service = new ServiceInfo();
            service.name = name;
            service.packageName = pkg;
            service.applicationInfo = app;
            list.add(service);
        }
        // With no service names this is an empty array rather than null.
        info.services = list.toArray(new ServiceInfo[0]);
        // Registering with the shadow package manager is what makes the package visible to the
        // activity's package queries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * Every package and file must exist before the activity is built, because the activity loads
     * its lists as it starts.
     */
    MainActivity start() throws Exception {
        // Install times and labels are chosen so that name order and time order disagree: zeta is
        // newest (3000) but last by name, and alpha is oldest (1000) with a lowercase label.
        install("com.example.zeta", "Zeta", false, 3000, 3000L, "com.example.zeta.SyncService");
        install("com.example.alpha", "alpha", false, 1000, 1000L);
        install("com.example.mid", "Mid", false, 2000, 2000L);
        install("android.sys.core", "Core", true, 500, 10L);
        install("android.sys.base", "Base", true, 700, 20L);
        File storage = Environment.getExternalStorageDirectory();
        // b-tool is newer (5000) than a-game (4000) but comes later by name, and it sits in a
        // subfolder. notes.txt has no .apk ending.
        writeFile(new File(storage, "Download/b-tool.apk"), 100).setLastModified(5000L);
        writeFile(new File(storage, "a-game.apk"), 200).setLastModified(4000L);
        writeFile(new File(storage, "notes.txt"), 10);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for both system apps, for loading to end, and for tab 2's list to show two rows,
        // which are the two .apk files.
        waitFor(() -> MainActivity.systemApps.size() >= 2 && !MainActivity.isLoading && listOf(2).size() == 2);
        return activity;
    }

    /** The names a tab's list shows, in order (own app left out). */
    List<String> listOf(int tab) {
        // Reads the adapter rather than the child views, so rows scrolled out of view are counted
        // too.
        ListView list = fragment(tab).getView().findViewById(com.free.rootuninstaller.R.id.listview);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            AppInfo item = (AppInfo) list.getAdapter().getItem(i);
            // The test app's own package is skipped, so the names are only the packages installed
            // here.
            if (!item.getPackageName().equals(activity.getPackageName())) {
                names.add(item.getAppName());
            }
        }
        return names;
    }

    /**
     * Maps tab 0 to 3 onto a fragment class and returns the attached fragment of exactly that
     * class, or null if none is attached. Any other index throws ArrayIndexOutOfBoundsException.
     */
    Fragment fragment(int tab) {
        Class<?> type = new Class<?>[]{InstalledAppsFragment.class, SystemAppsFragment.class, ApkListFragment.class,
                SearchAppsFragment.class}[tab];
        Fragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) fragment = f;
        }
        return fragment;
    }

    /**
     * Throws an AssertionError carrying the package name, so a failing test names the package that
     * was missing.
     */
    static AppInfo find(List<AppInfo> list, String pkg) {
        for (AppInfo item : list) {
            if (item.getPackageName().equals(pkg)) return item;
        }
        throw new AssertionError(pkg);
    }

    /**
     * The most recent AlertDialog that Robolectric recorded as shown.
     */
    static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Runs the looper after the click, so work the button posts is done before the caller asserts.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }
}
