/*
 * Turns message what 0, whose obj is an Integer count, into the fragment's remove button text.
 * Other messages are ignored.
 */
package app.apk.ui;

import android.os.Handler;
import android.os.Message;

class SystemHandler extends Handler {
    final SystemAppsFragment fragment;
    SystemHandler(SystemAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0){
            // Unboxes obj; a message 0 without an Integer would throw here.
            int amount = (Integer) msg.obj;
            fragment.updateRemoveButtonText(amount);
        }
    }
}
