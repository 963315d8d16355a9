/*
 * Drives each control of SettingActivity and checks, after every change, the value stored in
 * Preferences under that control's key. A second activity is then built to check that each control
 * shows the stored value. The helpers open a dialog from its button, click controls inside it and
 * press OK, running the main looper after each step so click handlers and dialog display have
 * finished.
 */
package com.free.rootuninstaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.data.Preferences;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.fileexplorer.FileExplorerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the button and returns the latest AlertDialog, so the button must be one that shows a
     * dialog.
     */
    private static AlertDialog open(SettingActivity activity, int button) {
        activity.findViewById(button).performClick();
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Every setting of the screen is stored, and a new screen reads each one back. */
    @Test
    public void storesEachSettingAndReadsItBack() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        Preferences prefs = Preferences.getInstance(activity);

        // Auto-backup: on by default, a tap stores it off.
        CheckBox backup = activity.findViewById(R.id.setting_backup_cb);
        assertTrue(backup.isChecked());
        backup.performClick();
        // The default passed is true, so reading false proves a value was stored.
        assertFalse(prefs.getBoolean("auto_backup_apk_before_uninstall", true));

        // Backup folder: the explorer is opened for request 2000 and the folder it returns is kept.
        EditText path = activity.findViewById(R.id.setting_edit_backup_path_et);
        // The default folder name is shown while nothing is stored.
        assertEquals("Root_Uninstaller_Backup", path.getText().toString());
        activity.findViewById(R.id.setting_edit_backup_path_bt).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(2000, request.requestCode);
        assertEquals(FileExplorerActivity.class.getName(), request.intent.getComponent().getClassName());
        // A cancelled result leaves the stored path as it was. Because the default is passed to
        // getString, an unset key also reads as the default.
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Root_Uninstaller_Backup", prefs.getString("setting_backup_folder_path", "Root_Uninstaller_Backup"));
        // An OK result carrying a GetPath extra is both stored and shown in the field.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("GetPath", "/storage/Backups"));
        assertEquals("/storage/Backups", prefs.getString("setting_backup_folder_path", null));
        assertEquals("/storage/Backups", path.getText().toString());

        // Sort and display: radios act as one group per kind; OK stores them all.
        AlertDialog sort = open(activity, R.id.setting_sort_bt);
        // Sorting by app name is the preselected choice.
        assertTrue(((CompoundButton) sort.findViewById(R.id.dialog_sort_app_name_cb)).isChecked());
        click(sort, R.id.dialog_sort_size_cb);
        click(sort, R.id.dialog_sort_descending_cb);
        click(sort, R.id.dialog_show_size_cb);
        assertFalse(((CompoundButton) sort.findViewById(R.id.dialog_sort_app_name_cb)).isChecked());
        assertFalse(((CompoundButton) sort.findViewById(R.id.dialog_sort_ascending_cb)).isChecked());
        ok(sort);
        // Size is stored as 4 and descending as 2. Both defaults passed are 1, so 1 would mean
        // nothing was stored.
        assertEquals(4, prefs.getInt("pref_sort_by_element", 1));
        assertEquals(2, prefs.getInt("pref_sort_by_type", 1));
        assertFalse(prefs.getBoolean("pref_show_size", true));
        // The default passed is false, so true is the stored value for the status display that was
        // left on.
        assertTrue(prefs.getBoolean("pref_show_status", false));

        // Backup file name: the app name stays while the package name is off, the version name
        // while the version code is off; OK stores the parts.
        TextView format = activity.findViewById(R.id.setting_app_name_backup_format_tv);
        assertEquals("AppName_VersionName.apk", format.getText().toString());
        AlertDialog name = open(activity, R.id.setting_app_name_backup_format_bt);
        // App name stays checked because package name is off, so this click cannot clear it.
        click(name, R.id.batch_rename_app_name_cb);
        assertTrue(((CompoundButton) name.findViewById(R.id.batch_rename_app_name_cb)).isChecked());
        // The same holds for version name while version code is off.
        click(name, R.id.batch_rename_version_name_cb);
        assertTrue(((CompoundButton) name.findViewById(R.id.batch_rename_version_name_cb)).isChecked());
        click(name, R.id.batch_rename_package_name_cb);
        click(name, R.id.batch_rename_version_code_cb);
        // With version code now on, version name can be cleared, which gives the format shown in
        // the next assert.
        click(name, R.id.batch_rename_version_name_cb);
        assertEquals("AppName_PackgeName_VersionCode.apk",
                ((TextView) name.findViewById(R.id.batch_rename_format_tv)).getText().toString());
        ok(name);
        assertTrue(prefs.getBoolean("setting_backup_filename_has_packagename", false));
        assertFalse(prefs.getBoolean("setting_backup_filename_has_versionname", true));
        assertEquals("AppName_PackgeName_VersionCode.apk", format.getText().toString());

        // Date format and first page: the chosen spinner positions are stored.
        ((Spinner) activity.findViewById(R.id.datetime_format_spinner)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.select_first_page_spinner)).setSelection(2);
        // Spinner selection listeners run from posted work, so the looper must run before the
        // stored values are read. Position 1 is stored as "dd-MM-yyyy".
        idle();
        assertEquals("dd-MM-yyyy", prefs.getString("setting_datetime_format", null));
        assertEquals(2, prefs.getInt("setting_select_first_page", 0));

        // A new screen shows what was stored.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle();
        assertFalse(((CheckBox) again.findViewById(R.id.setting_backup_cb)).isChecked());
        assertEquals("/storage/Backups", ((EditText) again.findViewById(R.id.setting_edit_backup_path_et)).getText().toString());
        assertEquals("AppName_PackgeName_VersionCode.apk", ((TextView) again.findViewById(R.id.setting_app_name_backup_format_tv)).getText().toString());
        assertEquals(1, ((Spinner) again.findViewById(R.id.datetime_format_spinner)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) again.findViewById(R.id.select_first_page_spinner)).getSelectedItemPosition());
        AlertDialog sortAgain = open(again, R.id.setting_sort_bt);
        assertTrue(((CompoundButton) sortAgain.findViewById(R.id.dialog_sort_size_cb)).isChecked());
        assertTrue(((CompoundButton) sortAgain.findViewById(R.id.dialog_sort_descending_cb)).isChecked());
        assertFalse(((CompoundButton) sortAgain.findViewById(R.id.dialog_show_size_cb)).isChecked());
        // Dismissed so the dialog is not left open before the screen is closed.
        sortAgain.dismiss();

        // The toolbar's Up arrow closes the screen.
        shadowOf(again).clickMenuItem(android.R.id.home);
        // Clicking the Up menu item finishes the activity.
        assertTrue(again.isFinishing());
    }
}
