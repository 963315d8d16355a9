package com.free.rootuninstaller.activity;

import app.data.AppInfo;

import java.util.Comparator;

final class AppIdDescComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        // Operands are swapped to reverse AppIdAscComparator's order.
        return two.getAppId().compareTo(one.getAppId());
    }
}
