/*
 * Drives the start screen: a four-tab pager over static app lists shared with the tab fragments,
 * the toolbar menu, and each app's detail dialog with its actions. StartTask checks root off the
 * UI thread and calls reloadAppList(9), which fills installedApps, systemApps, apkFiles and
 * runningPackages, sorts them by the stored choice and redraws the fragments that MainPagerAdapter
 * captured. Root actions test the static isRooted and run through RootCommands. The uninstall
 * paths set reload_all_app_info_flag, so the next reload reads the package manager again instead
 * of only re-sorting. The dialog field tracks the latest shown dialog, for listeners and onDestroy
 * to dismiss.
 */
package com.free.rootuninstaller.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.MyApplication;
import com.free.rootuninstaller.config.RootCommands;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.apk.ui.ApkListFragment;
import app.apk.ui.SystemAppsFragment;
import app.apk.ui.InstalledAppsFragment;
import app.apk.ui.SearchAppsFragment;
import app.data.AppInfo;
import app.data.Preferences;
import app.data.ServiceInfo;
import app.dialog.AppLaunchUtils;
import app.dialog.DialogHelper;
import app.dialog.DrawableUtil;
import app.dialog.FileUtils;
import app.dialog.ProgressDialogTask;
import app.dialog.ServiceUtils;
import c.c.b.a_2;
import lib.common.app.billing.BillingHelper;
import lib.common.app.billing.Purchase;
import lib.common.app.billing.PurchaseUpdateReceiver;
import lib.common.core.util.ThemeUtils;
import platform.pm.stats.StatsObserver;
import root.check.RootChecker;

/**
 * The start screen: Installed, System, APK and Search tabs over the static lists below, the
 * toolbar menu (search, settings, sort, theme, help, premium) and the detail dialog of an app.
 */
public class MainActivity extends BaseActivity {
    /**
     * Product id passed to launchPurchaseFlow when the premium menu item is chosen.
     */
    static final String PREMIUM_SKU = "root_uninstaller_premium";

    /** Set by StartTask from RootChecker; every root action checks it. */
    public static boolean isRooted = false;
    /** True while reloadAppList runs; a second reload meanwhile is skipped. */
    public static boolean isLoading = false;
    /** auto_backup_apk_before_uninstall as read by the last backupAndUninstall. */
    public static boolean autoBackupEnabled = true;
    /** Tab index: 0 Installed, 1 System, 2 APK, 3 Search. */
    public static int firstPage = 0;
    /**
     * Shared with the tab fragments and other screens through static access. reloadAppList and
     * loadPackages replace these with new list objects instead of clearing them, while sortLists
     * sorts them in place.
     */
    public static ArrayList<AppInfo> installedApps = new ArrayList<>();
    public static ArrayList<AppInfo> systemApps = new ArrayList<>();
    public static ArrayList<AppInfo> apkFiles = new ArrayList<>();
    /**
     * The Search tab's results; reloadAppList rebuilds them only while searchQuery is non-empty,
     * so an empty query leaves the previous results in place.
     */
    public static ArrayList<AppInfo> filteredApps = new ArrayList<>();
    /**
     * Package names of the running processes, rebuilt on every reload. It feeds the Running state
     * of the detail dialog and the running warning before an uninstall.
     */
    public static ArrayList<String> runningPackages = new ArrayList<>();
    /** Services of the app whose services screen is opened, and that app's name. */
    public static ArrayList<ServiceInfo> appServices = new ArrayList<>();
    /**
     * Set together with appServices by showServices, before the services screen is started.
     */
    public static String currentAppName = "";

    /**
     * Captured by MainPagerAdapter.instantiateItem so that the static refreshFragments can reach
     * them; each stays null until its tab's fragment exists, and refreshFragments skips null ones.
     */
    private static InstalledAppsFragment installedFragment;
    private static SystemAppsFragment systemFragment;
    private static ApkListFragment apkFragment;
    private static SearchAppsFragment searchFragment;

    /**
     * Set in onCreate before anything reads it; the listeners and tasks of this screen use this
     * instance.
     */
    public Preferences prefs;
    /**
     * The dialog this screen tracks. Each show method that assigns it overwrites the previous
     * value, so only the latest one is dismissed by onDestroy or by listeners that go through this
     * field.
     */
    public AlertDialog dialog;
    public PackageManager packageManager;
    public TabLayout tabLayout;
    /**
     * A non-empty value makes reloadAppList rebuild filteredApps with filterByKeyword.
     */
    public String searchQuery = "";
    public BillingHelper billingHelper;
    public PurchaseUpdateReceiver receiver;
    public InventoryListener inventoryListener;
    /**
     * Premium flag that applyProState copies into MyApplication.
     */
    public boolean isProUser = false;
    /**
     * Reassigned by every showDetailDialog call, so they always point at the views of the latest
     * detail dialog.
     */
    public TextView cacheSizeView, dataSizeView;
    /** Choices of the sort and display dialog: element 1 name, 2 package, 3 install time, 4 size; type 1 asc, 2 desc. */
    public int sortType = 1, sortElement = 1;
    /**
     * Display choices mirrored from the pref_show_* keys while the sort dialog is open;
     * updateShowCheckboxes writes them back.
     */
    public boolean showInstallTimeFlag = true, showSizeFlag = true, showStatusFlag = true, showPackageNameFlag = true;

