package com.free.rootuninstaller.activity;

import app.data.AppInfo;

import java.util.Comparator;

final class InstallTimeAscComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        // Natural order of getInstallTime; a null install time on the left throws.
        return one.getInstallTime().compareTo(two.getInstallTime());
    }
}
