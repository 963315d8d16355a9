package app.dialog;

import android.os.Environment;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.activity.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.data.AppInfo;
import app.data.Preferences;

/**
 * File work on APKs: sizes in MB, copy, delete, rename and the backup of an app's APK.
 */
public class FileUtils {

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /** The file's size in MB, e.g. 3,145,728 bytes = 3.0; 0 when it does not exist. */
    public static double fileSizeMb(File file) {
        return file.length() / 1024.0 / 1024.0;
    }

    public static double pathSizeMb(String path) {
        return fileSizeMb(new File(path));
    }

    /** Copies source to target (replacing it); false when anything fails or both are one file. */
    public static boolean copyFile(File source, File target) {
        try {
            if (source.getCanonicalFile().equals(target.getCanonicalFile())) {
                return false;
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[65536];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    /** Renames the file at path to newName in the same folder. */
    public static boolean renameFile(String path, String newName) {
        File file = new File(path);
        return newName.length() > 0 && file.renameTo(new File(file.getParentFile(), newName));
    }

    /**
     * The backup folder of the settings ("setting_backup_folder_path"): an absolute path as
     * picked in the file explorer, or a bare name under external storage.
     */
    static File backupFolder(Preferences prefs) {
        String folder = prefs.getString("setting_backup_folder_path", "Root_Uninstaller_Backup");
        return folder.startsWith("/") ? new File(folder) : new File(Environment.getExternalStorageDirectory(), folder);
    }

    /**
     * The backup file name from the setting_backup_filename_has_* flags, in the order and form of
     * the settings screen's format: AppName_PackageName_VersionName_VersionCode.apk (the
     * checked parts only). With no part checked the package name is used.
     */
    static String backupFileName(Preferences prefs, AppInfo app) {
        String name = "";
        if (prefs.getBoolean("setting_backup_filename_has_appname", true)) {
            name += app.getAppName() + "_";
        }
        if (prefs.getBoolean("setting_backup_filename_has_packagename", false)) {
            name += app.getPackageName() + "_";
        }
        if (prefs.getBoolean("setting_backup_filename_has_versionname", true)) {
            name += app.getVersionName() + "_";
        }
        if (prefs.getBoolean("setting_backup_filename_has_versioncode", false)) {
            name += app.getVersionCode() + "_";
        }
        if (name.length() == 0) {
            name = app.getPackageName() + "_";
        }
        // A name may not hold a folder separator.
        return name.substring(0, name.length() - 1).replace('/', '_') + ".apk";
    }

    /**
     * Copies the app's APK into the backup folder under the configured name. With showResult the
     * outcome is shown as a toast (on the UI thread only).
     *
     * @return the backup file, or null when it failed
     */
    public static File backupApp(MainActivity activity, AppInfo app, boolean showResult) {
        Preferences prefs = Preferences.getInstance(activity);
        File folder = backupFolder(prefs);
        folder.mkdirs();
        File target = new File(folder, backupFileName(prefs, app));
        boolean done = copyFile(app.getFile(), target);
        if (showResult) {
            Toast.makeText(activity, done ? "Backup saved to " + target.getAbsolutePath()
                    : "Backup of " + app.getAppName() + " failed!", Toast.LENGTH_LONG).show();
        }
        return done ? target : null;
    }
}
