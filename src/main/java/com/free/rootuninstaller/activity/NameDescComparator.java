/*
 * Sorts apps by name from Z to A by swapping the arguments of the lowercase comparison, so
 * "Banana" precedes "apple".
 */
package com.free.rootuninstaller.activity;

import app.data.AppInfo;

import java.util.Comparator;

final class NameDescComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        return two.getAppName().toLowerCase().compareTo(one.getAppName().toLowerCase());
    }
}
