package com.free.rootuninstaller.activity;

import app.data.AppInfo;

import java.util.Comparator;

final class AppIdAscComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        // Natural order of getAppId; a null id on the left throws.
        return one.getAppId().compareTo(two.getAppId());
    }
}
