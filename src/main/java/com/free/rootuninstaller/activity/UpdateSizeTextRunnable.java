/*
 * Writes the observed item's cache and data sizes into MainActivity's two size labels, each with
 * two decimals and " MB", so 4.0 shows as "4.00 MB".
 */
package com.free.rootuninstaller.activity;

class UpdateSizeTextRunnable implements Runnable {
    final CacheSizeObserver observer;

    UpdateSizeTextRunnable(CacheSizeObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        this.observer.mainActivity.cacheSizeView.setText(String.format("%.2f", new Object[]{Double.valueOf(this.observer.item.getCacheSize())}) + " MB" );
        this.observer.mainActivity.dataSizeView.setText(String.format("%.2f", new Object[]{Double.valueOf(this.observer.item.getDataSize())}) + " MB" );
    }
}
