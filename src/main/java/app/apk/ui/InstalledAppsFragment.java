/*
 * Shows the installed-app list and drives its multi-select uninstall flow. onCreate caches the
 * MainActivity. onCreateView copies MainActivity.installedApps into apps, binds that copy to a
 * PackageListAdapter together with a handler, and wires the row, remove-button and swipe-refresh
 * listeners. The listeners in this package read apps, activity and dialog directly, so those
 * fields are package-private and depend on onCreate having run. UninstallTask walks apps, hands
 * each selected entry to activity.backupAndUninstall, and then requests a reload.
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

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;
import com.free.rootuninstaller.activity.MainActivity;

import java.util.ArrayList;

import app.adapter.PackageListAdapter;
import app.dialog.ProgressDialogTask;
import app.data.AppInfo;

public class InstalledAppsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    MainActivity activity;
    private PackageListAdapter adapter;
    private ListView listView;
    /**
     * Separate copy of MainActivity.installedApps; row positions index into it, and UninstallTask
     * reads each entry's selected flag from it.
     */
    ArrayList<AppInfo> apps;
    private Button removeButton;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds whichever dialog was shown last, either the select-package prompt or
     * RemoveClickListener's confirmation, so DismissListener and onDestroy can close it.
     */
    AlertDialog dialog;

    /**
     * Built with a reference to this fragment during field initialization and handed to the
     * PackageListAdapter in onCreateView.
     */
    private Handler handler = new InstalledHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listapp, container, false);

        listView = (ListView)view.findViewById(R.id.listview);

        // apps is rebuilt on every view creation; emptying the old copy first does not touch
        // MainActivity.installedApps, because apps is a separate list.
        if(apps!=null){
            apps.clear();
        }

        apps = new ArrayList<>(MainActivity.installedApps);

        adapter = new PackageListAdapter(getActivity(), R.layout.row_detail_package, apps, handler);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ListItemClickListener(this));

        removeButton = (Button)view.findViewById(R.id.remove_btn);
        removeButton.setOnClickListener(new RemoveClickListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs share this field, so one dismiss closes whichever is still referenced;
        // nulling it makes a repeated call skip the block.
        if (dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }

    void showSelectPackageDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.select_package_to_uninstall_title));
        builder.setMessage(getString(R.string.select_package_to_uninstall_content));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok_button, new DismissListener(this));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Does nothing before onCreateView has built the adapter; otherwise a fresh copy of
     * MainActivity.installedApps replaces apps and is passed to the adapter.
     */
    public void refreshAppList(){
        if(adapter!=null){
            if(apps!=null)
                apps.clear();

            apps = new ArrayList<>(MainActivity.installedApps);

            adapter.setItems(apps);
        }
    }

    /**
     * Display number of selected items
     * @param amount of selected items
     */
    public void updateRemoveButton(int amount){
        try {
            String text = getString(R.string.uninstall_button);
            // Example: amount 3 appends " (3)" to the uninstall_button label, while 0 or any
            // negative value shows the bare label.
            if (amount > 0) {
                text += " (" + amount + ")";
            }

            // removeButton is null until onCreateView runs; getString throws when the fragment is
            // not attached, and the catch absorbs that.
            if (removeButton != null) {
                removeButton.setText(text);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);

        // reload application list
        MainActivity.isLoading = false;

        // The flag is stored before reloadAppList(1) is called; when prefs is null, only the
        // reload call runs.
        if (activity.prefs != null) {
            activity.prefs.putBoolean("reload_all_app_info_flag", true);
        }
        activity.reloadAppList(1);

        // refresh list
        refreshAppList();
        refreshLayout.setRefreshing(false);
    }

    class UninstallTask extends ProgressDialogTask {
        UninstallTask() {
            super(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A single try wraps the whole loop, so an exception from any backupAndUninstall ends
            // it and skips the remaining selected apps; the exception is logged to Crashlytics.
            try {
                for (AppInfo appInfo : apps) {
                    if (appInfo.isSelected()) {
                        activity.backupAndUninstall(appInfo);
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            return null;

        }

        /**
         * Like SearchUninstallTask, this reloads every list afterwards.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs even when the loop stopped on an exception, because doInBackground swallows it.
            super.onPostExecute(aVoid);
            activity.prefs.putBoolean("reload_all_app_info_flag", true);
            activity.reloadAppList(9);
        }
    }
}
