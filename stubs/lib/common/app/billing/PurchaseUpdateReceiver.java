// Stand-in for the app's in-app billing helper library (a store service, not rebuilt): receives the
// store's "purchases updated" broadcast; the stand-in store sends none, so it only logs.
package lib.common.app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PurchaseUpdateReceiver extends BroadcastReceiver {
    public PurchaseUpdateReceiver(Context context) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Billing", "purchases updated: " + intent.getAction());
    }
}
