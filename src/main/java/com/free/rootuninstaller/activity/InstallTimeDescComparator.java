/*
 * Orders apps by install time with the newest first; MainActivity.getComparator picks it for sort
 * element 3 with type 2.
 */
package com.free.rootuninstaller.activity;

import app.data.AppInfo;

import java.util.Comparator;

final class InstallTimeDescComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        // Operands are swapped to reverse InstallTimeAscComparator's order.
        return two.getInstallTime().compareTo(one.getInstallTime());
    }
}
