/*
 * Opens a chooser for a content-picking intent that points at the backup folder and is typed for
 * APK files, so another app can browse the backups. Failures are logged to Crashlytics and
 * printed.
 */
package com.free.rootuninstaller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.crashlytics.android.Crashlytics;

class OpenFolderClickListener implements android.view.View.OnClickListener {
    final SettingActivity settings;

    OpenFolderClickListener(SettingActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        try{
            // When no path is saved, this defaults to a Root_Uninstaller_Backup folder under the
            // absolute path of external storage.
            String backupdirectorypath = settings.preferences.getString("setting_backup_folder_path",
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/Root_Uninstaller_Backup");

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            Uri uri = Uri.parse(backupdirectorypath);
            // Data and type are set together, because setting them separately would clear
            // whichever was set first.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            settings.startActivity(Intent.createChooser(intent, "Open folder"));
        }catch (Exception ex){
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }
}
