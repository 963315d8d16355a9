// Stand-in for the mobile-ads SDK (not served by any registry; nothing loads): ad callbacks, no-ops
// for subclasses to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
