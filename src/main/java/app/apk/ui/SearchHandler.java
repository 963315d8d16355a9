package app.apk.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message what 0 carries the selected count as an Integer in obj, passed to
 * updateRemoveButtonText.
 */
class SearchHandler extends Handler {
    final AppListFragment fragment;
    SearchHandler(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0){
            int amount = (Integer) msg.obj;
            fragment.updateRemoveButtonText(amount);
        }
    }
}
