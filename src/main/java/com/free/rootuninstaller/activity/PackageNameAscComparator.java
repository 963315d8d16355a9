/*
 * Orders apps by package name ascending and ignores case through toLowerCase, so "com.a" sorts
 * before "com.B".
 */
package com.free.rootuninstaller.activity;

import app.data.AppInfo;

import java.util.Comparator;

final class PackageNameAscComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        return one.getPackageName().toLowerCase().compareTo(two.getPackageName().toLowerCase());
    }
}
