/*
 * Handles a dialog button on the services screen that enables one service component as root, using
 * RootCommands.enablePackage with a package/class name. It then redraws the service rows and shows
 * a toast.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.RootCommands;

import app.data.ServiceInfo;

class EnableServiceClickListener implements DialogInterface.OnClickListener {
    final ServicesListActivity activity;
    final ServiceInfo info;

    EnableServiceClickListener(ServicesListActivity activity, ServiceInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The component is given as package/class; the rows are refreshed to show its new state.
        boolean done = RootCommands.enablePackage(activity, info.packageName + "/" + info.className);
        activity.adapter.notifyDataSetChanged();
        // The toast is the success or error string followed directly by info.name, which is the
        // short class name that showServices stored.
        Toast.makeText(activity, activity.getString(done ? R.string.service_enabled : R.string.service_error) + info.name,
                Toast.LENGTH_LONG).show();
    }
}
