/*
 * Routes taps on SystemAppsFragment's list to MainActivity's detail dialog, reading the row from
 * the fragment's apps copy.
 */
package app.apk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.crashlytics.android.Crashlytics;

import app.data.AppInfo;

/**
 * Opens the detail dialog for a tapped row of SystemAppsFragment. The position indexes fragment.apps;
 * this list passes 1.
 */
class SystemListItemClickListener implements AdapterView.OnItemClickListener {
    final SystemAppsFragment fragment;
    SystemListItemClickListener(SystemAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // An out-of-range position or a null activity throws here; the exception is logged to
        // Crashlytics and printed, so the tap does nothing.
        try {
            if (fragment.apps != null) {
                AppInfo item = fragment.apps.get(position);
                if (item != null)
                    fragment.activity.showDetailDialog(item, 1);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
