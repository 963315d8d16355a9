package com.free.rootuninstaller.activity;

import com.google.android.material.tabs.TabLayout;

class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Stores the list tab's position (not the Search tab's) in firstPage; clearing a search returns to that tab.
        if (tab.getPosition() != 3) MainActivity.firstPage = tab.getPosition();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
