/*
 * Moves from a confirmation button to the fragment's delete dialog for one APK, printing any
 * exception raised while that dialog is built.
 */
package app.apk.ui;

import android.content.DialogInterface;

import app.data.AppInfo;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;
    final AppInfo app;

    ConfirmDeleteListener(ApkListFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        app = appInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            fragment.showDeleteDialog(app);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
