/*
 * Confirm button for uninstalling the selected apps: it dismisses MainActivity.dialog, then starts
 * a new UninstallSelectedTask if MainActivity.isRooted is set, or shows the root-required dialog.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

import app.dialog.DialogHelper;

class UninstallSelectedConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UninstallSelectedConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface d, int w) {
        activity.dialog.dismiss();
        if (MainActivity.isRooted) {
            activity.new UninstallSelectedTask().execute();
        } else {
            DialogHelper.showRootRequiredDialog(activity);
        }
    }
}
