package app.apk.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import app.data.AppInfo;
import app.dialog.FileUtils;

/**
 * Renames each selected APK to its checked fields, each followed by "_", in a fixed order: app
 * name, package, version name, version code.
 */
class BatchRenameListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;

    BatchRenameListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String path;
        fragment.dialog.dismiss();
        int success = 0;
        for (AppInfo i : fragment.apkList) {
            if (i.isSelected()) {
                path = "";
                if (fragment.appNameChecked) {
                    path = path + i.getAppName() + "_";
                }
                if (fragment.packageNameChecked) {
                    path = path + i.getPackageName() + "_";
                }
                if (fragment.versionNameChecked) {
                    path = path + i.getVersionName() + "_";
                }
                if (fragment.versionCodeChecked) {
                    path = path + i.getVersionCode() + "_";
                }
                if (path.length() > 0) {
                    // Replaces the trailing "_" with ".apk"; app name "Foo" with version code 12
                    // gives "Foo_12.apk". The name stays empty only if no box is checked.
                    path = path.substring(0, path.length() - 1) + ".apk";
                }
                if (FileUtils.renameFile(i.getPath(), path)) {
                    success++;
                }
            }
        }
        // Selection flags are cleared before the list reloads.
        fragment.resetSelectionFlags();
        Toast.makeText(fragment.activity, "Batch Rename successful: " + success + " apps!\nTap on app to show detail information!", Toast.LENGTH_LONG).show();
        if (fragment.activity.prefs != null) {
            fragment.activity.prefs.putBoolean("reload_all_app_info_flag", true);
        }
        fragment.activity.reloadAppList(2);
    }
}
