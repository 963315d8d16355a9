/*
 * Handles the search screen's uninstall button. It checks the selection, blocks system apps when
 * MainActivity.isRooted is false, and then either shows a confirmation or starts
 * SearchUninstallTask. It records in fragment.hasSystemApp whether any selected app has type 1.
 * That flag picks the confirmation layout and becomes the task's reloadAll argument.
 */
package app.apk.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;
import com.free.rootuninstaller.activity.MainActivity;

import app.dialog.DialogHelper;
import app.data.AppInfo;

class SearchRemoveClickListener implements View.OnClickListener {
    final SearchAppsFragment fragment;
    SearchRemoveClickListener(SearchAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try
        {
            // Reset first so the result of a previous click does not carry into this one.
            fragment.hasSystemApp = false;

            boolean hasSelection = false;
            // The loop continues past selected non-system apps and stops only at the first
            // selected app of type 1. Example: a selected non-system app followed by a selected
            // type-1 app sets both hasSelection and hasSystemApp.
            for (AppInfo appInfo : fragment.apps) {
                if (appInfo.isSelected()) {
                    hasSelection = true;
                    // type 1: system app
                    if (appInfo.getType() == 1) {
                        fragment.hasSystemApp = true;
                        // Without root, one selected system app aborts the whole click: the
                        // root-required dialog is shown and nothing is uninstalled.
                        if (!MainActivity.isRooted) {
                            DialogHelper.showRootRequiredDialog(fragment.activity);
                            return;
                        }
                        break;
                    }
                }
            }

            if (!hasSelection) {
                fragment.showSelectPackageDialog();
                return;
            }

            // While the warning is on, the confirmation uses the system layout if any selected app
            // is a system app, otherwise the installed layout; both must contain dont_show_cb.
            if (!fragment.activity.prefs.getBoolean("dont_show_warning_uninstall_search_package", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                builder.setTitle(fragment.activity.getString(R.string.uninstall_app));

                LayoutInflater inflater = fragment.activity.getLayoutInflater();
                View dialogViewList;
                if(fragment.hasSystemApp)
                    dialogViewList = inflater.inflate(R.layout.dialog_uninstall_system_comfim, null);
                else
                    dialogViewList = inflater.inflate(R.layout.dialog_uninstall_installed_comfim, null);

                CheckBox checkBox = (CheckBox) dialogViewList.findViewById(R.id.dont_show_cb);
                builder.setView(dialogViewList);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.ok_button, new SearchUninstallConfirmListener(this, checkBox));
                fragment.dialog = builder.create();
                fragment.dialog.show();
            } else {
                // With the warning suppressed, the task starts immediately and carries
                // hasSystemApp as reloadAll.
                fragment.new SearchUninstallTask(fragment.hasSystemApp).execute();
            }
        }catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
