/*
 * Robolectric tests that build small APKs with the aapt tool, write them under Download, and
 * register some of the same packages as installed with other version codes. Each test opens the
 * third tab of MainActivity and drives its list, detail dialog or more-functions dialog. Because
 * the tab loads and reloads in the background, the helpers idle the main looper and poll. The
 * tests then check the files on disk and the tab's apkList.
 */
package app.apk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.data.AppInfo;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.activity.MainActivity;
import com.free.rootuninstaller.fileexplorer.FileExplorerActivity;
import com.free.rootuninstaller.fileexplorer.FileItem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The APK tab of MainActivity over real APK files on the (Robolectric) external storage. */
@RunWith(RobolectricTestRunner.class)
public class ApkTabTest {
    /**
     * Download folder on Robolectric's external storage; put resolves every fixture path against
     * it.
     */
    private File download;
    /**
     * Set by openTab; the helpers use it to find the tab and to read the activities it started.
     */
    private MainActivity activity;
    /**
     * Stays null until waitForList finds the ApkListFragment among the activity's fragments.
     */
    private ApkListFragment tab;

    /** A manifest-only APK built with aapt, as the build does for the app itself. */
    private static byte[] apk(String pkg, int versionCode) throws Exception {
        // A fresh temp directory per call, so the APKs built for the different fixtures never
        // overwrite each other.
        Path dir = Files.createTempDirectory("apk");
        Path manifest = dir.resolve("AndroidManifest.xml");
        // The label is pkg.substring(11), which drops the 11-character "org.sample." prefix:
        // "org.sample.newer" gets label "newer". A versionCode of 3 gives versionName "3.0".
        Files.write(manifest, ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"" + versionCode
                + ".0\"><application android:label=\"" + pkg.substring(11) + "\"/></manifest>").getBytes());
        // Needs aapt on the PATH and framework-res.apk at that fixed path; -f lets aapt overwrite
        // an existing a.apk.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", dir.resolve("a.apk").toString())
                .redirectErrorStream(true).start();
        // Reads the merged output to its end before waiting, so aapt cannot stall on a full pipe.
        aapt.getInputStream().readAllBytes();
        // A nonzero exit code fails the test here, before a missing or partial a.apk can be read.
        assertEquals(0, aapt.waitFor());
        return Files.readAllBytes(dir.resolve("a.apk"));
    }

    /**
     * The path may hold subfolders, as in "copies/newer.apk"; mkdirs creates them first.
     */
    private File put(String path, byte[] content) throws Exception {
        File file = new File(download, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    /**
     * Registers the package with the shadow PackageManager, so the tab can compare the APK's
     * versionCode with the installed one.
     */
    private static void installed(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Its own path, as on a device (not the APK on storage, which must be read as an archive).
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Runs the tasks queued on the main looper, such as dialog and list updates.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the tab lists count files (StartTask and reloads run in the background). */
    private void waitForList(int count) throws Exception {
        // At most 200 rounds of 50 ms, about 10 seconds, stopping once apkList has exactly count
        // entries.
        for (int i = 0; i < 200 && (tab == null || tab.apkList == null || tab.apkList.size() != count); i++) {
            idle();
            // The fragment is looked up only while tab is still null; later rounds reuse it.
            if (tab == null) {
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    if (f instanceof ApkListFragment) tab = (ApkListFragment) f;
                }
            }
            Thread.sleep(50);
        }
        // If the tab was never found, tab is null here and the test fails with an exception.
        assertEquals(count, tab.apkList.size());
    }

    /**
     * Versions: same.apk 1 against installed 1, newer.apk 3 against 2, older.apk 1 against 2;
     * other.apk has no installed package.
     */
    @Before
    public void filesOnStorage() throws Exception {
        download = new File(Environment.getExternalStorageDirectory(), "Download");
        put("same.apk", apk("org.sample.same", 1));
        put("newer.apk", apk("org.sample.newer", 3));
        put("older.apk", apk("org.sample.older", 1));
        installed("org.sample.same", 1);
        installed("org.sample.newer", 2);
        installed("org.sample.older", 2);
        put("other.apk", apk("org.sample.other", 1));
    }

    private void openTab(int files) throws Exception {
        // setup() takes the activity through its creation lifecycle before the tab at index 2 is
        // selected.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabLayout.getTabAt(2).select();
        waitForList(files);
    }

    private ListView list() {
        return tab.getView().findViewById(R.id.listview);
    }

    /**
     * Finds a row by file name, so the tests do not depend on the order of apkList.
     */
    private int row(String fileName) {
        for (int i = 0; i < tab.apkList.size(); i++) {
            if (tab.apkList.get(i).getFile().getName().equals(fileName)) return i;
        }
        throw new AssertionError("no row " + fileName);
    }

    /** Taps the row of the file: its detail dialog opens. */
    private AlertDialog detail(String fileName) {
        int i = row(fileName);
        // A null view is passed; the position doubles as the row id.
        list().performItemClick(null, i, i);
        idle();
        // The test reads the dialog the tab opened through its dialog field.
        return tab.dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private String label(String fileName) {
        ListView list = list();
        // Builds a fresh row view from the adapter; a hidden version label counts as the empty
        // string.
        TextView version = list.getAdapter().getView(row(fileName), null, list).findViewById(R.id.apk_version_tv);
        return version.getVisibility() == View.VISIBLE ? version.getText().toString() : "";
    }

    @Test
    public void rowsTellTheApkVersionAgainstTheInstalledOne() throws Exception {
        openTab(4);
        assertEquals("[Installed]", label("same.apk"));
        assertEquals("[Newer]", label("newer.apk"));
        assertEquals("[Older]", label("older.apk"));
        assertEquals("", label("other.apk"));
    }

    @Test
    public void detailDialogDeletesTheFile() throws Exception {
        openTab(4);
        press(detail("older.apk"), DialogInterface.BUTTON_POSITIVE);
        press(tab.dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(download, "older.apk").exists());
        waitForList(3);
    }

    @Test
    public void detailDialogRenamesTheFile() throws Exception {
        openTab(4);
        detail("other.apk").findViewById(R.id.rename_button).performClick();
        idle();
        EditText name = tab.dialog.findViewById(R.id.new_apk_name_ed);
        // The rename field starts with the whole file name, extension included.
        assertEquals("other.apk", name.getText().toString());
        name.setText("renamed");
        press(tab.dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(download, "other.apk").exists());
        // "renamed" is typed without an extension, and the file ends up as "renamed.apk".
        assertTrue(new File(download, "renamed.apk").exists());
        waitForList(4);
        // The renamed row still reads package org.sample.other from the file's contents.
        assertEquals("org.sample.other", tab.apkList.get(row("renamed.apk")).getPackageName());

        // shell characters in the new name stay part of it
        detail("renamed.apk").findViewById(R.id.rename_button).performClick();
        idle();
        ((EditText) tab.dialog.findViewById(R.id.new_apk_name_ed)).setText("my app;v2|x$y");
        press(tab.dialog, DialogInterface.BUTTON_POSITIVE);
        // Space, semicolon, pipe and dollar sign all survive into the file name.
        assertTrue(new File(download, "my app;v2|x$y.apk").exists());
    }

    @Test
    public void detailDialogMovesTheFileToTheFolderPickedInTheExplorer() throws Exception {
        File target = new File(Environment.getExternalStorageDirectory(), "Kept");
        assertTrue(target.mkdirs());
        openTab(4);
        // The neutral button starts the file explorer for a result instead of moving the file
        // itself.
        press(detail("newer.apk"), DialogInterface.BUTTON_NEUTRAL);

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(FileExplorerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The explorer is built from the intent the tab sent, then "Kept" is tapped and the select
        // button pressed.
        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class, request.intent).setup().get();
        ListView folders = explorer.findViewById(R.id.file_folder_lv);
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (((FileItem) folders.getAdapter().getItem(i)).getName().equals("Kept")) {
                folders.performItemClick(null, i, i);
                break;
            }
        }
        explorer.findViewById(R.id.select_folder_bt).performClick();
        // Hands the explorer's result code and intent back to MainActivity, as the system would.
        shadow.receiveResult(request.intent, shadowOf(explorer).getResultCode(), shadowOf(explorer).getResultIntent());
        idle();

        assertFalse(new File(download, "newer.apk").exists());
        assertTrue(new File(target, "newer.apk").exists());
        waitForList(4);
        // After the reload the row points at the file inside Kept.
        assertEquals(target, tab.apkList.get(row("newer.apk")).getFile().getParentFile());
    }

    @Test
    public void moreFunctionsSelectACategoryAndDeleteItsDuplicates() throws Exception {
        put("copies/newer.apk", Files.readAllBytes(new File(download, "newer.apk").toPath()));
        openTab(5);
        tab.getView().findViewById(R.id.apk_more_func_rl).performClick();
        idle();
        AlertDialog more = tab.dialog;
        more.findViewById(R.id.apk_more_select_newer).performClick();
        idle();
        int selected = 0;
        for (AppInfo apk : tab.apkList) {
            // Selecting the newer category marks exactly the rows whose package is
            // org.sample.newer.
            assertEquals(apk.getPackageName().equals("org.sample.newer"), apk.isSelected());
            if (apk.isSelected()) selected++;
        }
        assertEquals(2, selected);
        assertTrue(((TextView) more.findViewById(R.id.apk_more_select_newer)).getText().toString().contains("Total: 2, Selected:2"));

        more.findViewById(R.id.apk_more_delete_duplicate_bt).performClick();
        idle();
        // The exclusive or holds only when one copy is removed and the other kept.
        assertTrue(new File(download, "newer.apk").exists() ^ new File(download, "copies/newer.apk").exists());
        waitForList(4);
    }

    @Test
    public void installsAsRootThroughTheDeviceElseThroughTheInstallIntent() throws Exception {
        // A file that is not a valid package, making 5 files in the list.
        put("broken.apk", "not a package".getBytes());
        openTab(5);
        ShadowActivity shadow = shadowOf(activity);
        // Drains the activities started during setup, so later checks see only the ones started by
        // Install.
        while (shadow.getNextStartedActivity() != null) { }

        // A real APK: the device's root shell installs it; no installer screen is needed.
        press(detail("same.apk"), DialogInterface.BUTTON_NEGATIVE);
        // No activity was started for the root install of same.apk.
        assertNull(shadow.getNextStartedActivity());

        // With rows selected, Install runs for each; the device refuses a broken file, so the
        // installer screen gets it through the FileProvider.
        ListView list = list();
        list.getAdapter().getView(row("broken.apk"), null, list).findViewById(R.id.selected_cb).performClick();
        tab.getView().findViewById(R.id.install_btn).performClick();
        Intent install = null;
        // Polls up to 200 times with 50 ms sleeps, since the install runs in the background.
        for (int i = 0; i < 200 && install == null; i++) {
            idle();
            install = shadow.getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull(install);
        // The installer intent is ACTION_VIEW with the APK MIME type and a content URI under the
        // app's provider authority that points at broken.apk.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.free.rootuninstaller.provider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("broken.apk"));
    }
}
