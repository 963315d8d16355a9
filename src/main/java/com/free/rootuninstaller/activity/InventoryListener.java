package com.free.rootuninstaller.activity;

import lib.common.app.billing.BillingHelper;
import lib.common.app.billing.BillingResult;
import lib.common.app.billing.Inventory;
import lib.common.app.billing.Purchase;

/**
 * Handles the owned-items query that BillingSetupListener starts.
 */
class InventoryListener implements BillingHelper.InventoryQueryListener {
    final MainActivity activity;
    InventoryListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        // Have we been disposed of in the meantime? If so, quit.
        if (activity.billingHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            activity.showErrorMessage("Failed to query inventory: " + result);
            return;
        }

        Purchase premiumPurchase = inventory.getPurchase("root_uninstaller_premium");
        // The user counts as premium only when the purchase exists and isAllowed accepts it.
        // applyProState runs only after a successful query.
        activity.isProUser = (premiumPurchase != null && activity.isAllowed(premiumPurchase));

        // let the activity handle the rest
        activity.applyProState();
    }
}
