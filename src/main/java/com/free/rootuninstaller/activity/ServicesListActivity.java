/*
 * Shows a copy of MainActivity.appServices in a list, with a master switch, a search box and a
 * detail dialog for each service. onCreate copies the shared list and wires the adapter, the
 * switch and the item click handler, and onCreateOptionsMenu attaches the search view.
 * showServiceDialog reads a service's live enabled state and offers either an enable or a disable
 * button, plus a web search. ServiceToggleTask enables or disables every listed service through
 * RootCommands in the background, then refreshes the adapter and reports any failure.
 */
package com.free.rootuninstaller.activity;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.MyApplication;
import com.free.rootuninstaller.config.RootCommands;
import com.google.android.gms.ads.InterstitialAd;

import java.net.URLEncoder;
import java.util.ArrayList;

import app.adapter.ServiceListAdapter;
import app.data.Preferences;
import app.data.ServiceInfo;
import app.dialog.ProgressDialogTask;
import app.dialog.ServiceUtils;

/**
 * Lists the services in MainActivity.appServices and lets the user inspect, search, enable or
 * disable them.
 */
public class ServicesListActivity extends BaseActivity
{
    /**
     * Backs the list view; ServiceToggleTask calls notifyDataSetChanged on it after each run.
     */
    ServiceListAdapter adapter;
    /**
     * The activity's own copy of the shared list; both the adapter and ServiceToggleTask iterate
     * it.
     */
    ArrayList<ServiceInfo> services;

    private Switch allSwitch;
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryListener;
    private InterstitialAd interstitialAd;
    private ListView listView;
    private Preferences preferences;
    private MyApplication app;
    /**
     * Holds the last detail dialog so that onDestroy can dismiss it.
     */
    private AlertDialog dialog;


