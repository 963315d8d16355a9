/*
 * Deletes duplicate files among the selected APKs, keeping the first entry of each package and
 * version code pair, then flags and triggers a list reload and reports whether anything was
 * deleted.
 */
package app.apk.ui;

import android.view.View;
import android.widget.Toast;

import app.data.AppInfo;
import app.dialog.FileUtils;

class DeleteDuplicatesListener implements View.OnClickListener {
    final ApkListFragment fragment;

    DeleteDuplicatesListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no selection the click does nothing and the dialog stays open.
        if (fragment.hasSelection()) {
            fragment.dialog.dismiss();
            int count = 0;
            // Compares each selected entry with every later selected one, ignoring case in the
            // package name: selected A/3, B/1, a/3 deletes only the third file.
            for (int i = 0; i < fragment.apkList.size() - 1; i++) {
                AppInfo first = fragment.apkList.get(i);
                if (first.isSelected()) {
                    for (int j = i + 1; j < fragment.apkList.size(); j++) {
                        AppInfo duplicate = fragment.apkList.get(j);
                        if (duplicate.isSelected() && first.getPackageName().equalsIgnoreCase(duplicate.getPackageName()) && first.getVersionCode() == duplicate.getVersionCode()) {
                            FileUtils.deleteFile(duplicate.getPath());
                            count++;
                            // Deselecting the deleted duplicate stops it from acting as a first
                            // entry later, which would delete and count a further match twice.
                            duplicate.setSelected(false);
                        }
                    }
                }
            }
            if (fragment.activity.prefs != null) {
                fragment.activity.prefs.putBoolean("reload_all_app_info_flag", true);
            }
            fragment.activity.reloadAppList(2);
            // count tallies delete calls, since the result of deleteFile is not read.
            if (count > 0) {
                Toast.makeText(fragment.activity, "Delete duplicate file successful!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(fragment.activity, "Delete duplicate file unsuccessful!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
