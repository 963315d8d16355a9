/*
 * Orders apps by size, smallest first, comparing the sizes as Double values, so 1.5 sorts before
 * 2.0.
 */
package com.free.rootuninstaller.activity;

import app.data.AppInfo;

import java.util.Comparator;

final class SizeAscComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        return (new Double(one.getSize())).compareTo(new Double(two.getSize()));
    }
}
