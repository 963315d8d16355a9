/*
 * Opens the file explorer for one APK entry, recording that entry on the fragment so the result
 * for request code 101 can be tied to it.
 */
package app.apk.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.data.AppInfo;
import com.free.rootuninstaller.fileexplorer.FileExplorerActivity;

class ChooseFileListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;
    final AppInfo app;

    ChooseFileListener(ApkListFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        app = appInfo;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        try {
            // Stored before the launch because the explorer's result comes back later through the
            // fragment, not through this listener.
            fragment.currentApk = app;
            Intent intent = new Intent(fragment.activity, FileExplorerActivity.class);
            fragment.startActivityForResult(intent, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
