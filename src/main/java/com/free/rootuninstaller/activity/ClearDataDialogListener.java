/*
 * Dialog button handler that clears an app's data with a root command. It dismisses the activity's
 * current dialog first. On a rooted device it runs the clear, shows a toast for success or
 * failure, and reopens the detail dialog for the same item and list position. Without root it
 * shows the root-required dialog instead.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.RootCommands;
import app.data.AppInfo;
import app.dialog.DialogHelper;

class ClearDataDialogListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity  activity;
    final AppInfo		item;
    final int			position;

    ClearDataDialogListener(MainActivity activity, AppInfo item, int position){
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.dialog.dismiss();
        try {
            // isRooted is a static flag on MainActivity that is read here, not checked again.
            if (MainActivity.isRooted) {
                if (RootCommands.clearPackage(item.getPackageName())) {
                    Toast.makeText(activity, activity.getString(R.string.clear_data_successful),
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.clear_data_fail),
                            Toast.LENGTH_LONG).show();
                }

                // The detail dialog is reopened after both success and failure, because the dialog
                // that was open was dismissed above.
                activity.showDetailDialog(item, position);
            } else {
                DialogHelper.showRootRequiredDialog(activity);
            }
        } catch (Exception e) {
            // Errors are only printed, so the user is left with no dialog open.
            e.printStackTrace();
        }
    }
}
