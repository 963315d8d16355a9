/*
 * Handles the installed list's uninstall button. With nothing selected it shows the select-package
 * prompt. Otherwise it either asks for confirmation or, when the warning has been turned off,
 * starts UninstallTask at once. The confirmation goes into fragment.dialog, and its OK button gets
 * an UninstallConfirmListener holding the dont_show checkbox.
 */
package app.apk.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;

import app.data.AppInfo;

class RemoveClickListener implements View.OnClickListener {
    final InstalledAppsFragment fragment;
    RemoveClickListener(InstalledAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try
        {
            boolean hasSelection = false;
            // Stops at the first selected entry; if fragment.apps is null, the loop throws into
            // the catch below.
            for (AppInfo appInfo : fragment.apps) {
                if (appInfo.isSelected()) {
                    hasSelection = true;
                    break;
                }
            }

            if (!hasSelection) {
                fragment.showSelectPackageDialog();
                return;
            }

            // The default of false keeps the confirmation appearing until the user ticks its
            // checkbox and confirms.
            if (!fragment.activity.prefs.getBoolean("dont_show_warning_uninstall_installed_package", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                builder.setTitle(fragment.activity.getString(R.string.uninstall_app));
                View view1 = fragment.activity.getLayoutInflater().inflate(R.layout.dialog_uninstall_installed_comfim, null);
                CheckBox checkBox = (CheckBox) view1.findViewById(R.id.dont_show_cb);
                builder.setView(view1);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.ok_button, new UninstallConfirmListener(this, checkBox));
                fragment.dialog = builder.create();
                fragment.dialog.show();
            } else {
                fragment.new UninstallTask().execute();
            }
        }catch (Exception e) {
            // Exceptions are logged to Crashlytics and printed, and the click has no further
            // effect.
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
