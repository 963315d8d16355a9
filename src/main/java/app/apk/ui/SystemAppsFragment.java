/*
 * Lists a copy of MainActivity.systemApps in a PackageListAdapter, with a remove button whose
 * label shows the selected count through SystemHandler. A pull to refresh sets the reload flag,
 * asks the activity for reload 3, and then copies systemApps again into a new list for the
 * adapter. UninstallTask backs up and uninstalls each selected app off the UI thread, then offers
 * a reboot and reloads the list. Fields left package-private are read by the click listeners in
 * this package.
 */
package app.apk.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.PackageListAdapter;
import app.data.AppInfo;
import app.data.Preferences;
import app.dialog.DialogHelper;
import app.dialog.ProgressDialogTask;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;
import com.free.rootuninstaller.activity.MainActivity;

import java.util.ArrayList;

public class SystemAppsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private PackageListAdapter adapter;
    /**
     * A copy, never MainActivity.systemApps itself. A refresh replaces it, so the adapter must be
     * given the new list through setItems.
     */
    ArrayList<AppInfo> apps;
    private Button removeButton;
    /**
     * Receives the adapter's message 0 with the selected count.
     */
    private Handler handler = new SystemHandler(this);
    /**
     * Kept so onDestroy can dismiss a dialog still on screen.
     */
    AlertDialog dialog;
    Preferences prefs;
    private ListView listView;
    MainActivity activity;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (MainActivity) this.getActivity();
        this.prefs = Preferences.getInstance(this.activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listapp, container, false);
        this.listView = (ListView)view.findViewById(R.id.listview);
        // Empties the old copy that an earlier adapter was showing; the shared static list is left
        // untouched.
        if(this.apps != null) {
            this.apps.clear();
        }

        // Copied so that clearing apps later never empties the shared static list.
        this.apps = new ArrayList<>(MainActivity.systemApps);
        this.adapter = new PackageListAdapter(this.activity, R.layout.row_detail_package, this.apps, this.handler);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new SystemListItemClickListener(this));
        this.removeButton = (Button)view.findViewById(R.id.remove_btn);
        this.removeButton.setOnClickListener(new SystemRemoveClickListener(this));
        this.swipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.activity_main_swipe_refresh_layout);
        this.swipeRefresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Tells the user to pick a package first. Its OK button is handled by SystemDismissListener.
     */
    final void showSelectPackageDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity);
        alertDialog.setTitle(this.getString(R.string.select_package_to_uninstall_title));
        alertDialog.setMessage(this.getString(R.string.select_package_to_uninstall_content));
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(R.string.ok_button, new SystemDismissListener(this));
        this.dialog = alertDialog.create();
        this.dialog.show();
    }

    /**
     * Does nothing before onCreateView has built the adapter.
     */
    public void refreshAppList() {
        if (this.adapter != null) {
            if (this.apps != null) {
                this.apps.clear();
            }
            this.apps = new ArrayList<AppInfo>(MainActivity.systemApps);
            this.adapter.setItems(this.apps);
        }
    }

    /**
     * For example, a value of 3 appends " (3)" to the uninstall_button text, while 0 or less shows
     * the bare text. The button is null before the view exists.
     */
    public void updateRemoveButtonText(int value){
        try{
            String text = this.getString(R.string.uninstall_button);
            if (value > 0) {
                text = text + " (" + value + ")";
            }
            if (this.removeButton != null) {
                this.removeButton.setText(text);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // Runs on the UI thread in one call. The flag is written before reloadAppList(3), and
        // refreshAppList then copies whatever MainActivity.systemApps holds once that call
        // returns.
        this.swipeRefresh.setRefreshing(true);
        MainActivity.isLoading = false;
        if (this.activity.prefs != null) {
            this.activity.prefs.putBoolean("reload_all_app_info_flag", true);
        }
        this.activity.reloadAppList(3);
        this.refreshAppList();
        this.swipeRefresh.setRefreshing(false);
    }

    /**
     * Iterates the current apps list in the background and reports on the UI thread through
     * onPostExecute.
     */
    class UninstallTask extends ProgressDialogTask {

        UninstallTask() {
            super(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (SystemAppsFragment.this.apps != null) {
                    // The catch sits outside the loop, so one failing app ends the loop for all
                    // apps after it.
                    for (AppInfo app : SystemAppsFragment.this.apps) {
                        if (app.isSelected()) {
                            SystemAppsFragment.this.activity.backupAndUninstall(app);
                        }
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                DialogHelper.showRebootDialog(SystemAppsFragment.this.activity);
                if (SystemAppsFragment.this.activity.prefs != null) {
                    SystemAppsFragment.this.activity.prefs.putBoolean("reload_all_app_info_flag", true);
                }
                // With auto-backup on, it reloads with code 9; otherwise with 3, as onRefresh
                // does.
                if(MainActivity.autoBackupEnabled){
                    SystemAppsFragment.this.activity.reloadAppList(9);
                }else{
                    SystemAppsFragment.this.activity.reloadAppList(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
