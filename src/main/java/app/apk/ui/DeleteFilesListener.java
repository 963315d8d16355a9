/*
 * Removes each gathered APK file, shows a failure toast if any removal failed or a success toast
 * otherwise, then flags and triggers a reload of the activity's list.
 */
package app.apk.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import app.data.AppInfo;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Deletes the files of the selected APKs that the delete button gathered.
 */
class DeleteFilesListener implements DialogInterface.OnClickListener {
    final ArrayList<AppInfo> files;
    /**
     * Used only to reach the fragment and its activity for strings, toasts, prefs and the reload.
     */
    final DeleteClickListener deleteListener;

    DeleteFilesListener(DeleteClickListener deleteListener, ArrayList<AppInfo> files) {
        this.deleteListener = deleteListener;
        this.files = files;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        try {
            // Starts true and only turns false, so one failure among many gives the failure toast;
            // an empty list counts as success.
            boolean success = true;
            Iterator<AppInfo> iterator = this.files.iterator();
            while (iterator.hasNext()) {
                // File.delete reports failure by returning false rather than throwing.
                if (!new File(iterator.next().getFile().getPath()).delete()) {
                    success = false;
                }
            }
            if (!success) {
                Toast.makeText(deleteListener.fragment.activity, deleteListener.fragment.getString(R.string.fail_delete_sdcard_notify), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(deleteListener.fragment.activity, deleteListener.fragment.getString(R.string.success_notify), Toast.LENGTH_LONG).show();
            }
            if (deleteListener.fragment.activity.prefs != null) {
                deleteListener.fragment.activity.prefs.putBoolean("reload_all_app_info_flag", true);
            }
            deleteListener.fragment.activity.reloadAppList(2);
            Toast.makeText(deleteListener.fragment.activity, "Done", Toast.LENGTH_LONG);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
