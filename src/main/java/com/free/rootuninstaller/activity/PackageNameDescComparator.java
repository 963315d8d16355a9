/*
 * Sorts package names in descending order by swapping the arguments before the lowercase
 * compareTo, so "com.b" precedes "com.a".
 */
package com.free.rootuninstaller.activity;

import app.data.AppInfo;

import java.util.Comparator;

final class PackageNameDescComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        return two.getPackageName().toLowerCase().compareTo(one.getPackageName().toLowerCase());
    }
}
