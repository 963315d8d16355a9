package com.free.rootuninstaller.activity;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import app.data.ServiceInfo;

class ServiceSearchQueryListener implements SearchView.OnQueryTextListener {
    final ServicesListActivity activity;

    ServiceSearchQueryListener(ServicesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already follows each text change.
        return true;
    }

    // called even when clearing the search text
    @Override
    public boolean onQueryTextChange(String newText) {
        String filter = newText.toLowerCase();
        // An empty query shows every service again.
        if (filter.length() == 0) {
            activity.adapter.setItems(activity.services);
            return true;
        }
        // Keeps the services whose name or class contains the query, ignoring case.
        ArrayList<ServiceInfo> filtered = new ArrayList<>();
        for (ServiceInfo info : activity.services) {
            if (info == null) continue;
            if ((info.name != null && info.name.toLowerCase().contains(filter))
                    || (info.className != null && info.className.toLowerCase().contains(filter))) {
                filtered.add(info);
            }
        }
        activity.adapter.setItems(filtered);
        return true;
    }
}
