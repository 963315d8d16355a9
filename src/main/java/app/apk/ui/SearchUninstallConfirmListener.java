/*
 * OK button of the search screen's uninstall confirmation: closes the dialog, starts
 * SearchUninstallTask with the fragment's current hasSystemApp, and stores the dont-show choice.
 */
package app.apk.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.crashlytics.android.Crashlytics;

class SearchUninstallConfirmListener implements DialogInterface.OnClickListener {
    final SearchRemoveClickListener owner;
    final CheckBox checkBox;
    SearchUninstallConfirmListener(SearchRemoveClickListener owner, CheckBox checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    public void onClick(DialogInterface dialog, int which) {
        try
        {
            dialog.dismiss();
            owner.fragment.new SearchUninstallTask(owner.fragment.hasSystemApp).execute();
            // The preference is written after execute, so an exception while starting the task
            // skips it; once stored, SearchRemoveClickListener starts the task without asking.
            if (checkBox.isChecked()) {
                owner.fragment.activity.prefs.putBoolean("dont_show_warning_uninstall_search_package", true);
            }
        }catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
