/*
 * Handles a finished purchase. It stops silently when the billing helper is gone and reports both
 * failed results and failed authenticity checks. Premium is unlocked only for the
 * root_uninstaller_premium SKU.
 */
package com.free.rootuninstaller.activity;

import lib.common.app.billing.BillingHelper.OnPurchaseFinishedListener;
import lib.common.app.billing.BillingResult;
import lib.common.app.billing.Purchase;

class PurchaseListener implements OnPurchaseFinishedListener {
    final MainActivity activity;

    PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        // With a null helper the method returns without showing any message.
        if (activity.billingHelper == null) {
            return;
        }

        if (result.isFailure()) {
            activity.showErrorMessage("Error purchasing: " + result);
            return;
        }

        if (!activity.isAllowed(purchase)) {
            activity.showErrorMessage("Error purchasing. Authenticity verification failed.");
            return;
        }

        // A purchase with any other SKU passes every check yet changes nothing. For the premium
        // SKU, the pro flag is set before applyProState runs.
        if (purchase.getSku().equals("root_uninstaller_premium")) {
            activity.showMessage("Thank you for upgrading to premium!");
            activity.isProUser = true;
            activity.applyProState();
        }
    }
}
