/*
 * Reports through showError that remounting /system failed, using a fixed text with no further
 * detail.
 */
package com.free.rootuninstaller.activity;

class RemountFailedRunnable implements Runnable {
    final MainActivity activity;

    RemountFailedRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showError("Could not remount /system");
    }
}
