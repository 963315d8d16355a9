/*
 * Renames every selected APK file to a name built from the four rename options, clears the
 * selection, reports how many renames succeeded and reloads the activity's list.
 */
package app.apk.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import app.data.AppInfo;
import app.dialog.FileUtils;

class BatchRenameListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;

    BatchRenameListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newName;
        fragment.dialog.dismiss();
        int success = 0;
        for (AppInfo apk : fragment.apkList) {
            if (apk.isSelected()) {
                // Each chosen field gets a trailing underscore, so the last underscore is swapped
                // for the extension: app name Maps with version code 42 gives Maps_42_, then
                // Maps_42.apk.
                newName = "";
                if (fragment.appNameChecked) {
                    newName = newName + apk.getAppName() + "_";
                }
                if (fragment.packageNameChecked) {
                    newName = newName + apk.getPackageName() + "_";
                }
                if (fragment.versionNameChecked) {
                    newName = newName + apk.getVersionName() + "_";
                }
                if (fragment.versionCodeChecked) {
                    newName = newName + apk.getVersionCode() + "_";
                }
                // Guards the substring against an empty name, which arises only when every option
                // is off.
                if (newName.length() > 0) {
                    newName = newName.substring(0, newName.length() - 1) + ".apk";
                }
                if (FileUtils.renameFile(apk.getPath(), newName)) {
                    success++;
                }
            }
        }
        fragment.resetSelectionFlags();
        Toast.makeText(fragment.activity, "Batch Rename successful: " + success + " apps!\nTap on app to show detail information!", Toast.LENGTH_LONG).show();
        // The reload flag is stored before the reload so the reload can see it; with null prefs
        // only the reload runs.
        if (fragment.activity.prefs != null) {
            fragment.activity.prefs.putBoolean("reload_all_app_info_flag", true);
        }
        fragment.activity.reloadAppList(2);
    }
}
