/*
 * Delivers what-0 messages, whose obj must be an Integer, as a count to updateRemoveButton; other
 * codes are dropped.
 */
package app.apk.ui;

import android.os.Handler;
import android.os.Message;

class InstalledHandler extends Handler {
    final InstalledAppsFragment target;

    InstalledHandler(InstalledAppsFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            int number = (Integer) msg.obj;
            target.updateRemoveButton(number);
        }
    }
}
