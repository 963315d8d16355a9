package com.free.rootuninstaller.activity;

import android.view.View;
import android.widget.AdapterView;

class ServiceItemClickListener implements AdapterView.OnItemClickListener {
    final ServicesListActivity activity;

    ServiceItemClickListener(ServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so a filtered list opens the row that was tapped.
        activity.showServiceDialog(activity.adapter.getItem(position));
    }
}
