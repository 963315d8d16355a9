/*
 * OK button of the system-uninstall confirmation: closes the dialog, starts SystemAppsFragment's
 * UninstallTask, and saves the dont-show choice.
 */
package app.apk.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.crashlytics.android.Crashlytics;

class SystemUninstallConfirmListener implements DialogInterface.OnClickListener {
    final SystemRemoveClickListener owner;
    final CheckBox checkBox;
    SystemUninstallConfirmListener(SystemRemoveClickListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    public void onClick(DialogInterface dialog, int which) {
        try
        {
            dialog.dismiss();
            owner.fragment.new UninstallTask().execute();
            // The preference is written only after execute returns; once saved,
            // SystemRemoveClickListener starts the task directly, without a dialog.
            if (checkBox.isChecked()) {
                owner.fragment.prefs.putBoolean("dont_show_warning_uninstall_system_package", true);
            }
        }catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
