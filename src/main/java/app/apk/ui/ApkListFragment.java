/*
 * Shows the APK files from MainActivity.apkFiles as a selectable list and runs single-file and
 * batch actions on them: install, delete, move, rename and selection by version category. The list
 * is a copy of that static list, rebuilt by onCreateView and reloadList, and each AppInfo carries
 * its own selected flag that the buttons, category checkboxes and batch install task read. Each
 * listener it creates is given this fragment and calls back into its package-private fields and
 * methods. Every dialog it opens is kept in the one dialog field. After a file changes, it raises
 * the reload flag in the activity's prefs and calls activity.reloadAppList.
 */
package app.apk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ApkListAdapter;
import app.data.AppInfo;
import app.dialog.DrawableUtil;
import app.dialog.FileUtils;
import app.dialog.ProgressDialogTask;

import root.check.RootChecker;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;
import com.free.rootuninstaller.activity.MainActivity;
import com.free.rootuninstaller.config.RootCommands;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class ApkListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreate; the listeners reach prefs, packageManager and reloadAppList through it, so
     * it must be set before any of them run.
     */
    MainActivity activity;
    // View
    private ListView listView;
    /**
     * Holds the dialog shown last by this fragment or DeleteClickListener; onDestroy and
     * DismissClickListener dismiss through it, so opening a new dialog drops the reference to the
     * previous one.
     */
    AlertDialog dialog;
    private Button deleteButton, installButton;
    private RelativeLayout moreFuncLayout;
    // Adapter
    private ApkListAdapter listAdapter;
    /**
     * The fragment's copy of MainActivity.apkFiles; new ArrayList copies references, so each
     * AppInfo here, with its selected flag, is the same object as in the source list.
     */
    ArrayList<AppInfo> apkList;
    /**
     * Entry for the single-file move; a result for request 101 is ignored while this is null.
     */
    AppInfo currentApk;
    // Handle swipe pull to refresh
    private SwipeRefreshLayout refreshLayout;
    // Menu item and rename flag
    CheckBox newerCheck, installedCheck, olderCheck, otherCheck;
    private CheckBox allCheck;
    private TextView formatText;
    private TextView exampleText;

    /**
     * Parts included in the batch-rename name format; all start on and persist between dialog
     * openings, since the checkboxes are initialised from them.
     */
    boolean appNameChecked = true, packageNameChecked = true, versionNameChecked = true, versionCodeChecked = true;
    /**
     * States of the category checkboxes in the more-functions dialog; resetSelectionFlags clears
     * them before that dialog builds its boxes, so it always opens with every box unchecked.
     */
    boolean allSelected = false, newerSelected = false, installedSelected = false, olderSelected = false, otherSelected = false;

    /**
     * Handed to ApkListAdapter so the rows can send messages that ApkHandler handles with a
     * reference to this fragment.
     */
    private Handler handler = new ApkHandler(this);

    // Get result from file explorer
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Only confirmed picks are handled; the target folder comes from the GetPath extra, and
        // request code 102 means a batch move while 101 means a single move.
        if (resultCode == Activity.RESULT_OK) {
            // Batch move file(s)
            if (requestCode == 102) {
                try {
                    // Get path to file
                    String outputDestination = data.getStringExtra("GetPath");
                    boolean allMoved = true;

                    // Each selected entry is moved as copy-then-delete under its existing file
                    // name. A file that no longer exists is skipped without counting as a failure.
                    // A failed copy keeps the original and clears allMoved, so one failure gives
                    // the failure toast even when the other files moved.
                    for (AppInfo selected : apkList) {
                        if(selected.isSelected()) {
                            // Get file from path
                            File sourceFile = selected.getFile();
                            if (!sourceFile.exists())
                                continue;
                            // Copy file to new path
                            String filePath = selected.getPath();
                            // Delete original file
                            if (FileUtils.copyFile(sourceFile, new File(outputDestination, new File(filePath).getName())))
                                FileUtils.deleteFile(filePath);
                            else
                                allMoved = false;
                        }
                    }
                    // Reset check menu and batch action
                    resetSelectionFlags();
                    Toast.makeText(activity, allMoved ? "Move file(s) to folder successful! Tap on app to show detail information!"
                            : "Can not move file(s)!", Toast.LENGTH_LONG).show();
                    if (activity.prefs != null)
                        activity.prefs.putBoolean("reload_all_app_info_flag", true);
                    activity.reloadAppList(2);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    // Also reached when data or its extra is null; files moved before the
                    // exception stay moved, and no reload is requested.
                    Toast.makeText(activity, "Can not move file(s)!\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            // Move single file action
            else if (requestCode == 101 && currentApk != null) {
                try {
                    // Get file from path
                    String outputDestination = data.getStringExtra("GetPath");
                    String filePath = currentApk.getPath();
                    // Copy file to new path, then delete original file; a failed copy ends in the catch below
                    if (!FileUtils.copyFile(currentApk.getFile(), new File(outputDestination, new File(filePath).getName())))
                        throw new IOException("Can not copy " + filePath);
                    // Runs only after a successful copy, so a copy failure leaves the original in
                    // place.
                    FileUtils.deleteFile(filePath);
                    // Reset check menu and batch action
                    resetSelectionFlags();
                    Toast.makeText(activity, "Move file successful! Tap on app to show detail information!", Toast.LENGTH_LONG).show();
                    if (activity.prefs != null)
                        activity.prefs.putBoolean("reload_all_app_info_flag", true);
                    activity.reloadAppList(2);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    Toast.makeText(activity, "Move file unsuccessful!\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for this fragment and its listeners; the cast throws ClassCastException if the
        // hosting activity is not a MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_listapp_apk, container, false);
        // Setup list view
        listView = (ListView) view.findViewById(R.id.listview);
        // Clear old list
        if (apkList != null)
            apkList.clear();
        // Get list apps
        apkList = new ArrayList<>(MainActivity.apkFiles);
        // Build view
        listAdapter = new ApkListAdapter(getActivity(), R.layout.row_detail_apk, apkList, handler);
        // The adapter holds this list object; reloadList later gives it a replacement through
        // setItems.
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new ApkListItemClickListener(this));
        // Delete file button
        deleteButton = (Button) view.findViewById(R.id.delete_btn);
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        // Install file button
        installButton = (Button) view.findViewById(R.id.install_btn);
        installButton.setOnClickListener(new InstallClickListener(this));
        // Config more menu
        moreFuncLayout = (RelativeLayout) view.findViewById(R.id.apk_more_func_rl);
        try {
            // The more-functions bar copies the install button's colour. If that background is not
            // a ColorDrawable, for example a ripple or shape, the cast throws, the bar keeps its
            // layout colour and view setup carries on.
            ColorDrawable cd = (ColorDrawable) installButton.getBackground();
            moreFuncLayout.setBackgroundColor(cd.getColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
        moreFuncLayout.setOnClickListener(new MoreFuncClickListener(this));
        // Setup pull refresh
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog this fragment left open and drops the reference, so showDetailDialog's
        // null check finds nothing to dismiss.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    // Update show format name after rename
    final void updateRenameExample() {
        // Builds the format label and a sample name in step, each part followed by an underscore;
        // for example, with only app name and version code on, this gives AppName_VersionCode.apk
        // and RootUninstaller_5.apk.
        String result = "";
        String example = "";
        if (appNameChecked) {
            result += "AppName_";
            example += "RootUninstaller_";
        }
        if (packageNameChecked) {
            result += "PackgeName_";
            example += "com.example.rootuninstaller_";
        }
        if (versionNameChecked) {
            result += "VersionName_";
            example += "1.0.4_";
        }
        if (versionCodeChecked) {
            result += "VersionCode_";
            example += "5_";
        }
        // The last underscore becomes .apk; with no part checked, both labels are set to empty
        // text.
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1) + ".apk";
            example = example.substring(0, example.length() - 1) + ".apk";
        }
        // formatText and exampleText are assigned only in showBatchRenameDialog, so this must run
        // after that dialog's layout is inflated.
        formatText.setText(result);
        exampleText.setText(example);
    }

    // Update number of select file
    private void updateCheckBoxLabels() {
        // Puts each entry in exactly one category by its installed version code: -1 is Other,
        // equal to the file's is Installed, lower is Newer and higher is Older; for example,
        // installed 5 with file 7 counts as Newer. The checkboxes must already exist, so this
        // needs showMoreFuncDialog to have found them.
        int numNew = 0, numNewChecked = 0, numOld = 0, numOldChecked = 0, numInstall = 0, numInstallChecked = 0, numOther = 0, numOtherChecked = 0;
        for(AppInfo selected : apkList) {
            // Count other
            if (selected.getInstalledVersionCode() == -1) {
                numOther++;
                if (selected.isSelected())
                    numOtherChecked++;
            }
            // Count installed
            else if (selected.getInstalledVersionCode() == selected.getVersionCode()) {
                numInstall++;
                if (selected.isSelected())
                    numInstallChecked++;
            }
            // Count newer
            else if (selected.getInstalledVersionCode() < selected.getVersionCode() && selected.getInstalledVersionCode() != -1) {
                numNew++;
                if (selected.isSelected())
                    numNewChecked++;
            }
            // Count old
            else {
                numOld++;
                if (selected.isSelected())
                    numOldChecked++;
            }
        }
        // Update total
        newerCheck.setText("[Newer] (Total: " + numNew + ", Selected:" + numNewChecked + ")");
        installedCheck.setText("[Installed] (Total: " + numInstall + ", Selected:" + numInstallChecked + ")");
        olderCheck.setText("[Older] (Total: " + numOld + ", Selected:" + numOldChecked + ")");
        otherCheck.setText("[Other] (Total: " + numOther + ", Selected:" + numOtherChecked + ")");
        // The categories don't overlap, so the four selected counts add up to the total selected.
        allCheck.setText("[All] (Total: " + apkList.size() + ", Selected:" + (numOtherChecked + numOldChecked + numInstallChecked + numNewChecked) + ")");
    }

    // Check some file was selected
    final boolean hasSelection() {
        // Stops at the first selected entry; when there is none, it shows the toast itself and
        // returns false, so callers need no message of their own.
        boolean isSelected = false;
        for(AppInfo selected : apkList) {
            if(selected.isSelected()) {
                isSelected = true;
                break;
            }
        }
        // Check user has selected something to batch rename or not
        if (!isSelected)
            Toast.makeText(activity, "Please select at least one file!", Toast.LENGTH_LONG).show();
        return isSelected;
    }

    // Reset check all context menu
    final void resetSelectionFlags() {
        // Clears only the checkbox flags; each AppInfo keeps its selected state, so entries can
        // stay selected while the next more-functions dialog shows every box unchecked.
        allSelected = false;
        newerSelected = false;
        installedSelected = false;
        olderSelected = false;
        otherSelected = false;
    }

    final void showSelectPackageDialog() {
        // Notice shown by the Delete and Install buttons when nothing is selected; its OK button
        // dismisses it through DismissClickListener.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.select_package_to_uninstall_title));
        builder.setMessage(getString(R.string.select_package_to_uninstall_content_2));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok_button, new DismissClickListener(this));
        dialog = builder.create();
        dialog.show();
    }

    public void showMoreFuncDialog() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final View layout = activity.getLayoutInflater().inflate(R.layout.dialog_apk_more_func, null);
            builder.setView(layout);
            builder.setCancelable(true);

            // Reset state
            resetSelectionFlags();

            // Get installed version code for each package not resolved yet
            for (AppInfo selected : apkList) {
                // Zero means the installed version has not been looked up yet. getPackageInfo
                // throws NameNotFoundException for a package that isn't installed, which leaves
                // packageInfo null and stores -1; the category code reads -1 as Other. Resolved
                // entries are skipped on later openings.
                if(selected.getInstalledVersionCode() != 0)
                    continue;
                PackageInfo packageInfo = null;
                try {
                    packageInfo = activity.packageManager.getPackageInfo(selected.getPackageName(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (packageInfo != null)
                    selected.setInstalledVersionCode(packageInfo.versionCode);
                else selected.setInstalledVersionCode(-1);
            }

            // Newer check box
            newerCheck = (CheckBox) layout.findViewById(R.id.apk_more_select_newer);
            // setChecked runs before the listener is attached, so restoring the state doesn't fire
            // selectByFilter or change any selection.
            newerCheck.setChecked(newerSelected);
            newerCheck.setOnCheckedChangeListener(new NewerCheckListener(this));

            // Installed check box
            installedCheck = (CheckBox) layout.findViewById(R.id.apk_more_select_installed);
            installedCheck.setChecked(installedSelected);
            installedCheck.setOnCheckedChangeListener(new InstalledCheckListener(this));

            // Older app check box
            olderCheck = (CheckBox) layout.findViewById(R.id.apk_more_select_older);
            olderCheck.setChecked(olderSelected);
            olderCheck.setOnCheckedChangeListener(new OlderCheckListener(this));

            // Other check
            otherCheck = (CheckBox) layout.findViewById(R.id.apk_more_select_other);
            otherCheck.setChecked(otherSelected);
            otherCheck.setOnCheckedChangeListener(new OtherCheckListener(this));

            // All setting flag
            allCheck = (CheckBox) layout.findViewById(R.id.apk_more_select_all);
            allCheck.setChecked(allSelected);
            allCheck.setOnCheckedChangeListener(new SelectAllListener(this));

            // Update number of app in each category
            updateCheckBoxLabels();

            // Batch move
            Button moveFilesButton = (Button) layout.findViewById(R.id.apk_more_move_file_bt);
            moveFilesButton.setOnClickListener(new OpenFileExplorerListener(this));

            // Batch rename
            Button batchRenameButton = (Button) layout.findViewById(R.id.apk_more_batch_rename_bt);
            batchRenameButton.setOnClickListener(new BatchRenameClickListener(this));

            // Remove duplicate install old app
            Button deleteDuplicateButton = (Button) layout.findViewById(R.id.apk_more_delete_duplicate_bt);
            deleteDuplicateButton.setOnClickListener(new DeleteDuplicatesListener(this));

            // Dismiss button
            builder.setNegativeButton(getString(R.string.cancel_button), new DialogDismissListener(this));

            this.dialog = builder.create();
            this.dialog.show();

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    // Batch rename setting dialog
    public void showBatchRenameDialog() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final View layout = activity.getLayoutInflater().inflate(R.layout.dialog_apk_more_func_batch_rename, null);
            builder.setView(layout);
            builder.setCancelable(true);
            builder.setTitle("Rename");

            formatText = (TextView) layout.findViewById(R.id.batch_rename_format_tv);
            exampleText = (TextView) layout.findViewById(R.id.batch_rename_example_tv);

            CheckBox appNameCB = (CheckBox) layout.findViewById(R.id.batch_rename_app_name_cb);
            appNameCB.setChecked(appNameChecked);
            appNameCB.setOnCheckedChangeListener(new AppNameCheckListener(this, appNameCB));

            CheckBox packageNameCB = (CheckBox) layout.findViewById(R.id.batch_rename_package_name_cb);
            packageNameCB.setChecked(packageNameChecked);
            packageNameCB.setOnCheckedChangeListener(new PackageNameCheckListener(this, packageNameCB));

            CheckBox versionNameCB = (CheckBox) layout.findViewById(R.id.batch_rename_version_name_cb);
            versionNameCB.setChecked(versionNameChecked);
            versionNameCB.setOnCheckedChangeListener(new VersionNameCheckListener(this, versionNameCB));

            CheckBox versionCodeCB = (CheckBox) layout.findViewById(R.id.batch_rename_version_code_cb);
            versionCodeCB.setChecked(versionCodeChecked);
            versionCodeCB.setOnCheckedChangeListener(new VersionCodeCheckListener(this, versionCodeCB));

            // The positive button is labelled Cancel and the negative one runs the batch rename.
            builder.setPositiveButton(getString(R.string.cancel_button), new CancelListener(this));
            builder.setNegativeButton(getString(R.string.batch_rename_button), new BatchRenameListener(this));

            // Called only after formatText and exampleText are assigned above, since it writes to
            // both.
            updateRenameExample();
            dialog = builder.create();
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reloadList() {
        // Does nothing until onCreateView has made the adapter. Otherwise it empties the old copy,
        // takes a fresh copy of MainActivity.apkFiles and hands it to the adapter, so entries
        // added to or removed from that list appear.
        if (listAdapter != null) {
            if (apkList != null)
                apkList.clear();
            // Get list apps
            apkList = new ArrayList<>(MainActivity.apkFiles);
            listAdapter.setItems(apkList);
        }
    }

    // Select by filter
    void selectByFilter(int filter, boolean selected) {
        // Filter codes are 0 all, 1 newer, 2 installed, 3 older and 4 other. Only matching entries
        // change, so unticking Newer clears the newer entries and leaves other selections alone.
        // An unknown code changes nothing but still refreshes the labels and list.
        for(AppInfo item : apkList) {
            if (filter == 0) {
                item.setSelected(selected);
            }
            // Select newer
            else if (filter == 1) {
                if (item.getVersionCode() > item.getInstalledVersionCode() && item.getInstalledVersionCode() != -1)
                    item.setSelected(selected);
            }
            // Select installed
            else if (filter == 2) {
                if (item.getVersionCode() == item.getInstalledVersionCode())
                    item.setSelected(selected);
            }
            // Select older
            else if (filter == 3) {
                if (item.getVersionCode() < item.getInstalledVersionCode())
                    item.setSelected(selected);
            }
            // Select other
            else if (filter == 4) {
                if (item.getInstalledVersionCode() == -1)
                    item.setSelected(selected);
            }
        }
        updateCheckBoxLabels();
        // Labels are updated first; then the list is rebuilt and passed to the adapter with the
        // new selection.
        reloadList();
    }

    // Install single apk file
    private void installApk(AppInfo appInfo) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //use FileProvider if android SDK >= 7.0
                Uri apkUri = getApkUri(getActivity(), new File(appInfo.getFile().getPath()));
                Intent installIntent = new Intent(Intent.ACTION_VIEW).setDataAndType(apkUri, "application/vnd.android.package-archive");
                // Granting temporary
                // permission to the URI
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // start the installation of the APK
                startActivity(installIntent);

            } else { //use normal intent for android SDK < 7.0
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(appInfo.getFile().getPath())), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // start the installation of the APK
                startActivity(intent);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    // Show detail dialog
    public void showDetailDialog(final AppInfo appInfo, int pos) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View layout = activity.getLayoutInflater().inflate(R.layout.dialog_detail_apk, null);
        try {
            // Icon, size and date are worked out on first view and stored on the AppInfo, so later
            // dialogs for the same entry reuse them; a null icon, zero size or null date marks a
            // value not yet computed.
            Drawable icon = appInfo.getIcon();
            if (icon == null) {
                icon = DrawableUtil.getAppIcon(activity.packageManager, appInfo.getPackageName());
                appInfo.setIcon(icon);
            }
            if (icon != null)
                ((ImageView) layout.findViewById(R.id.dt_app_icon)).setImageDrawable(icon);
            ((TextView) layout.findViewById(R.id.dt_app_name)).setText("" + appInfo.getAppName());
            ((TextView) layout.findViewById(R.id.dt_package_name)).setText("" + appInfo.getPackageName());

            if (appInfo.getSize() == 0)
                appInfo.setSize(FileUtils.fileSizeMb(appInfo.getFile()));

            ((TextView) layout.findViewById(R.id.dt_package_size)).setText("" + appInfo.getFormattedSize() + " MB");
            ((TextView) layout.findViewById(R.id.dt_apk_version)).setText("" + appInfo.getVersionName());

            if (appInfo.getInstallDate() == null)
                appInfo.setInstallDate(new Date(appInfo.getFile().lastModified()));
            ((TextView) layout.findViewById(R.id.dt_package_last_modify)).setText("" + appInfo.getFormattedDate(activity.prefs.getString("setting_datetime_format", "MMM d, yyyy")));
            ((TextView) layout.findViewById(R.id.dt_package_path)).setText("" + appInfo.getPath());

            // Google it button
            final Button googleItButton = layout.findViewById(R.id.google_it_2_button);
            googleItButton.setOnClickListener(new SearchOnWebClickListener(this, appInfo));

            // Open Google Play button
            final Button launchAppButton = layout.findViewById(R.id.play_store_button);
            launchAppButton.setOnClickListener(new LaunchAppListener(this, appInfo));

            // Rename button
            final Button renameAppButton = layout.findViewById(R.id.rename_button);
            renameAppButton.setOnClickListener(new RenameClickListener(this, appInfo));

            // Open folder button
            final Button openFolderButton = layout.findViewById(R.id.opent_folder_button);
            openFolderButton.setOnClickListener(new OpenFolderListener(this, appInfo));

            // Build dialog
            builder.setView(layout);
            builder.setTitle("Detail");
            builder.setCancelable(true);
            builder.setNegativeButton(getString(R.string.install_button), new InstallListener(this, appInfo));
            builder.setPositiveButton(getString(R.string.delete_button), new ConfirmDeleteListener(this, appInfo));
            builder.setNeutralButton(getString(R.string.move_button), new ChooseFileListener(this, appInfo));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is built even if filling the layout threw, and shows whatever was set before
        // the failure; a dialog already held in the field is dismissed before this one replaces
        // it.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = builder.create();
        dialog.show();
    }

    public void installApkWithCheck(AppInfo appInfo) {
        // Granted root permission, use this one
        if(RootChecker.hasRootAccess()) {
            // With root, installPackage is tried first on the file path; if it reports false, the
            // standard installer intent is used, as it is without root.
            boolean isInstalled = RootCommands.installPackage(appInfo.getFile().getPath());
            // Call normal install
            if (!isInstalled)
                installApk(appInfo);
        }
        else {
            // Normal install
            installApk(appInfo);
        }
    }

    void showRenameDialog(String absolutePath) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.batch_rename_button));

        final View layout = activity.getLayoutInflater().inflate(R.layout.dialog_rename_apk, null);
        final EditText newAppName = (EditText) layout.findViewById(R.id.new_apk_name_ed);

        String fileFolder = "";
        String fileName = "";
        // Splits at the last slash; for example, /sdcard/apk/a.apk gives folder /sdcard/apk and
        // name a.apk. A path with no slash, or with only a leading one, leaves both empty and the
        // name field blank.
        int slashPos = absolutePath.lastIndexOf('/');
        if (slashPos > 0) {
            fileFolder = absolutePath.substring(0, slashPos);
            fileName = absolutePath.substring(slashPos + 1);
        }
        // Fill old file name
        newAppName.setText(fileName);

        // Dialog config
        builder.setView(layout);
        builder.setCancelable(true);
        // The listener gets the EditText itself rather than its current text, along with the
        // folder and the old name.
        builder.setPositiveButton(R.string.ok_button, new RenameApkListener(this, newAppName, fileFolder, fileName));
        builder.setNegativeButton(R.string.cancel_button, new NegativeDismissListener(this));

        dialog = builder.create();
        dialog.show();
    }

    // Get Uri file permission
    private Uri getApkUri(Context context, File apkFile) {
        // The authority is the application package name plus .provider and must match a
        // FileProvider declared for the app, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", apkFile);
    }

    public void showDeleteDialog(AppInfo appInfo) {
        // Single-file confirmation; the Delete button runs ApkDeleteListener for this entry and
        // Cancel goes to DeleteCancelListener.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.dialog_delete_title));
        builder.setMessage(getString(R.string.dialog_delete_content));
        builder.setCancelable(true);
        builder.setNegativeButton(getString(R.string.cancel_button), new DeleteCancelListener(this));
        builder.setPositiveButton(getString(R.string.delete_button), new ApkDeleteListener(this, appInfo));

        dialog = builder.create();
        dialog.show();
    }

    public void updateButtonLabels(int selectedNumber) {
        try {
            String deleteButtonLabel = getString(R.string.delete_button);
            String installButtonLabel = getString(R.string.install_button);
            // A count is appended only when positive: 3 gives Delete (3) and Install (3), while 0
            // restores the plain labels. The null checks cover calls made before onCreateView
            // assigns the buttons, and a getString failure on a detached fragment is caught.
            if(selectedNumber > 0) {
                installButtonLabel += " (" + selectedNumber + ")";
                deleteButtonLabel += " (" + selectedNumber + ")";
            }
            if(deleteButton != null)
                deleteButton.setText(deleteButtonLabel);
            if(installButton != null)
                installButton.setText(installButtonLabel);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // MainActivity.isLoading is cleared and the reload flag raised before reloadAppList(2).
        // The spinner is switched off at the end of this call, without waiting for anything the
        // reload may start.
        refreshLayout.setRefreshing(true);
        MainActivity.isLoading = false;
        if (activity.prefs != null)
            activity.prefs.putBoolean("reload_all_app_info_flag", true);
        activity.reloadAppList(2);
        reloadList();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Installs each selected entry in doInBackground; then onPostExecute shows the success toast,
     * raises the reload flag and calls reloadAppList(9).
     */
    class BatchInstallTask extends ProgressDialogTask {

        BatchInstallTask() {
            super(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                for(AppInfo appInfo : apkList) {
                    if(appInfo.isSelected())
                        installApkWithCheck(appInfo);
                }
            } catch (Exception e) {
                // An exception ends the loop, so the selected entries after it are not installed.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                Toast.makeText(activity, activity.getString(R.string.success_notify), Toast.LENGTH_LONG).show();

                if (activity.prefs != null)
                    activity.prefs.putBoolean("reload_all_app_info_flag", true);
                activity.reloadAppList(9);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
