/*
 * Starts a web search for one list row's app through MainActivity.searchOnWeb, always passing 0 as
 * the second argument; any exception is printed and nothing else happens.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

import app.data.AppInfo;

class SearchOnWebClickListener implements android.view.View.OnClickListener {
    final MainActivity  activity;
    final AppInfo item;

    SearchOnWebClickListener(MainActivity activity, AppInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.searchOnWeb(item, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