    @Override
    public void onBackPressed()
    {
        // While the app is not ready and an interstitial is loaded, pressing back shows the ad
        // instead of leaving the activity.
        if (!app.getReady() && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list);
        app = (MyApplication) getApplication();

        // finish() only schedules the close, so the setup below still runs; the null branch keeps
        // services non-null for that setup.
        if(MainActivity.appServices == null || MainActivity.appServices.size() == 0)
        {
            finish();
        }

        if(MainActivity.appServices != null)
        {
            // The list is copied, so later changes to the shared appServices do not alter it.
            services = new ArrayList<>(MainActivity.appServices);
        }	else
        {
            services = new ArrayList<>();
        }

        setTitle(MainActivity.currentAppName + " Services");

        preferences = Preferences.getInstance(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);

        allSwitch = (Switch) findViewById(R.id.service_all_sw);
        // Becomes true if any non-null service is disabled; an empty or all-enabled list leaves it
        // false.
        boolean anyDisabled = false;
        try
        {
            for(ServiceInfo info : services) {
                if(info != null && info.disabled) {
                    anyDisabled = true;
                    break;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Checked means every service is enabled. The state is set before the listener is
        // attached, so this initial setChecked triggers no callback.
        allSwitch.setChecked(!anyDisabled);
        allSwitch.setOnCheckedChangeListener(new AllServicesSwitchListener(this));

        listView = (ListView) findViewById(R.id.services_listview);
        adapter = new ServiceListAdapter(this, R.layout.row_detail_service, services);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ServiceItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main_widget, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // If the menu item or its action view is missing, no query listener is set.
        if(item != null) {
            searchView = (SearchView) item.getActionView();
        }

        if(searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            queryListener = new ServiceSearchQueryListener(this);

            searchView.setOnQueryTextListener(queryListener);
        }

        return super.onCreateOptionsMenu(menu);
    }

    public void CopyPressed(View view) {
        try
        {
            // The clicked view must be a TextView; any other view throws a cast error, which the
            // catch only prints.
            TextView textView = (TextView) view;
            String text = textView.getText().toString();

            // Releases before Honeycomb use the older text-only clipboard call; later releases set
            // a plain-text ClipData.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(text);
            } else
            {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("WPR", text);
                clipboardManager.setPrimaryClip(clipData);
            }
            Toast.makeText(this, "Copied to clipboard: " + text, Toast.LENGTH_LONG).show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The fields are filled inside a try, so a failing lookup is logged to Crashlytics and the
     * dialog still opens with the fields that were set.
     */
    public void showServiceDialog(final ServiceInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = this.getLayoutInflater();
        View inflaterView = inflater.inflate(R.layout.dialog_detail_service, null);

        try {
            if(info.name != null)
                ((TextView) inflaterView.findViewById(R.id.dt_service_name)).setText("" + info.name);

            // The state is queried live through ServiceUtils rather than read from info.disabled.
            boolean isActive = ServiceUtils.isComponentEnabled(this, info.packageName, info.className);
            if(!isActive) ((TextView) inflaterView.findViewById(R.id.dt_service_state)).setText("disabled");
            else ((TextView) inflaterView.findViewById(R.id.dt_service_state)).setText("enabled");

            if(info.running) ((TextView) inflaterView.findViewById(R.id.dt_service_running)).setText("Yes");
            else ((TextView) inflaterView.findViewById(R.id.dt_service_running)).setText("No");

            if(info.className != null) ((TextView) inflaterView.findViewById(R.id.dt_class_name)).setText("" + info.className);
            if(info.packageName != null) ((TextView) inflaterView.findViewById(R.id.dt_package_name)).setText("" + info.packageName);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        builder.setView(inflaterView);
        builder.setCancelable(true);

        // The state is queried again for the button: an enabled component gets the disable button
        // and a disabled one gets the enable button.
        boolean isActive = ServiceUtils.isComponentEnabled(this, info.packageName, info.className);
        if(isActive)
            builder.setPositiveButton(R.string.disable_button, new DisableServiceClickListener(this, info));
        else
            builder.setPositiveButton(R.string.enable_button, new EnableServiceClickListener(this, info));

        builder.setNegativeButton("Google It", new SearchServiceClickListener(this, info));

        // A later call replaces this reference, so only the newest dialog is dismissed in
        // onDestroy.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Builds the query "What is <name> service Android"; for the name "Sync" this gives "What is
     * Sync service Android".
     */
    public void searchServiceOnWeb(String name, String pkgName) {
        String query = "What is " + name + " service Android";
        try {
            // Tries the system web-search intent first; if starting it throws, the fallback opens
            // a browser search instead.
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, query);
            startActivity(intent);
        } catch (Exception googleSearchException) {
            String google_search = "https://www.google.com/?gws_rd=ssl#q=";
            try {
                // The query is URL-encoded as UTF-8 and appended to the search URL; if this also
                // fails, a toast asks the user to enable the Google search package.
                google_search = google_search + URLEncoder.encode(query, "utf-8");
                Intent google_intent = new Intent(Intent.ACTION_VIEW);
                google_intent.setData(Uri.parse(google_search));
                startActivity(google_intent);
            } catch (Exception e2) {
                e2.printStackTrace();
                Toast.makeText(this, "Enable package [com.google.android.googlequicksearchbox] before using Google Search function!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Enables or disables every listed service off the UI thread, depending on the flag passed to
     * the constructor.
     */
    class ServiceToggleTask extends ProgressDialogTask {
        private boolean enable;
        // False once the device refuses a service; the user is told after the loop.
        private boolean allDone = true;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                for(ServiceInfo info : services) {
                    if(info != null) {
                        // Each component is addressed as package/class. &= does not short-circuit,
                        // so every remaining service still gets its command after one fails, and a
                        // single false keeps allDone false.
                        if (enable) allDone &= RootCommands.enablePackage(ServicesListActivity.this, info.packageName + "/" + info.className);
                        else allDone &= RootCommands.disablePackage(ServicesListActivity.this, info.packageName + "/" + info.className);
                    }
                }
            } catch (Exception e) {
                // An exception ends the loop early; later services are skipped and allDone keeps
                // the value it had so far.
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return null;
        }

        ServiceToggleTask(boolean enable) {
            super(ServicesListActivity.this);
            this.enable = enable;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                adapter.notifyDataSetChanged();
                // The adapter is refreshed first, then one toast covers any number of failed
                // services.
                if (!allDone) Toast.makeText(ServicesListActivity.this, R.string.service_error, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
