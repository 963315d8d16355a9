/*
 * Sorts largest size first: the swapped arguments make 2.0 sort before 1.5 under Double.compareTo.
 */
package com.free.rootuninstaller.activity;

import app.data.AppInfo;

import java.util.Comparator;

final class SizeDescComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        return (new Double(two.getSize())).compareTo(new Double(one.getSize()));
    }
}
