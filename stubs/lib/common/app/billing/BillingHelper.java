// Stand-in for the app's in-app billing helper library (a store service, not rebuilt). It answers
// unpaid: set-up succeeds, the inventory holds no purchase and a purchase never completes.
// Answers are posted to the main looper, as a store connection would deliver them.
package lib.common.app.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingHelper {
    public interface SetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryQueryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    /** Thrown when a second asynchronous call starts before the first has answered. */
    public static class AsyncInProgressException extends Exception {
        public AsyncInProgressException(String message) {
            super(message);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String asyncOperation;
    private boolean disposed;

    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(final SetupFinishedListener listener) {
        handler.post(() -> {
            if (!disposed) {
                listener.onSetupFinished(new BillingResult(0, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(final InventoryQueryListener listener) throws AsyncInProgressException {
        flagStart("refresh inventory");
        handler.post(() -> {
            flagEnd();
            if (!disposed) {
                listener.onQueryInventoryFinished(new BillingResult(0, "Inventory refresh successful."), new Inventory());
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   final OnPurchaseFinishedListener listener, String payload) throws AsyncInProgressException {
        flagStart("launchPurchaseFlow");
        handler.post(() -> {
            flagEnd();
            if (!disposed) {
                listener.onPurchaseFinished(new BillingResult(3, "Billing service unavailable on device."), null);
            }
        });
    }

    public void dispose() {
        disposed = true;
    }

    private synchronized void flagStart(String operation) throws AsyncInProgressException {
        if (asyncOperation != null) {
            throw new AsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation (" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
    }

    private synchronized void flagEnd() {
        asyncOperation = null;
    }
}
