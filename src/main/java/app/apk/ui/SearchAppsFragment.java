/*
 * Lists the apps in MainActivity.filteredApps and runs a multi-select uninstall over them.
 * onCreateView copies filteredApps into apps, binds that copy to a PackageListAdapter with a
 * SearchHandler, and wires the search-specific row, remove-button and swipe-refresh listeners.
 * SearchRemoveClickListener sets hasSystemApp while scanning the selection. That value becomes
 * SearchUninstallTask's reloadAll flag, which decides whether a reboot dialog follows the
 * uninstall. The listeners read apps, activity, dialog and hasSystemApp directly, so these fields
 * are package-private.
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
import app.dialog.DialogHelper;
import app.dialog.ProgressDialogTask;
import app.data.AppInfo;

public class SearchAppsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    MainActivity activity;
    private PackageListAdapter adapter;
    private ListView listView;
    /**
     * Separate copy of MainActivity.filteredApps; row positions and the uninstall loop both index
     * this list.
     */
    ArrayList<AppInfo> apps;
    private Button removeButton;
    private SwipeRefreshLayout refreshLayout;
    /**
     * True when the last remove-button scan found a selected app whose getType() is 1; each scan
     * resets it to false first.
     */
    boolean hasSystemApp = false;
    /**
     * Last dialog shown from this screen, either the select-package prompt or the uninstall
     * confirmation; SearchDismissListener and onDestroy close it through this field.
     */
    AlertDialog dialog;

    /**
     * Turns what-0 messages carrying an Integer count into updateRemoveButton calls.
     */
    private Handler handler = new SearchHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listapp, container, false);
        removeButton = (Button)view.findViewById(R.id.remove_btn);
        listView = (ListView) view.findViewById(R.id.listview);

        // Rebuilt on each view creation; emptying the old copy leaves MainActivity.filteredApps
        // untouched.
        if(apps != null){
            apps.clear();
        }

        apps = new ArrayList<>(MainActivity.filteredApps);

        adapter = new PackageListAdapter(getActivity(), R.layout.row_detail_package, apps, handler);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new SearchListItemClickListener(this));

        removeButton = (Button)view.findViewById(R.id.remove_btn);
        removeButton.setOnClickListener(new SearchRemoveClickListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.activity_main_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes whichever dialog is still referenced, then drops the reference so a second call
        // skips the block.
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
        builder.setPositiveButton(R.string.ok_button, new SearchDismissListener(this));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * No-op until onCreateView has created the adapter; otherwise a new copy of filteredApps
     * replaces apps and is handed to the adapter.
     */
    public void refreshAppList(){
        if(adapter!=null){
            if(apps!=null)
                apps.clear();

            apps = new ArrayList<>(MainActivity.filteredApps);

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
            // Example: amount 2 gives the uninstall_button label followed by " (2)", while zero
            // leaves the label bare.
            if (amount > 0) {
                text += " (" + amount + ")";
            }

            // removeButton is null before onCreateView; getString throws when the fragment is not
            // attached, and the catch absorbs that.
            if (removeButton != null) {
                removeButton.setText(text);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh here only re-copies filteredApps; unlike the installed list, it sets no
     * reload flag and calls no reloadAppList.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        refreshAppList();
        refreshLayout.setRefreshing(false);
    }

    class SearchUninstallTask extends ProgressDialogTask {
        /**
         * Copied from hasSystemApp when the task is built; when true, a reboot dialog is shown
         * once the uninstall loop finishes.
         */
        private boolean reloadAll;
        SearchUninstallTask(boolean reloadAll) {
            super(activity);
            this.reloadAll = reloadAll;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // One try covers the loop, so the first exception stops it and the remaining selected
            // apps are skipped; the exception is logged to Crashlytics, and onPostExecute still
            // runs.
            try {
                for (AppInfo appInfo : apps) {
                    if (appInfo.isSelected()) {
                        activity.backupAndUninstall(appInfo);
                    }
                }
            } catch (Exception e){
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // The reboot dialog is shown before the reload is requested; an exception in
                // either step is printed and ends the method.
                if (reloadAll) {
                    DialogHelper.showRebootDialog(activity);
                }
                // reload application list
                if (activity.prefs != null) {
                    // The full-reload flag is set only when prefs exists, but reloadAppList(9) is
                    // called either way.
                    activity.prefs.putBoolean("reload_all_app_info_flag", true);
                }
                activity.reloadAppList(9);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
