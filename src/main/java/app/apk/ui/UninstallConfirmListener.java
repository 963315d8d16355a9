/*
 * OK button of the installed list's uninstall confirmation: closes the dialog, starts
 * UninstallTask, and saves the dont-show choice.
 */
package app.apk.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.crashlytics.android.Crashlytics;

class UninstallConfirmListener implements DialogInterface.OnClickListener {
    final RemoveClickListener owner;
    final CheckBox checkBox;
    UninstallConfirmListener(RemoveClickListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    public void onClick(DialogInterface dialog, int which) {
        try
        {
            dialog.dismiss();
            owner.fragment.new UninstallTask().execute();
            // Written after execute, so an exception while starting the task leaves the warning
            // on; once saved, RemoveClickListener skips the confirmation.
            if (checkBox.isChecked()) {
                owner.fragment.activity.prefs.putBoolean("dont_show_warning_uninstall_installed_package",true);
            }
        }catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
