/*
 * Calls showError with the captured app's sourceDir appended to a fixed message. A null sourceDir
 * appears as the text "null".
 */
package com.free.rootuninstaller.activity;

import android.content.pm.ApplicationInfo;

class SourceMissingRunnable implements Runnable {
    final MainActivity activity;
    final ApplicationInfo info;

    SourceMissingRunnable(MainActivity activity, ApplicationInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        activity.showError("Can not access source file: " + info.sourceDir);
    }
}