    private ViewPager viewPager;
    /**
     * The app of the last opened detail dialog. The services button, showUninstallOptionsDialog
     * and UninstallTask act on it rather than on an item of their own.
     */
    private AppInfo detailItem;
    private RadioButton sortAppNameRadio, sortPackageNameRadio, sortInstallTimeRadio, sortSizeRadio;
    private RadioButton sortAscendingRadio, sortDescendingRadio;
    private CheckBox showPackageNameCheck, showSizeCheck, showStatusCheck, showInstallTimeCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = Preferences.getInstance(this);
        packageManager = getPackageManager();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // With four pages and a limit of three, every page stays within the limit of the current
        // one, so all four fragments are created and kept while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // The first tab is the one the settings name (0 installed, 1 system, 2 APK).
        firstPage = prefs.getInt("setting_select_first_page", 0);
        // false jumps to the stored tab without the scroll animation.
        viewPager.setCurrentItem(firstPage, false);
        tabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));

        // Premium: set up billing; BillingSetupListener then queries the owned items.
        inventoryListener = new InventoryListener(this);
        billingHelper = new BillingHelper(this, "");
        billingHelper.startSetup(new BillingSetupListener(this));

        // The root check and the first full load run off the UI thread, behind StartTask's
        // non-cancelable wait dialog.
        new StartTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the tracked dialog keeps its window from outliving the screen. The receiver
        // and billing helper are released and nulled, so they are not released a second time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (billingHelper != null) {
            billingHelper.dispose();
            billingHelper = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // When the menu has no search item, no query listener is attached and searching is
        // unavailable.
        if (item != null) {
            SearchView searchView = (SearchView) item.getActionView();
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(new SearchQueryListener(this));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.action_sort) {
            showSortDialog();
        } else if (id == R.id.action_theme) {
            showThemeDialog();
        } else if (id == R.id.action_help) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (id == R.id.action_premium) {
            try {
                billingHelper.launchPurchaseFlow(this, PREMIUM_SKU, 10001, new PurchaseListener(this), getPackageName());
            } catch (BillingHelper.AsyncInProgressException e) {
                // Only the async-in-progress case is turned into a message here; isAllowed later
                // accepts a purchase only when its developer payload equals getPackageName(), the
                // same value passed in this call.
                showErrorMessage("Error launching purchase flow. Another async operation in progress.");
            }
        } else {
            // Ids this screen does not handle go to the superclass, and its result is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** The four tabs; instantiateItem also keeps the fragments for refreshFragments. */
    class MainPagerAdapter extends FragmentPagerAdapter {
        MainPagerAdapter(FragmentManager fm) {
            // With this behavior, only the visible tab's fragment reaches the resumed state; the
            // others stop at started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // The position order has to match getPageTitle's titles array and the tab indexes used
            // by firstPage: 0 installed, 1 system, 2 APK, 3 search.
            if (position == 0) return new InstalledAppsFragment();
            if (position == 1) return new SystemAppsFragment();
            if (position == 2) return new ApkListFragment();
            return new SearchAppsFragment();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a new fragment from getItem or one the FragmentManager already
            // holds, for example after a restore. getItem is skipped in the second case, which is
            // why the static fields are set here rather than there.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof InstalledAppsFragment) installedFragment = (InstalledAppsFragment) fragment;
            if (fragment instanceof SystemAppsFragment) systemFragment = (SystemAppsFragment) fragment;
            if (fragment instanceof ApkListFragment) apkFragment = (ApkListFragment) fragment;
            if (fragment instanceof SearchAppsFragment) searchFragment = (SearchAppsFragment) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            // Must stay equal to the length of the titles array in getPageTitle, since each
            // position indexes it.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int[] titles = {R.string.main_tab_installed, R.string.main_tab_system, R.string.main_tab_apk, R.string.main_tab_search};
            return getString(titles[position]);
        }
    }

    // ---------------------------------------------------------------- loading and sorting

    /**
     * Loads a list again: 1 installed apps, 2 APK files, 3 system apps, 9 all; the running packages
     * each time. Unless reload_all_app_info_flag is set, a list already loaded is only re-sorted.
     * Then the fragments are redrawn on the UI thread.
     */
    public void reloadAppList(int type) {
        // A call made while another reload runs returns at once without redrawing; for example, a
        // reload requested during StartTask's first load does nothing.
        if (isLoading) {
            return;
        }
        isLoading = true;
        try {
            // The default is true, so the very first reload reads everything. Once the flag is
            // cleared at the end, type 1 or 3 requests reload packages only when both package
            // lists are empty.
            boolean reloadAll = prefs.getBoolean("reload_all_app_info_flag", true);
            // For example, type 3 with the flag false and 40 installed apps already loaded skips
            // loadPackages, and the lists are only re-sorted below.
            if ((type == 1 || type == 3 || type == 9) && (reloadAll || (installedApps.isEmpty() && systemApps.isEmpty()))) {
                loadPackages(type);
            }
            if ((type == 2 || type == 9) && (reloadAll || apkFiles.isEmpty())) {
                ArrayList<AppInfo> apks = new ArrayList<>();
                // The whole of external storage is walked recursively into a new list, and
                // apkFiles is replaced only after the walk is complete, so readers never see a
                // half-filled list.
                findApkFiles(Environment.getExternalStorageDirectory(), apks);
                apkFiles = apks;
            }
            // Running packages are read again on every call, whatever the type and the flag.
            loadRunningPackages();
            sortLists(prefs);
            if (searchQuery != null && searchQuery.length() > 0) {
                filteredApps = filterByKeyword(searchQuery);
            }
            // Cleared only when nothing before it threw. After a failure the flag stays set, so
            // the next reload reads everything again.
            prefs.putBoolean("reload_all_app_info_flag", false);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            // Reset in finally so that a failed load does not block every later reload.
            isLoading = false;
        }
        // The redraw is posted to the UI thread because reloadAppList also runs on StartTask's
        // background thread; it happens even after a failed load.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshFragments(9);
            }
        });
    }

    /** Installed packages: user apps into installedApps (type 1 or 9), system apps into systemApps (type 3 or 9). */
    private void loadPackages(int type) {
        ArrayList<AppInfo> user = new ArrayList<>();
        ArrayList<AppInfo> system = new ArrayList<>();
        // Flag 0 requests no extra package details; entries without an applicationInfo are
        // skipped.
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null) {
                continue;
            }
            // FLAG_SYSTEM chooses both the target list and the AppInfo type: 1 for system, 0 for
            // user. That type is the value the uninstall code tests.
            boolean isSystem = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            AppInfo item = new AppInfo(app.loadLabel(packageManager).toString(), info.packageName, app.sourceDir,
                    isSystem ? 1 : 0, info.versionCode, info.versionName, info.firstInstallTime);
            // The size is that of the base APK at sourceDir, in MB; for example, a 10,485,760-byte
            // APK gives 10.0.
            item.setInstallDate(new Date(info.firstInstallTime));
            item.setSize(FileUtils.pathSizeMb(app.sourceDir));
            if (isSystem) {
                system.add(item);
            } else {
                user.add(item);
            }
        }
        // Every package is read in each case, but type 1 keeps the old systemApps, type 3 keeps
        // the old installedApps, and type 9 replaces both.
        if (type != 3) {
            installedApps = user;
        }
        if (type != 1) {
            systemApps = system;
        }
    }

    /** Adds every *.apk file under dir (all levels) to list. */
    private void findApkFiles(File dir, ArrayList<AppInfo> list) {
        // listFiles returns null for a folder that cannot be read and for a non-folder; such an
        // entry adds nothing, and a null dir is treated the same way.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders are searched at every depth. Among files, only names ending in .apk in
            // any letter case count, so App.APK matches too.
            if (file.isDirectory()) {
                findApkFiles(file, list);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                String path = file.getAbsolutePath();
                PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
                AppInfo item;
                if (info != null) {
                    String name = info.packageName;
                    if (info.applicationInfo != null) {
                        // The archive's ApplicationInfo points at the APK only after sourceDir and
                        // publicSourceDir are set to its path, and loadLabel needs that to read
                        // the label from the file. Without applicationInfo, the package name
                        // serves as the label.
                        info.applicationInfo.sourceDir = path;
                        info.applicationInfo.publicSourceDir = path;
                        name = info.applicationInfo.loadLabel(packageManager).toString();
                    }
                    // Type 0, and the file's last-modified time stands in the install-time slot,
                    // so APKs sort by when the file was written.
                    item = new AppInfo(name, info.packageName, path, 0, info.versionCode, info.versionName, file.lastModified());
                } else {
                    // Not readable as a package: still listed by its file name.
                    item = new AppInfo(file.getName(), "", path, 0, 0, "", file.lastModified());
                }
                item.setInstallDate(new Date(file.lastModified()));
                item.setSize(FileUtils.fileSizeMb(file));
                list.add(item);
            }
        }
    }

    private void loadRunningPackages() {
        ArrayList<String> running = new ArrayList<>();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null, and the list then stays empty. Every package in
        // a process's pkgList is added, so a package can appear more than once.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    Collections.addAll(running, process.pkgList);
                }
            }
        }
        runningPackages = running;
    }

    /** The comparator of sort element 1 name, 2 package, 3 install time, 4 size; type 2 is descending. */
    static Comparator<AppInfo> getComparator(int element, int type) {
        // Any type other than 2 sorts ascending, and any element other than 2, 3 or 4 sorts by
        // name, so unknown stored values fall back to name ascending.
        boolean descending = type == 2;
        if (element == 2) return descending ? new PackageNameDescComparator() : new PackageNameAscComparator();
        if (element == 3) return descending ? new InstallTimeDescComparator() : new InstallTimeAscComparator();
        if (element == 4) return descending ? new SizeDescComparator() : new SizeAscComparator();
        return descending ? new NameDescComparator() : new NameAscComparator();
    }

    static void sortLists(Preferences preferences) {
        Comparator<AppInfo> comparator = getComparator(preferences.getInt("pref_sort_by_element", 1),
                preferences.getInt("pref_sort_by_type", 1));
        // The shared lists are sorted in place, so fragments that hold them show the new order on
        // their next redraw.
        Collections.sort(installedApps, comparator);
        Collections.sort(systemApps, comparator);
        Collections.sort(apkFiles, comparator);
        Collections.sort(filteredApps, comparator);
    }

    /** Sorts every list by the stored sort choice and redraws the tabs. */
    public static void refreshAllLists(Context context) {
        // A sort failure is only logged, and the tabs are redrawn either way.
        try {
            sortLists(Preferences.getInstance(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshFragments(9);
    }

    /** Redraws the Search tab (3) or every tab (9). */
    public static void refreshFragments(int type) {
        try {
            // The Search tab is redrawn for every type; any type other than 9 redraws only it.
            // Fragments not yet created are null and are skipped.
            if (searchFragment != null) {
                searchFragment.refreshAppList();
            }
            if (type == 9) {
                if (installedFragment != null) installedFragment.refreshAppList();
                if (systemFragment != null) systemFragment.refreshAppList();
                if (apkFragment != null) apkFragment.reloadList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The installed and system apps whose name or package contains keyword (lower case). */
    public ArrayList<AppInfo> filterByKeyword(String keyword) {
        // Installed apps come before system apps in the combined list, but the sort below decides
        // the final order.
        ArrayList<AppInfo> result = new ArrayList<>();
        ArrayList<AppInfo> all = new ArrayList<>(installedApps);
        all.addAll(systemApps);
        for (AppInfo item : all) {
            // Only the names are lowercased, so the keyword must already be lower case. For
            // example, cam matches Camera and com.android.camera, while Cam matches neither. An
            // empty keyword matches every app.
            if (item.getAppName().toLowerCase().contains(keyword) || item.getPackageName().toLowerCase().contains(keyword)) {
                result.add(item);
            }
        }
        // Sorted by the same stored choice as the other lists, so search results follow the sort
        // dialog.
        Collections.sort(result, getComparator(prefs.getInt("pref_sort_by_element", 1), prefs.getInt("pref_sort_by_type", 1)));
        return result;
    }

    /**
     * Checks root, loads every list, then shows the missing-grant dialog when root is not granted
     * (unless its don't-show box was ticked).
     */
    class StartTask extends ProgressDialogTask {
        StartTask() {
            super(MainActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // isRooted is written before the reload, so the check in onPostExecute sees the
                // fresh result even when the reload fails.
                isRooted = RootChecker.hasRootAccess();
                reloadAppList(9);
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // super dismisses the wait dialog before any missing-grant dialog appears.
            super.onPostExecute(result);
            // isFinishing keeps a dialog from being shown on a screen that is already closing; the
            // dont_show_device_missing_grant preference suppresses the dialog for good.
            if (!isFinishing() && !isRooted && !prefs.getBoolean("dont_show_device_missing_grant", false)) {
                showMissingGrantDialog();
            }
        }
    }

    private void showMissingGrantDialog() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        CheckBox box = new CheckBox(this);
        box.setText(R.string.dont_show_again_button);
        layout.addView(box);
        Button retry = new Button(this);
        retry.setText(R.string.main_check_root_again);
        // The retry button and the don't-show checkbox live in the dialog's custom view;
        // DeviceGrantDialogListener receives the checkbox to read when OK is pressed.
        retry.setOnClickListener(new StartTaskClickListener(this));
        layout.addView(retry);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.missing_grant_root_title);
        builder.setMessage(R.string.main_missing_grant_content);
        builder.setView(layout);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok_button, new DeviceGrantDialogListener(this, box));
        dialog = builder.create();
        dialog.show();
    }

    // ---------------------------------------------------------------- sort, display and theme dialogs

    /** The sort and display dialog; each choice is saved and the lists redrawn at once. */
    private void showSortDialog() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_sort_selection, null);
        sortAppNameRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_app_name_cb);
        sortPackageNameRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_package_name_cb);
        sortInstallTimeRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_install_time_cb);
        sortSizeRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_size_cb);
        sortAscendingRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_ascending_cb);
        sortDescendingRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_descending_cb);
        showPackageNameCheck = (CheckBox) layout.findViewById(R.id.dialog_show_package_name_cb);
        showSizeCheck = (CheckBox) layout.findViewById(R.id.dialog_show_size_cb);
        showStatusCheck = (CheckBox) layout.findViewById(R.id.dialog_show_status_cb);
        showInstallTimeCheck = (CheckBox) layout.findViewById(R.id.dialog_show_install_time_cb);

        // The fields are reloaded from preferences on every call, so the dialog always starts from
        // the saved state rather than from an earlier unsaved edit.
        sortElement = prefs.getInt("pref_sort_by_element", 1);
        sortType = prefs.getInt("pref_sort_by_type", 1);
        showPackageNameFlag = prefs.getBoolean("pref_show_package_name", true);
        showSizeFlag = prefs.getBoolean("pref_show_size", true);
        showStatusFlag = prefs.getBoolean("pref_show_status", true);
        showInstallTimeFlag = prefs.getBoolean("pref_show_install_time", true);
        // Synced before the listeners are attached.
        syncSortRadios();
        syncShowCheckboxes();

        // Attached only after the sync, so checking the initial radios and boxes fires no listener
        // and writes nothing back to preferences.
        sortAppNameRadio.setOnCheckedChangeListener(new SortAppNameCheckListener(this));
        sortPackageNameRadio.setOnCheckedChangeListener(new SortPackageNameCheckListener(this));
        sortInstallTimeRadio.setOnCheckedChangeListener(new SortInstallTimeCheckListener(this));
        sortSizeRadio.setOnCheckedChangeListener(new SortSizeCheckListener(this));
        sortAscendingRadio.setOnCheckedChangeListener(new SortAscendingCheckListener(this));
        sortDescendingRadio.setOnCheckedChangeListener(new SortDescendingCheckListener(this));
        showInstallTimeCheck.setOnCheckedChangeListener(new ShowInstallTimeFlagListener(this));
        showSizeCheck.setOnCheckedChangeListener(new ShowSizeFlagListener(this));
        showStatusCheck.setOnCheckedChangeListener(new ShowStatusFlagListener(this));
        showPackageNameCheck.setOnCheckedChangeListener(new ShowPackageNameFlagListener(this));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.main_menu_sort);
        builder.setView(layout);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok_button, new MainDialogCloseListener(this));
        builder.create().show();
    }

    private void syncSortRadios() {
        // With sortElement from 1 to 4 and sortType 1 or 2, exactly one element radio and one
        // order radio end up checked; other values leave that group unchecked.
        sortAppNameRadio.setChecked(sortElement == 1);
        sortPackageNameRadio.setChecked(sortElement == 2);
        sortInstallTimeRadio.setChecked(sortElement == 3);
        sortSizeRadio.setChecked(sortElement == 4);
        sortAscendingRadio.setChecked(sortType == 1);
        sortDescendingRadio.setChecked(sortType == 2);
    }

    private void syncShowCheckboxes() {
        showPackageNameCheck.setChecked(showPackageNameFlag);
        showSizeCheck.setChecked(showSizeFlag);
        showStatusCheck.setChecked(showStatusFlag);
        showInstallTimeCheck.setChecked(showInstallTimeFlag);
    }

    /** After a sort radio changed: shows the choice, saves it and re-sorts the lists. */
    public void updateSortRadios() {
        // Expects sortElement or sortType to be changed already. The radios are re-synced so each
        // group shows a single choice. Saving must come before refreshAllLists, because sortLists
        // reads the preferences, not these fields.
        syncSortRadios();
        prefs.putInt("pref_sort_by_element", sortElement);
        prefs.putInt("pref_sort_by_type", sortType);
        refreshAllLists(this);
    }

    /** After a display checkbox changed: shows the choice, saves it and redraws the lists. */
    public void updateShowCheckboxes() {
        syncShowCheckboxes();
        prefs.putBoolean("pref_show_package_name", showPackageNameFlag);
        prefs.putBoolean("pref_show_size", showSizeFlag);
        prefs.putBoolean("pref_show_status", showStatusFlag);
        prefs.putBoolean("pref_show_install_time", showInstallTimeFlag);
        // Only a redraw is needed, because the display flags do not affect the order.
        refreshFragments(9);
    }

    /** Theme choice: the radios (ThemeRadioGroupListener) or the colour swatches beside them. */
    private void showThemeDialog() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_theme, null);
        layout.findViewById(R.id.default_theme_swatch).setOnClickListener(new DefaultThemeClickListener(this));
        layout.findViewById(R.id.light_theme_swatch).setOnClickListener(new LightThemeClickListener(this));
        layout.findViewById(R.id.dark_theme_swatch).setOnClickListener(new DarkThemeClickListener(this));
        RadioGroup group = (RadioGroup) layout.findViewById(R.id.theme_radio_group);
        // The stored theme index selects the radio: 0 default, 1 light, 2 dark.
        int[] radios = {R.id.default_theme_radio, R.id.light_theme_radio, R.id.dark_theme_radio};
        // The current theme is checked before the listener is attached.
        group.check(radios[ThemeUtils.getTheme(this)]);
        group.setOnCheckedChangeListener(new ThemeRadioGroupListener(this));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.main_menu_theme);
        builder.setView(layout);
        builder.setCancelable(true);
        builder.setNegativeButton(R.string.cancel_button, new MainCancelDialogListener(this));
        dialog = builder.create();
        dialog.show();
    }

    /** Opens this screen again, so the theme just saved applies. */
    public void restartActivity() {
        Intent intent = getIntent();
        // Finishing and starting the same intent builds a new instance, whose
        // BaseActivity.onCreate applies the newly saved theme before any view exists.
        finish();
        startActivity(intent);
    }

    // ---------------------------------------------------------------- messages and premium

    public void showError(String message) {
        showMessageDialog(R.string.main_error_title, message, new ErrorDialogDismissListener(this));
    }

    public void showErrorMessage(String message) {
        showMessageDialog(0, message, new WarningDialogDismissListener(this));
    }

    public void showMessage(String message) {
        showMessageDialog(0, message, new InfoDialogDismissListener(this));
    }

    /** A message with an OK button (and a title unless titleId is 0), kept in dialog. */
    private void showMessageDialog(int titleId, String message, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A titleId of 0 means no title; showErrorMessage and showMessage pass it.
        if (titleId != 0) {
            builder.setTitle(titleId);
        }
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok_button, okListener);
        dialog = builder.create();
        dialog.show();
    }

    /** A purchase counts only when it carries the payload this app sent with it. */
    public boolean isAllowed(Purchase purchase) {
        // For example, a purchase whose payload is another package's name, or a null payload, is
        // refused.
        return purchase != null && getPackageName().equals(purchase.getDeveloperPayload());
    }

    /**
     * Callers set isProUser first; this only copies it into the application object, where
     * HelpActivity reads it.
     */
    public void applyProState() {
        ((MyApplication) getApplication()).setReady(isProUser);
    }

    // ---------------------------------------------------------------- detail dialog and per-app actions

    /** The detail dialog of an installed, system or search item (position: the tab it came from). */
    public void showDetailDialog(AppInfo item, int position) {
        // Stored for the services button, showUninstallOptionsDialog and UninstallTask, which all
        // act on the last opened item.
        detailItem = item;
        String pkg = item.getPackageName();
        View layout = getLayoutInflater().inflate(R.layout.dialog_detail_app, null);
        boolean enabled = true;
        try {
            Drawable icon = item.getIcon();
            // The item's own icon is used first, and the package manager is asked only when it has
            // none; a missing icon leaves the layout's default image.
            if (icon == null) {
                icon = DrawableUtil.getAppIcon(packageManager, pkg);
            }
            if (icon != null) {
                ((ImageView) layout.findViewById(R.id.dt_app_icon)).setImageDrawable(icon);
            }
            ((TextView) layout.findViewById(R.id.dt_app_name)).setText("" + item.getAppName());
            ((TextView) layout.findViewById(R.id.dt_package_name)).setText(pkg);
            ((TextView) layout.findViewById(R.id.dt_version)).setText(item.getVersionName() + " (" + item.getVersionCode() + ")");
            ((TextView) layout.findViewById(R.id.dt_size)).setText(item.getFormattedSize() + " MB");
            ((TextView) layout.findViewById(R.id.dt_install_date)).setText(item.getFormattedDate(prefs.getString("setting_datetime_format", "MMM d, yyyy")));
            // Read as root. If any step in this block throws, enabled stays true, the fields after
            // the failing one keep their layout defaults, and the dialog still opens with its
            // buttons.
            enabled = RootCommands.isEnabled(this, pkg);
            String state = getString(enabled ? R.string.main_state_enabled : R.string.main_state_disabled);
            // runningPackages is the snapshot from the last reload, not a fresh query.
            if (runningPackages.contains(pkg)) {
                state += ", " + getString(R.string.main_state_running);
            }
            ((TextView) layout.findViewById(R.id.dt_state)).setText(state);
            // Kept in fields so that CacheSizeObserver, which gets the item, can fill the sizes
            // outside this method.
            cacheSizeView = (TextView) layout.findViewById(R.id.dt_cache_size);
            dataSizeView = (TextView) layout.findViewById(R.id.dt_data_size);
            StatsObserver.getStats(this, pkg, new CacheSizeObserver(this, item));
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        CheckBox backupBox = (CheckBox) layout.findViewById(R.id.dt_auto_backup_cb);
        // The box shows auto_backup_apk_before_uninstall, the same key that backupIfEnabled reads
        // when an uninstall happens.
        backupBox.setChecked(prefs.getBoolean("auto_backup_apk_before_uninstall", true));
        backupBox.setOnCheckedChangeListener(new AutoBackupCheckedListener(this));
        layout.findViewById(R.id.dt_launch_bt).setOnClickListener(new LaunchAppClickListener(this, item));
        layout.findViewById(R.id.dt_settings_bt).setOnClickListener(new AppSettingsClickListener(this, item));
        layout.findViewById(R.id.dt_backup_bt).setOnClickListener(new BackupClickListener(this, item));
        layout.findViewById(R.id.dt_search_bt).setOnClickListener(new SearchOnWebClickListener(this, item));
        Button toggle = (Button) layout.findViewById(R.id.dt_enable_disable_bt);
        toggle.setText(enabled ? R.string.disable_button : R.string.enable_button);
        toggle.setOnClickListener(new EnableDisableClickListener(this, item, position));
        // Uses detailItem rather than item; the two are the same until another detail dialog
        // opens.
        layout.findViewById(R.id.dt_services_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServices(detailItem);
            }
        });
        layout.findViewById(R.id.dt_more_uninstall_bt).setOnClickListener(new UninstallOptionsClickListener(this, item));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        builder.setCancelable(true);
        // The positive, neutral and negative buttons are uninstall, clear data and close; the
        // dialog is stored in the dialog field so those listeners can dismiss it.
        builder.setPositiveButton(R.string.uninstall_button, new DetailUninstallClickListener(this, item));
        builder.setNeutralButton(R.string.main_clear_data, new ClearDataDialogListener(this, item, position));
        builder.setNegativeButton(R.string.main_close, new MainDialogDismissListener(this));
        dialog = builder.create();
        dialog.show();
    }

    public void launchApp(String packageName) {
        // Throws ActivityNotFoundException when the package has no launcher activity, so callers
        // must catch it.
        AppLaunchUtils.launchApp(this, packageName);
    }

    public void openAppSettings(String packageName) {
        // A package: URI opens the system's app info screen for that package.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        startActivity(intent);
    }

    /** Web search for the item's package name (type 0 from an app's detail, 1 from an APK's: searched alike). */
    public void searchOnWeb(AppInfo item, int type) {
        String query = item.getPackageName();
        try {
            // When no app handles ACTION_WEB_SEARCH, startActivity throws
            // ActivityNotFoundException, and a search URL with the encoded package name is opened
            // in a browser instead.
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, query);
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(query)));
            startActivity(intent);
        }
    }

    /** Disables an enabled package and enables a disabled one, as root. */
    public void toggleAppEnabled(String packageName) {
        boolean done;
        // The current state is read first so that one call flips it; for example, an enabled
        // package becomes disabled.
        if (RootCommands.isEnabled(this, packageName)) {
            done = RootCommands.disablePackage(this, packageName);
        } else {
            done = RootCommands.enablePackage(this, packageName);
        }
        Toast.makeText(this, getString(done ? R.string.success_notify : R.string.fail_notify), Toast.LENGTH_LONG).show();
        // The lists are only redrawn, not reloaded.
        refreshFragments(9);
    }

    /** Fills appServices with the app's services and opens the services screen (after a one-time warning). */
    private void showServices(AppInfo item) {
        ArrayList<ServiceInfo> services = new ArrayList<>();
        try {
            // GET_DISABLED_COMPONENTS includes services that are currently disabled, so they still
            // appear and can be enabled again.
            PackageInfo info = packageManager.getPackageInfo(item.getPackageName(),
                    PackageManager.GET_SERVICES | PackageManager.GET_DISABLED_COMPONENTS);
            // Integer.MAX_VALUE asks for all running services; each declared service is matched
            // against them by package and class name.
            List<ActivityManager.RunningServiceInfo> running =
                    ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE);
            if (info.services != null) {
                for (android.content.pm.ServiceInfo component : info.services) {
                    ServiceInfo service = new ServiceInfo();
                    service.className = component.name;
                    // Keeps the text after the last dot; for example, com.example.SyncService
                    // gives SyncService. A name with no dot stays whole, since lastIndexOf gives
                    // -1 and -1 + 1 = 0.
                    service.name = component.name.substring(component.name.lastIndexOf('.') + 1);
                    service.packageName = component.packageName;
                    // A service counts as disabled unless its enabled setting, or the manifest
                    // default, says enabled; an unknown component counts as disabled.
                    service.disabled = !ServiceUtils.isComponentEnabled(this, component.packageName, component.name);
                    for (ActivityManager.RunningServiceInfo r : running) {
                        if (r.service.getPackageName().equals(component.packageName) && r.service.getClassName().equals(component.name)) {
                            service.running = true;
                        }
                    }
                    services.add(service);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        // Whatever was collected before a failure is still published, possibly an empty list. The
        // data goes through static fields, because the intent below carries no extras.
        appServices = services;
        currentAppName = item.getAppName();
        if (dialog != null) {
            dialog.dismiss();
        }
        // While running_services_warning_flag is true, the services screen opens only after the
        // warning closes, whether through OK, back or an outside tap, since the dismiss listener
        // fires in every case.
        if (prefs.getBoolean("running_services_warning_flag", true)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.main_running_services_warning);
            builder.setPositiveButton(R.string.ok_button, new RunningServicesWarningDismissListener(this));
            AlertDialog warning = builder.create();
            warning.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    startActivity(new Intent(MainActivity.this, ServicesListActivity.class));
                }
            });
            warning.show();
        } else {
            startActivity(new Intent(this, ServicesListActivity.class));
        }
    }

    /**
     * Uninstall choices for the app of the detail dialog (root only): as root, through the system
     * screen, and to convert a user app to a system app (a system app: uninstall all selected apps).
     */
    public void showUninstallOptionsDialog(Drawable icon) {
        final ApplicationInfo info;
        try {
            // Read fresh from the package manager; a package that is already gone shows the error
            // instead of the options.
            info = packageManager.getApplicationInfo(detailItem.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            showError(e.getMessage());
            return;
        }
        // The detail dialog is closed, and the options dialog below is shown without being stored
        // in dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(icon);
        builder.setTitle(detailItem.getAppName());
        builder.setMessage(R.string.main_uninstall_options);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.main_uninstall_root, new UninstallTaskStartListener(this, info));
        builder.setNegativeButton(R.string.main_uninstall_system_screen, new SystemUninstallScreenListener(this, info));
        // The neutral button depends on FLAG_SYSTEM: user apps get the convert choice, and system
        // apps get uninstall-selected.
        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
            builder.setNeutralButton(R.string.main_convert_to_system, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    showConvertWarning(info);
                }
            });
        } else {
            builder.setNeutralButton(R.string.main_uninstall_selected, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    showUninstallSelectedDialog();
                }
            });
        }
        builder.create().show();
    }

    private void showConvertWarning(ApplicationInfo info) {
        // With the warning turned off, conversion starts at once; otherwise
        // ConvertAppConfirmListener receives the checkbox and the app info and acts on OK.
        if (prefs.getBoolean("dont_show_convert_app_warning", false)) {
            convertToSystemApp(info);
            return;
        }
        CheckBox box = new CheckBox(this);
        box.setText(R.string.dont_show_again_button);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.main_convert_to_system);
        builder.setMessage(R.string.main_convert_warning);
        builder.setView(box);
        builder.setPositiveButton(R.string.ok_button, new ConvertAppConfirmListener(this, box, info));
        builder.setNegativeButton(R.string.cancel_button, new MainDialogIgnoreListener(this));
        dialog = builder.create();
        dialog.show();
    }

    private void showUninstallSelectedDialog() {
        int count = 0;
        // Counts selected items in both lists; for example, 2 installed and 1 system give 3, which
        // the confirm text shows.
        for (AppInfo item : installedApps) if (item.isSelected()) count++;
        for (AppInfo item : systemApps) if (item.isSelected()) count++;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.uninstall_app);
        builder.setMessage(getString(R.string.main_uninstall_selected_content, count));
        builder.setPositiveButton(R.string.ok_button, new UninstallSelectedConfirmListener(this));
        builder.setNegativeButton(R.string.cancel_button, new MainDialogDismissLogListener(this));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Backs the APK up first when auto_backup_apk_before_uninstall is on, then uninstalls as root;
     * without root an installed app goes to the system uninstall screen. May run off the UI thread.
     */
    public void backupAndUninstall(final AppInfo item) {
        // The backup runs before any check, so it happens even when the removal is then skipped or
        // fails.
        backupIfEnabled(item);
        // The warning is posted to the UI thread and does not wait for the user, so the uninstall
        // continues at once.
        if (runningPackages.contains(item.getPackageName()) && prefs.getBoolean("running_warning_flag", true)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage(getString(R.string.main_running_warning, item.getAppName()));
                    builder.setPositiveButton(R.string.ok_button, new RunningWarningDismissListener(MainActivity.this));
                    builder.create().show();
                }
            });
        }
        // As root, the package is removed directly and the result is toasted on the UI thread,
        // since this method may run on a background thread. Without root, a system app (type 1) is
        // left alone, and other apps open the system's delete screen.
        if (isRooted) {
            final boolean done = RootCommands.uninstallPackage(item.getPackageName());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainActivity.this, item.getAppName() + ": "
                            + getString(done ? R.string.success_notify : R.string.fail_notify), Toast.LENGTH_LONG).show();
                }
            });
        } else if (item.getType() != 1) {
            startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.getPackageName())));
        }
    }

    /** Backs the APK up when auto_backup_apk_before_uninstall is on. */
    private void backupIfEnabled(AppInfo item) {
        autoBackupEnabled = prefs.getBoolean("auto_backup_apk_before_uninstall", true);
        if (autoBackupEnabled) {
            // false means no result toast, because backupApp may show toasts only on the UI
            // thread, and this path can run on a background thread.
            FileUtils.backupApp(this, item, false);
        }
    }

    /** Uninstalls the detail dialog's app as root (backed up first, as set); a system app then asks for a reboot. */
    class UninstallTask extends AsyncTask<ApplicationInfo, Void, Boolean> {
        private ApplicationInfo info;
        /**
         * Captured when the task is created, so a later detail dialog does not change which app is
         * backed up.
         */
        private final AppInfo item = detailItem;

        @Override
        protected Boolean doInBackground(ApplicationInfo... params) {
            info = params[0];
            backupIfEnabled(item);
            // The backup uses the captured item, while the uninstall uses the package name of the
            // ApplicationInfo passed to execute.
            return RootCommands.uninstallPackage(info.packageName);
        }

        @Override
        protected void onPostExecute(Boolean done) {
            Toast.makeText(MainActivity.this, getString(done ? R.string.success_notify : R.string.fail_notify), Toast.LENGTH_LONG).show();
            // The flag is set before reloadAppList, so the package lists are read again rather
            // than only re-sorted.
            prefs.putBoolean("reload_all_app_info_flag", true);
            reloadAppList(9);
            // A reboot is offered only after a system app was actually removed.
            if (done && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                DialogHelper.showRebootDialog(MainActivity.this);
            }
        }
    }

    /** Uninstalls every selected installed and system app; a system app among them asks for a reboot. */
    class UninstallSelectedTask extends ProgressDialogTask {
        private boolean hasSystemApp = false;

        UninstallSelectedTask() {
            super(MainActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A copy is iterated, so a sort of the shared lists during the loop cannot disturb
                // the iteration.
                ArrayList<AppInfo> all = new ArrayList<>(installedApps);
                all.addAll(systemApps);
                for (AppInfo item : all) {
                    if (item.isSelected()) {
                        if (item.getType() == 1) {
                            // One system app among the selected items is enough to trigger the
                            // reboot prompt afterwards.
                            hasSystemApp = true;
                        }
                        // Runs on the background thread; backupAndUninstall posts its own dialogs
                        // and toasts to the UI thread.
                        backupAndUninstall(item);
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The flag is set before the reload, so the removed apps disappear from the lists.
            prefs.putBoolean("reload_all_app_info_flag", true);
            reloadAppList(9);
            if (hasSystemApp) {
                DialogHelper.showRebootDialog(MainActivity.this);
            }
        }
    }

    /**
     * Moves a user app's APK to /system/app as root (remounting /system read-write first), then
     * offers a reboot. Runs in the background; results are shown on the UI thread.
     */
    public void convertToSystemApp(final ApplicationInfo info) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String label = packageManager.getApplicationLabel(info).toString();
                    // Stops before any root command when the APK path is missing or the file no
                    // longer exists.
                    if (info.sourceDir == null || !new File(info.sourceDir).exists()) {
                        runOnUiThread(new SourceMissingRunnable(MainActivity.this, info));
                        return;
                    }
                    // A false result stops before anything is moved, and RemountFailedRunnable
                    // reports it.
                    if (!a_2.b("/system", "rw")) {
                        runOnUiThread(new RemountFailedRunnable(MainActivity.this));
                        return;
                    }
                    // The target name is the package name plus .apk; for example, com.example.app
                    // becomes /system/app/com.example.app.apk.
                    String target = "/system/app/" + info.packageName + ".apk";
                    ArrayList<String> output = RootCommands.runCommandForOutput("mv " + info.sourceDir + " " + target);
                    // mv prints nothing on success, so any output line, or a null result, counts
                    // as a failure and stops before chmod.
                    if (output == null || output.size() > 0) {
                        runOnUiThread(new MoveFailedRunnable(MainActivity.this, label));
                        return;
                    }
                    // Mode 644 makes the file readable by everyone and writable only by its owner;
                    // the output of this command is not checked.
                    RootCommands.runCommandForOutput("chmod 644 " + target);
                    runOnUiThread(new RebootPromptRunnable(MainActivity.this, label));
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    // Any exception in the sequence is logged and then reported on the UI thread.
                    runOnUiThread(new ExceptionReportRunnable(MainActivity.this, e));
                }
            }
        }).start();
    }
}
