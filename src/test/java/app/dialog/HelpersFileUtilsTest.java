/*
 * Exercises FileUtils on real files in a JUnit temporary folder under Robolectric: the folder and
 * file name backupApp picks from stored settings, and renameFile, copyFile and pathSizeMb on small
 * files. Settings written through Preferences stay in effect for later calls in the same test, so
 * each backup assertion builds on the settings stored before it.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.free.rootuninstaller.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import app.data.AppInfo;
import app.data.Preferences;

@RunWith(RobolectricTestRunner.class)
public class HelpersFileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates a 4-byte file in the temporary folder and wraps it in an AppInfo with version name
     * 1.2 and version code 12, so both the copied bytes and every part of a backup name can be
     * checked.
     */
    private AppInfo apk(String name) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return new AppInfo("My App", "com.example.app", file.getPath(), 0, 12, "1.2", 0L);
    }

    @Test
    public void backupNamesTheCopyByTheSettingsFlagsAndFolder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        Preferences prefs = Preferences.getInstance(activity);
        AppInfo app = apk("base.apk");

        // defaults: app name and version name, into the bare folder name under external storage
        File copy = FileUtils.backupApp(activity, app, false);
        assertEquals(new File(new File(Environment.getExternalStorageDirectory(), "Root_Uninstaller_Backup"),
                "My App_1.2.apk"), copy);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(copy.toPath()));

        // every part, in the settings screen's order, into a picked absolute folder
        File folder = new File(tmp.getRoot(), "picked");
        prefs.putString("setting_backup_folder_path", folder.getPath());
        prefs.putBoolean("setting_backup_filename_has_packagename", true);
        prefs.putBoolean("setting_backup_filename_has_versioncode", true);
        // The expected name joins app name, package name, version name 1.2 and version code 12
        // with underscores, in that order.
        assertEquals(new File(folder, "My App_com.example.app_1.2_12.apk"), FileUtils.backupApp(activity, app, true));

        // only the version code
        prefs.putBoolean("setting_backup_filename_has_appname", false);
        prefs.putBoolean("setting_backup_filename_has_packagename", false);
        prefs.putBoolean("setting_backup_filename_has_versionname", false);
        // The picked folder and the version-code flag from above still hold; with the other three
        // parts switched off the name is just the code 12 plus .apk.
        assertEquals("12.apk", FileUtils.backupApp(activity, app, false).getName());
    }

    @Test
    public void renameKeepsTheFolderAndCopyFailsOnAMissingSourceOrItself() throws Exception {
        AppInfo app = apk("old.apk");
        // The renamed file stays in the folder of the old path, and the old path is gone
        // afterwards.
        assertTrue(FileUtils.renameFile(app.getPath(), "new.apk"));
        assertTrue(new File(tmp.getRoot(), "new.apk").exists());
        assertFalse(app.getFile().exists());

        // After the rename the source no longer exists, so the copy reports false.
        assertFalse(FileUtils.copyFile(app.getFile(), new File(tmp.getRoot(), "x.apk")));
        // A move into the folder the file is already in must not empty it.
        File same = new File(tmp.getRoot(), "new.apk");
        assertFalse(FileUtils.copyFile(same, new File(tmp.getRoot(), "./new.apk")));
        assertEquals(4, same.length());
        // Four bytes give 4 / 1024 / 1024 MB, about 3.8e-6; the tolerance only absorbs
        // floating-point rounding.
        assertEquals(4 / 1024.0 / 1024.0, FileUtils.pathSizeMb(new File(tmp.getRoot(), "new.apk").getPath()), 1e-12);
    }
}
