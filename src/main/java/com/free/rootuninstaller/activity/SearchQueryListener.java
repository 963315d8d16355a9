/*
 * Drives live search. Each text change lowercases the query and stores it, then rebuilds
 * MainActivity's filtered list. It also switches between the search tab at position 3 and the tab
 * saved in firstPage.
 */
package com.free.rootuninstaller.activity;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so SearchView runs no default submit action.
        return true;
    }

    // called even when clearing the search text
    @Override
    public boolean onQueryTextChange(String newText) {
        String filter = newText.toLowerCase();
        activity.searchQuery = filter;
        if (filter.length() > 0) {
            MainActivity.filteredApps.clear();
            MainActivity.filteredApps = activity.filterByKeyword(filter);
            // MainTabSelectedListener never stores position 3, so firstPage still holds the
            // earlier list tab to return to once the text is cleared.
            if (MainActivity.firstPage != 3) {
                activity.tabLayout.getTabAt(3).select();
            }
            MainActivity.refreshFragments(3);
        } else {
            MainActivity.filteredApps.clear();
            MainActivity.refreshFragments(3);
            activity.tabLayout.getTabAt(MainActivity.firstPage).select();
        }
        return true;
    }
}
