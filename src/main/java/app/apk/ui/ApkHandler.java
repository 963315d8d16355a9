/*
 * Forwards messages whose what is 0, carrying an Integer in obj, to the fragment's button-label
 * update on this handler's looper thread.
 */
package app.apk.ui;

import android.os.Handler;
import android.os.Message;

class ApkHandler extends Handler {
    final ApkListFragment fragment;

    ApkHandler(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            fragment.updateButtonLabels(((Integer) msg.obj).intValue());
        }
    }
}
