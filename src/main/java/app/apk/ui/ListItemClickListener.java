/*
 * Opens MainActivity's detail dialog for the tapped row of InstalledAppsFragment, passing 0 as the
 * second argument.
 */
package app.apk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.crashlytics.android.Crashlytics;

import app.data.AppInfo;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final InstalledAppsFragment fragment;
    ListItemClickListener(InstalledAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes fragment.apps; an out-of-range position or a null activity throws and
        // is logged to Crashlytics instead of crashing.
        try {
            if (fragment.apps != null) {
                AppInfo item = fragment.apps.get(position);
                if (item != null)
                    fragment.activity.showDetailDialog(item, 0);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
