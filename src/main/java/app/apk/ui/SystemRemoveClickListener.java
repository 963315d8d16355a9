/*
 * Gates the system-app uninstall behind MainActivity.isRooted, a non-empty selection and an
 * optional confirmation, then starts SystemAppsFragment's UninstallTask. The confirmation wires
 * SystemUninstallConfirmListener to OK and SystemCancelListener to Cancel. Its dont_show checkbox
 * can turn the warning off for later clicks.
 */
package app.apk.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;
import com.free.rootuninstaller.activity.MainActivity;

import app.dialog.DialogHelper;
import app.data.AppInfo;

/**
 * Uninstall button of SystemAppsFragment. Root is checked before the selection.
 */
class SystemRemoveClickListener implements View.OnClickListener {
    final SystemAppsFragment fragment;
        SystemRemoveClickListener(SystemAppsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            try
            {
                if (MainActivity.isRooted) {
                    boolean hasSelection = false;
                    // Scanning stops at the first selected entry, since only whether one exists
                    // matters here.
                    for (AppInfo appInfo : fragment.apps) {
                        if (appInfo.isSelected()) {
                            hasSelection = true;
                            break;
                        }
                    }

                    // An empty selection goes to showSelectPackageDialog and stops here.
                    if (!hasSelection) {
                        fragment.showSelectPackageDialog();
                        return;
                    }

                    // prefs is read from the fragment, not from activity.prefs as on the other
                    // screens. Its key is separate from theirs, so suppressing this warning leaves
                    // the other screens' warnings on.
                    if (!fragment.prefs.getBoolean("dont_show_warning_uninstall_system_package", false)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                        builder.setTitle(fragment.activity.getString(R.string.uninstall_app));
                        View view1 = fragment.activity.getLayoutInflater().inflate(R.layout.dialog_uninstall_system_comfim, null);
                        CheckBox checkBox = (CheckBox) view1.findViewById(R.id.dont_show_cb);
                        builder.setView(view1);
                        builder.setCancelable(true);
                        builder.setPositiveButton(R.string.ok_button, new SystemUninstallConfirmListener(this, checkBox));
                        builder.setNegativeButton(R.string.cancel_button, new SystemCancelListener(this));
                        // Stored in fragment.dialog, replacing any earlier dialog reference held
                        // there.
                        fragment.dialog = builder.create();
                        fragment.dialog.show();
                    } else {
                        // With the warning suppressed, the task starts without any dialog.
                        fragment.new UninstallTask().execute();
                    }
                }
                else {
                    // On a non-rooted device, this dialog is the only effect; neither the
                    // preference nor the selection is read.
                    DialogHelper.showRootRequiredDialog(fragment.activity);
                }
            }catch (Exception e) {
                // Any exception from the checks or from building the dialog is logged to
                // Crashlytics and printed, and the click then has no further effect.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
}
