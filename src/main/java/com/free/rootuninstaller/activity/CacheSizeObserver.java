/*
 * Receives package size stats for one AppInfo, stores its cache and data sizes in megabytes, then
 * updates MainActivity's size labels on the UI thread through UpdateSizeTextRunnable.
 */
package com.free.rootuninstaller.activity;

import android.content.pm.PackageStats;

import platform.pm.stats.StatsObserver;

class CacheSizeObserver extends StatsObserver.PackageStatsCallback {
    final MainActivity mainActivity;
    final app.data.AppInfo item;

    CacheSizeObserver(MainActivity mainActivity, app.data.AppInfo item) {
        super();
        this.mainActivity = mainActivity;
        this.item = item;
    }

    @Override
    public void onStatsCompleted(PackageStats stats, boolean succeeded) {
        // A failed lookup is ignored, so the labels keep whatever they showed before.
        if (succeeded) {
            try {
                // Internal and external bytes are summed, then divided by 1024 twice; 3145728 +
                // 1048576 bytes gives 4.0 MB.
                this.item.setCacheSize((((double) (stats.cacheSize + stats.externalCacheSize)) / 1024.0) / 1024.0);
                this.item.setDataSize((((double) (stats.dataSize + stats.externalDataSize)) / 1024.0) / 1024.0);
                mainActivity.runOnUiThread(new Thread(new UpdateSizeTextRunnable(this)));
            } catch (Exception e) {
                com.crashlytics.android.Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }
}
