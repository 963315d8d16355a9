/*
 * Runs when in-app billing setup completes. On failure it shows an error. On success it registers
 * a receiver for purchase-update broadcasts, then starts an asynchronous inventory query whose
 * answer goes to the activity's inventory listener.
 */
package com.free.rootuninstaller.activity;

import android.content.IntentFilter;

import lib.common.app.billing.BillingHelper;
import lib.common.app.billing.BillingResult;
import lib.common.app.billing.PurchaseUpdateReceiver;

class BillingSetupListener implements BillingHelper.SetupFinishedListener {
    final MainActivity activity;

    BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            activity.showErrorMessage("Problem setting up in-app billing: " + result);
        } else if (activity.billingHelper == null) {
            return;
        } else {
            // Listen for purchase updates once billing is set up.
            activity.receiver = new PurchaseUpdateReceiver(activity);
            // The receiver is stored on the activity, so the activity holds the reference it needs
            // to unregister it.
            IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            activity.registerReceiver(activity.receiver, broadcastFilter);

            // Query the items already owned.
            try {
                // The helper runs one async operation at a time, so a query that overlaps another
                // throws and is reported as an error instead of being queued.
                activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
            } catch (BillingHelper.AsyncInProgressException e) {
                activity.showErrorMessage("Error querying inventory. Another async operation in progress.");
            }
        }
    }
}
