/*
 * Settings screen for backups and app-list display. onCreate sets the layout, wires an optional
 * banner ad, gets the Preferences singleton and then calls setupViews, which fills widgets from
 * stored values and attaches small listener classes that react to changes. Two dialogs are built
 * on demand, sort/display and filename format, and they share the dialog field. The filename flags
 * and the preferences field are package-visible so the checkbox listeners can edit them and call
 * updateFilenameExample. Picking a backup folder goes out to FileExplorerActivity and comes back
 * through onActivityResult under request code 2000.
 */
package com.free.rootuninstaller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.MyApplication;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.data.Preferences;
import app.dialog.AdBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends com.free.rootuninstaller.activity.BaseActivity {
    private Button         sortButton, displayButton;
    private Button         formatButton;
    /**
     * Assigned in onCreate before setupViews runs. The listener classes in this package read and
     * write through this field directly.
     */
    Preferences            preferences;
    TextView               appNameFormatText;
    /**
     * Holds whichever of the sort or filename dialogs was created last. Opening one replaces the
     * reference to the other.
     */
    AlertDialog            dialog;
    MyApplication application;
    /**
     * Filename-part flags that the checkbox listeners change in place. In this class they reach
     * preferences only through saveFilenameFormat.
     */
    boolean                usePackageName, useAppName, useVersionName, useVersionCode;
    private RadioButton    sortAppNameRadio, sortPackageNameRadio, sortSizeRadio, sortInstallTimeRadio;
    private RadioButton    sortAscendingRadio, sortDescendingRadio;
    private CheckBox		showPackageNameCheck, showSizeCheck, showStatusCheck, showInstallTimeCheck;
    /**
     * Sort key code as mapped in syncSortRadios: 1 app name, 2 package name, 3 install time, 4
     * size. It stays 0 until the sort dialog loads the stored value.
     */
    int sortByElement = 0;
    /**
     * Sort order code: 1 is ascending and 2 is descending.
     */
    int sortByType    = 0;
    /**
     * Column visibility flags shown in the sort dialog. They are reloaded from preferences each
     * time that dialog opens.
     */
    boolean showPackageName = true, showSize = true, showStatus = true, showInstallTime = true;

    private CheckBox autoBackupCheck;
    private Button editBackupPathButton, openBackupPathButton;
    private EditText backupPathEdit;

    private Spinner datetimeSpinner, firstPageSpinner;

    public InterstitialAd interstitialAd;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2000: folder picked in FileExplorerActivity
        if(requestCode == 2000){
            // A cancelled pick leaves the stored path untouched, and data is read only when the
            // result is OK.
            if(resultCode == Activity.RESULT_OK){
                String folderPath = data.getStringExtra("GetPath");
                preferences.putString("setting_backup_folder_path", folderPath);

                // The field shows the value read back from preferences, so it matches what was
                // stored.
                backupPathEdit.setText(preferences.getString("setting_backup_folder_path", "Root_Uninstaller_Backup"));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the application reports it is not ready and an interstitial has loaded, back shows
        // the ad instead of leaving. Otherwise the normal back handling runs.
        if (!application.getReady() && (interstitialAd != null && interstitialAd.isLoaded())) {
            interstitialAd.show();
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_setting);
        application = (MyApplication) getApplication();

        View adViewLayout = findViewById(R.id.adView);
        // The ad view may be absent from the layout, so the banner listener is attached only when
        // it is found.
        if(adViewLayout != null){
            AdView adView = (AdView) adViewLayout;
            adView.setAdListener(new AdBannerListener(this, adView));
        }

        // This must run before setupViews, which reads stored values through it.
        preferences = Preferences.getInstance(SettingActivity.this);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // Up navigation is enabled on the toolbar that was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("SETTINGS");
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // The sort and filename dialogs share this field, so this dismisses whichever one is open
        // and avoids leaking its window when the activity goes away.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    /**
     * Copies the four visibility flags onto their checkboxes. showSortDialog calls this before
     * attaching the show listeners, so these setChecked calls do not reach those listeners.
     */
    final void syncShowCheckboxes() {
        if (showPackageName) {
            showPackageNameCheck.setChecked(true);
        }
        else {
            showPackageNameCheck.setChecked(false);
        }
        if (showSize) {
            showSizeCheck.setChecked(true);
        }
        else {
            showSizeCheck.setChecked(false);
        }
        if (showStatus) {
            showStatusCheck.setChecked(true);
        }
        else {
            showStatusCheck.setChecked(false);
        }
        if (showInstallTime) {
            showInstallTimeCheck.setChecked(true);
        }
        else {
            showInstallTimeCheck.setChecked(false);
        }
    }

    /**
     * Replaces the in-memory filename flags with the stored ones. The defaults are app name and
     * version name on, package name and version code off.
     */
    private void loadFilenameFormat(){
        useAppName = preferences.getBoolean("setting_backup_filename_has_appname", true);
        usePackageName = preferences.getBoolean("setting_backup_filename_has_packagename", false);
        useVersionName = preferences.getBoolean("setting_backup_filename_has_versionname", true);
        useVersionCode = preferences.getBoolean("setting_backup_filename_has_versioncode", false);
    }

    /**
     * Writes the four flags under the same keys that loadFilenameFormat reads, so the next load
     * returns exactly these values.
     */
    final void saveFilenameFormat() {
        preferences.putBoolean("setting_backup_filename_has_appname", useAppName);
        preferences.putBoolean("setting_backup_filename_has_packagename", usePackageName);
        preferences.putBoolean("setting_backup_filename_has_versionname", useVersionName);
        preferences.putBoolean("setting_backup_filename_has_versioncode", useVersionCode);
    }

    /**
     * Builds the sort and display dialog. Each widget gets its stored state before its listener is
     * attached, and the OK button is handled by SavePreferencesClickListener. An exception is
     * printed and leaves the dialog unshown.
     */
    final void showSortDialog() {
        try {
            // custom dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);

            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent because the dialog supplies its own container.
            View layout = inflater.inflate(R.layout.dialog_sort_selection, null);
            builder.setTitle("Settings");
            builder.setView(layout);
            builder.setCancelable(true);

            sortAppNameRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_app_name_cb);
            sortPackageNameRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_package_name_cb);
            sortSizeRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_size_cb);
            sortInstallTimeRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_install_time_cb);

            sortAscendingRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_ascending_cb);
            sortDescendingRadio = (RadioButton) layout.findViewById(R.id.dialog_sort_descending_cb);

            // Both stored sort values default to 1, which syncSortRadios shows as app name,
            // ascending.
            sortByElement = preferences.getInt("pref_sort_by_element", 1);
            sortByType = preferences.getInt("pref_sort_by_type", 1);
            // Runs before the radio listeners below are attached, so loading the state does not
            // trigger them.
            syncSortRadios();

            // Size is wired to SortByElementFourListener and install time to
            // SortByElementThreeListener, in line with codes 4 and 3 in syncSortRadios rather than
            // the order of these lines.
            sortAppNameRadio.setOnCheckedChangeListener(new SortByElementOneListener(this));
            sortPackageNameRadio.setOnCheckedChangeListener(new SortByElementTwoListener(this));
            sortSizeRadio.setOnCheckedChangeListener(new SortByElementFourListener(this));
            sortInstallTimeRadio.setOnCheckedChangeListener(new SortByElementThreeListener(this));

            sortAscendingRadio.setOnCheckedChangeListener(new SortByTypeOneListener(this));
            sortDescendingRadio.setOnCheckedChangeListener(new SortByTypeTwoListener(this));

            showPackageNameCheck = (CheckBox) layout.findViewById(R.id.dialog_show_package_name_cb);
            showSizeCheck = (CheckBox) layout.findViewById(R.id.dialog_show_size_cb);
            showStatusCheck = (CheckBox) layout.findViewById(R.id.dialog_show_status_cb);
            showInstallTimeCheck = (CheckBox) layout.findViewById(R.id.dialog_show_install_time_cb);

            // Every column defaults to shown.
            showPackageName = preferences.getBoolean("pref_show_package_name", true);
            showSize = preferences.getBoolean("pref_show_size", true);
            showStatus = preferences.getBoolean("pref_show_status", true);
            showInstallTime = preferences.getBoolean("pref_show_install_time", true);
            syncShowCheckboxes();

            showPackageNameCheck.setOnCheckedChangeListener(new ShowPackageNameListener(this));
            showSizeCheck.setOnCheckedChangeListener(new ShowSizeListener(this));
            showStatusCheck.setOnCheckedChangeListener(new ShowStatusListener(this));
            showInstallTimeCheck.setOnCheckedChangeListener(new ShowInstallTimeListener(this));

            builder.setPositiveButton(
                    getString(R.string.ok_button),
                    new SavePreferencesClickListener(this));

            // Kept in the dialog field, which the filename dialog also uses. onDestroy dismisses
            // whichever dialog is current.
            dialog = builder.create();
            dialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checks only the radio whose code matches. For example, sortByElement 4 with sortByType 2
     * leaves only size and descending checked. A code outside 1–4 or 1–2, such as the initial 0,
     * leaves every radio in that group unchecked.
     */
    final void syncSortRadios() {
        if (sortByElement == 1) {
            sortAppNameRadio.setChecked(true);
        } else {
            sortAppNameRadio.setChecked(false);
        }
        if (sortByElement == 2) {
            sortPackageNameRadio.setChecked(true);
        } else {
            sortPackageNameRadio.setChecked(false);
        }
        if (sortByElement == 4) {
            sortSizeRadio.setChecked(true);
        } else {
            sortSizeRadio.setChecked(false);
        }
        if (sortByElement == 3) {
            sortInstallTimeRadio.setChecked(true);
        } else {
            sortInstallTimeRadio.setChecked(false);
        }

        if (sortByType == 1) {
            sortAscendingRadio.setChecked(true);
        } else {
            sortAscendingRadio.setChecked(false);
        }
        if (sortByType == 2) {
            sortDescendingRadio.setChecked(true);
        } else {
            sortDescendingRadio.setChecked(false);
        }
    }

    /**
     * Builds the format label and a matching sample name from the current flags, adding each part
     * with a trailing underscore and then replacing the last underscore with .apk. With the
     * defaults, app name and version name, the label becomes AppName_VersionName.apk and the
     * sample becomes RootUninstaller_1.0.4.apk.
     */
    final void updateFilenameExample(){
        String text = "";
        String example = "";
        if(useAppName){
            text += "AppName_";
            example += "RootUninstaller_";
        }
        if(usePackageName){
            text += "PackgeName_";
            example += "com.example.rootuninstaller_";
        }
        if(useVersionName){
            text += "VersionName_";
            example += "1.0.4_";
        }
        if(useVersionCode){
            text += "VersionCode_";
            example += "5_";
        }
        // With no flag set, both strings stay empty and no .apk is added. The check also keeps
        // substring from getting an end index of -1.
        if(text.length() > 0){
            text = text.substring(0, text.length() - 1);
            text += ".apk";
            example = example.substring(0, example.length() - 1);
            example += ".apk";
        }

        // These TextViews are set only once showFilenameFormatDialog has inflated its layout, and
        // that is where the listeners calling this method are attached.
        filenameFormatText.setText(text);
        filenameExampleText.setText(example);
    }

    /**
     * Produces the same label as updateFilenameExample, but first reloads the flags from
     * preferences, which overwrites any unsaved in-memory changes. setupViews uses it to show the
     * stored format.
     */
    final String buildFilenameFormat(){
        loadFilenameFormat();
        String text = "";
        if(useAppName){
            text += "AppName_";
        }
        if(usePackageName){
            text += "PackgeName_";
        }
        if(useVersionName){
            text += "VersionName_";
        }
        if(useVersionCode){
            text += "VersionCode_";
        }
        if(text.length() > 0){
            text = text.substring(0, text.length() - 1);
            text += ".apk";
        }

        return text;
    }

    /**
     * Assigned in showFilenameFormatDialog and written by updateFilenameExample.
     */
    private TextView filenameFormatText, filenameExampleText;

    /**
     * Opens the filename-format dialog. The flags are reloaded from preferences, each checkbox is
     * set to its flag before its listener is attached, and the example is filled in once before
     * the dialog shows. OK and Cancel go to FilenameFormatOkListener and
     * FilenameFormatCancelListener.
     */
    public void showFilenameFormatDialog(){
        // custom dialog
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);

            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.dialog_apk_more_func_batch_rename, null);
            builder.setView(layout);
            builder.setCancelable(true);
            builder.setTitle("Filename format");

            loadFilenameFormat();
            filenameFormatText = (TextView) layout.findViewById(R.id.batch_rename_format_tv);
            filenameExampleText = (TextView) layout.findViewById(R.id.batch_rename_example_tv);

            CheckBox appNameCb = (CheckBox) layout.findViewById(R.id.batch_rename_app_name_cb);
            appNameCb.setChecked(useAppName);
            // Each listener receives its own checkbox so it can re-check that box when it refuses
            // a change.
            appNameCb.setOnCheckedChangeListener(new AppNameCheckListener(this, appNameCb));

            CheckBox packageNameCb = (CheckBox) layout.findViewById(R.id.batch_rename_package_name_cb);
            packageNameCb.setChecked(usePackageName);
            packageNameCb.setOnCheckedChangeListener(new PackageNameCheckListener(this, packageNameCb));

            CheckBox versionNameCb = (CheckBox) layout.findViewById(R.id.batch_rename_version_name_cb);
            versionNameCb.setChecked(useVersionName);
            versionNameCb.setOnCheckedChangeListener(new VersionNameCheckListener(this, versionNameCb));

            CheckBox versionCodeCb = (CheckBox) layout.findViewById(R.id.batch_rename_version_code_cb);
            versionCodeCb.setChecked(useVersionCode);
            versionCodeCb.setOnCheckedChangeListener(new VersionCodeCheckListener(this, versionCodeCb));

            builder.setPositiveButton(
                    getString(R.string.ok_button),
                    new FilenameFormatOkListener(this));

            builder.setNegativeButton(
                    getString(R.string.cancel_button),
                    new FilenameFormatCancelListener(this));

            // Called after the TextViews are found, so the labels match the loaded flags when the
            // dialog opens.
            updateFilenameExample();
            // Kept in the dialog field so the OK and Cancel listeners can dismiss it.
            dialog = builder.create();
            dialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Spinner positions 0, 1 and 2 correspond to the stored patterns MMM d, yyyy, dd-MM-yyyy and
     * MM/dd/yyyy.
     */
    public void setupDatetimeSpinner(){
        datetimeSpinner = (Spinner) findViewById(R.id.datetime_format_spinner);
        List<String> dateTimeFormats = new ArrayList<>();
        dateTimeFormats.add("[MMM d, yyyy] (Ex: Mar 17, 2017)");
        dateTimeFormats.add("[dd-MM-yyyy] (Ex: 17-03-2017)");
        dateTimeFormats.add("[MM/dd/yyyy] (Ex: 03/17/2017)");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, dateTimeFormats);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        datetimeSpinner.setAdapter(dataAdapter);

        String dateTimeFormat = preferences.getString("setting_datetime_format", "MMM d, yyyy");
        // Any stored value other than the two patterns tested here, including the default, selects
        // position 0.
        if(dateTimeFormat.equals("dd-MM-yyyy")){
            datetimeSpinner.setSelection(1);
        }
        else if(dateTimeFormat.equals("MM/dd/yyyy")){
            datetimeSpinner.setSelection(2);
        }
        else{
            datetimeSpinner.setSelection(0);
        }

        datetimeSpinner.setOnItemSelectedListener(new DateFormatSelectedListener(this));
    }

    public void setupFirstPageSpinner(){
        firstPageSpinner = (Spinner) findViewById(R.id.select_first_page_spinner);
        List<String> pages = new ArrayList<>();
        pages.add("Installed Tab");
        pages.add("System Tab");
        pages.add("APK Tab");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, pages);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        firstPageSpinner.setAdapter(dataAdapter);

        // The stored index is used directly as the spinner position. FirstPageSpinnerListener
        // stores the selected position under the same key, so 0 is Installed, 1 is System and 2 is
        // APK.
        int firstPageSetting = preferences.getInt("setting_select_first_page", 0);
        firstPageSpinner.setSelection(firstPageSetting);

        firstPageSpinner.setOnItemSelectedListener(new FirstPageSpinnerListener(this));
    }

    /**
     * Finds each widget in the activity layout, fills it from preferences and attaches its
     * listener. Preferences must already be assigned.
     */
    void setupViews() {
        autoBackupCheck = (CheckBox) findViewById(R.id.setting_backup_cb);
        // The listener is attached before setChecked. If the stored value differs from the box's
        // current state, that change fires the listener, which writes the same value back.
        autoBackupCheck.setOnCheckedChangeListener(new AutoBackupCheckListener(this));
        autoBackupCheck.setChecked(preferences.getBoolean("auto_backup_apk_before_uninstall", true));

        editBackupPathButton = (Button) findViewById(R.id.setting_edit_backup_path_bt);
        editBackupPathButton.setOnClickListener(new OpenFileExplorerListener(this));
        openBackupPathButton = (Button) findViewById(R.id.setting_open_backup_path_bt);
        openBackupPathButton.setOnClickListener(new OpenFolderClickListener(this));
        backupPathEdit = (EditText) findViewById(R.id.setting_edit_backup_path_et);
        // Falls back to the bare folder name Root_Uninstaller_Backup when no path is stored.
        backupPathEdit.setText(preferences.getString("setting_backup_folder_path", "Root_Uninstaller_Backup"));

        sortButton = (Button) findViewById(R.id.setting_sort_bt);
        sortButton.setOnClickListener(new SortButtonClickListener(this));
        displayButton = (Button) findViewById(R.id.setting_dislay_bt);
        displayButton.setOnClickListener(new DisplayButtonClickListener(this));

        appNameFormatText = (TextView) findViewById(R.id.setting_app_name_backup_format_tv);
        // Shows the saved format, using flags read fresh from preferences.
        appNameFormatText.setText(buildFilenameFormat());
        formatButton = (Button) findViewById(R.id.setting_app_name_backup_format_bt);
        formatButton.setOnClickListener(new FilenameFormatClickListener(this));

        setupDatetimeSpinner();
        setupFirstPageSpinner();
    }
}
