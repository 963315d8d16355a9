/*
 * Opens the fragment's detail dialog, in mode 0, for the tapped row of its apkList. A null list or
 * item is skipped, and an exception such as an out-of-range position is logged.
 */
package app.apk.ui;

import android.view.View;
import android.widget.AdapterView;

import app.data.AppInfo;

import com.crashlytics.android.Crashlytics;

class ApkListItemClickListener implements AdapterView.OnItemClickListener {
    final ApkListFragment fragment;

    ApkListItemClickListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            if (fragment.apkList != null) {
                AppInfo selectedApp = fragment.apkList.get(position);
                if (selectedApp != null) {
                    fragment.showDetailDialog(selectedApp, 0);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
