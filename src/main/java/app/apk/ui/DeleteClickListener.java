/*
 * Handles the Delete button under the APK list. It gathers the selected entries and, when there
 * are none, shows the select-a-package notice. Otherwise it opens a confirmation whose Delete
 * button hands the gathered list to DeleteFilesListener. The confirmation is stored in
 * fragment.dialog so the fragment can dismiss it later.
 */
package app.apk.ui;

import android.app.AlertDialog;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;

import app.data.AppInfo;

import java.util.ArrayList;

class DeleteClickListener implements View.OnClickListener {
    final ApkListFragment fragment;

    DeleteClickListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Check at least one file was selected to delete
            ArrayList<AppInfo> selectedFiles = new ArrayList<>();
            // Collects the selection once; the same list drives the empty check below and is
            // passed to the confirm button.
            for(AppInfo selected : fragment.apkList) {
                if(selected.isSelected())
                    selectedFiles.add(selected);
            }

            // Check user has selected something to delete or not
            if (selectedFiles.size() == 0) {
                fragment.showSelectPackageDialog();
                return;
            }

            // Show confirm dialog about deleting files
            final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
            builder.setTitle(fragment.getString(R.string.dialog_delete_title));
            builder.setMessage(fragment.getString(R.string.dialog_delete_content));
            builder.setCancelable(true);
            builder.setNegativeButton(fragment.getString(R.string.cancel_button), new SubDialogDismissListener(this));
            builder.setPositiveButton(fragment.getString(R.string.delete_button), new DeleteFilesListener(this, selectedFiles));
            fragment.dialog = builder.create();
            fragment.dialog.show();

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
