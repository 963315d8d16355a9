/*
 * Sorts apps by name from A to Z, ignoring case by lowercasing both names, so "apple" comes before
 * "Banana".
 */
package com.free.rootuninstaller.activity;

import app.data.AppInfo;

import java.util.Comparator;

final class NameAscComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        return one.getAppName().toLowerCase().compareTo(two.getAppName().toLowerCase());
    }
}
