/*
 * Renames one APK to the name typed into the dialog's text field through RootCommands.moveFile
 * within its folder, then reports the result and reloads the list.
 */
package app.apk.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.RootCommands;

class RenameApkListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;
    final String dir;
    final EditText editText;
    final String filePath;

    RenameApkListener(ApkListFragment fragment, EditText editText, String dir, String filePath) {
        this.fragment = fragment;
        this.editText = editText;
        this.dir = dir;
        this.filePath = filePath;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // Dismissed first, so the dialog closes even when the name is refused or the move fails.
        fragment.dialog.dismiss();
        try {
            String apkName = this.editText.getText().toString();
            if (apkName == null || apkName.length() <= 0) {
                Toast.makeText(fragment.activity, fragment.getString(R.string.fail_notify), Toast.LENGTH_LONG).show();
                return;
            }
            // The extension is added only when .apk appears nowhere in the name, case ignored:
            // MyApp becomes MyApp.apk, while MyApp.APK stays as typed.
            if (!apkName.toLowerCase().contains(".apk")) {
                apkName = apkName + ".apk";
            }
            // Any exception from the move goes to the catch, which shows the failure toast and
            // skips the reload.
            RootCommands.moveFile(this.dir, this.filePath, apkName);
            Toast.makeText(fragment.activity, fragment.getString(R.string.success_notify), Toast.LENGTH_LONG).show();
            if (fragment.activity.prefs != null) {
                fragment.activity.prefs.putBoolean("reload_all_app_info_flag", true);
            }
            fragment.activity.reloadAppList(2);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(fragment.activity, fragment.getString(R.string.fail_notify), Toast.LENGTH_LONG).show();
        }
    }
}
