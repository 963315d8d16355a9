/*
 * Opens the rename dialog for the app's file path, skipping an empty path. A null path throws, and
 * the exception is only printed.
 */
package app.apk.ui;

import android.view.View;

import app.data.AppInfo;

class RenameClickListener implements View.OnClickListener {
    final ApkListFragment fragment;
    final AppInfo app;

    RenameClickListener(ApkListFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        app = appInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            if (app.getPath().length() > 0) {
                fragment.showRenameDialog(app.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
