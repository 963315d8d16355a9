/*
 * Asks the fragment's activity to search the web for this app with mode 1. Failures are only
 * printed.
 */
package app.apk.ui;

import android.view.View;

import app.data.AppInfo;

class SearchOnWebClickListener implements View.OnClickListener {
    final ApkListFragment fragment;
    final AppInfo app;

    SearchOnWebClickListener(ApkListFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        app = appInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.activity.searchOnWeb(app, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
