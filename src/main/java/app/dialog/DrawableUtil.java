package app.dialog;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Icons of installed packages and of APK files; null when there is none to load.
 */
public class DrawableUtil {

    public static Drawable getAppIcon(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getApkIcon(PackageManager packageManager, String apkPath) {
        try {
            PackageInfo info = packageManager.getPackageArchiveInfo(apkPath, 0);
            ApplicationInfo appInfo = info.applicationInfo;
            // The icon is read from the APK itself, so the resources must point at its path.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            return appInfo.loadIcon(packageManager);
        } catch (Exception e) {
            return null;
        }
    }
}
