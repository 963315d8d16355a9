/*
 * Positive-button handler of the single-file delete confirmation from
 * ApkListFragment.showDeleteDialog: it deletes the chosen APK file, reports the outcome in a
 * toast, raises the reload flag in the activity's prefs and asks the activity to reload its list.
 */
package app.apk.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;

import app.data.AppInfo;

import java.io.File;

class ApkDeleteListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;
    final AppInfo apk;

    ApkDeleteListener(ApkListFragment fragment, AppInfo app) {
        this.fragment = fragment;
        this.apk = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            String path = apk.getFile().getPath();
            // File.delete returns false instead of throwing when the file is missing or can't be
            // removed, which leads to the failure toast.
            boolean isDeleted = new File(path).delete();
            if (isDeleted)
                Toast.makeText(fragment.activity, fragment.getString(R.string.success_notify), Toast.LENGTH_LONG).show();
            else Toast.makeText(fragment.activity, fragment.getString(R.string.fail_delete_sdcard_notify), Toast.LENGTH_LONG).show();
            if (fragment.activity.prefs != null)
                fragment.activity.prefs.putBoolean("reload_all_app_info_flag", true);
            fragment.activity.reloadAppList(2);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
