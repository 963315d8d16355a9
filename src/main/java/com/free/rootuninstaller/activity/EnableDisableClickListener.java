/*
 * Handles the enable/disable button by first closing MainActivity.dialog; without root it shows
 * the root-required dialog. With root, while the enable_disable_introduction preference is true
 * (its default), an introduction dialog is shown instead of acting. Otherwise the app is toggled
 * by package name and its detail dialog is shown again at the same position.
 */
package com.free.rootuninstaller.activity;

import android.app.AlertDialog;
import android.view.View;

import com.free.rootuninstaller.R;

class EnableDisableClickListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final app.data.AppInfo item;
    final int position;

    EnableDisableClickListener(MainActivity mainActivity, app.data.AppInfo item, int position) {
        this.mainActivity = mainActivity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            this.mainActivity.dialog.dismiss();
            if (MainActivity.isRooted) {
                if (mainActivity.prefs.getBoolean("enable_disable_introduction", true)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);
                    builder.setTitle(this.mainActivity.getString(R.string.enable_disable_title));
                    builder.setMessage(this.mainActivity.getString(R.string.enable_disable_introduction));
                    builder.setCancelable(true);
                    // The intro's OK and don't-show-again buttons receive this listener, which
                    // carries the item and position they need.
                    builder.setPositiveButton(R.string.ok_button, new EnableDisableConfirmListener(this));
                    builder.setNeutralButton(R.string.dont_show_again_button, new DontShowAgainListener(this));
                    // The new dialog replaces MainActivity.dialog, so the next dismiss closes the
                    // introduction.
                    this.mainActivity.dialog = builder.create();
                    this.mainActivity.dialog.show();
                    return;
                }
                this.mainActivity.toggleAppEnabled(this.item.getPackageName());
                this.mainActivity.showDetailDialog(this.item, this.position);
                return;
            }
            app.dialog.DialogHelper.showRootRequiredDialog(this.mainActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
