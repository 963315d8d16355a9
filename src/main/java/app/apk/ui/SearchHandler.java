/*
 * Turns what-0 messages into updateRemoveButton calls; obj must be an Integer, and all other what
 * values are ignored.
 */
package app.apk.ui;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
    final SearchAppsFragment fragment;
    SearchHandler(SearchAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0){
            int amount = (Integer) msg.obj;
            fragment.updateRemoveButton(amount);
        }
    }
}
