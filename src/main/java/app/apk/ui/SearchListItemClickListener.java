/*
 * Opens MainActivity's detail dialog for the tapped row of SearchAppsFragment, passing 3 as the
 * second argument.
 */
package app.apk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.crashlytics.android.Crashlytics;

import app.data.AppInfo;

class SearchListItemClickListener implements AdapterView.OnItemClickListener {
    final SearchAppsFragment fragment;
    SearchListItemClickListener(SearchAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes fragment.apps; an out-of-range position or a null activity throws and
        // is logged to Crashlytics instead of crashing the tap.
        try {
            if (fragment.apps != null) {
                AppInfo item = fragment.apps.get(position);
                if (item != null)
                    fragment.activity.showDetailDialog(item, 3);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
