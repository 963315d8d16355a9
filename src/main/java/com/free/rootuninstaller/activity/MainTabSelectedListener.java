package com.free.rootuninstaller.activity;

import com.google.android.material.tabs.TabLayout;

class MainTabSelectedListener implements TabLayout.c_2 {
    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab) {}

    @Override
    public void b(TabLayout.Tab tab) {
        // Stores tab.c() in firstPage; clearing a search returns to that tab.
        MainActivity.firstPage = tab.c();
    }

    @Override
    public void c(TabLayout.Tab tab) {}
}
