package com.free.rootuninstaller.activity;

import lib.common.core.model.AppInfo;

import java.util.Comparator;

final class NameDescComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo one, AppInfo two) {
        // Operands are swapped from NameAscComparator to reverse the order.
        return two.getName().toLowerCase().compareTo(one.getName().toLowerCase());
    }
}
