/*
 * Dialog button handler that passes the name and package name of the ServiceInfo it was built with
 * to the activity's web search, ignoring which button was pressed.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

import app.data.ServiceInfo;

class SearchServiceClickListener implements DialogInterface.OnClickListener {
    final ServicesListActivity activity;
    final ServiceInfo info;

    SearchServiceClickListener(ServicesListActivity activity, ServiceInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Searches the web for what this service is.
        activity.searchServiceOnWeb(info.name, info.packageName);
    }
}
