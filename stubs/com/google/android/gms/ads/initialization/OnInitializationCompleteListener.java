// Stand-in for the mobile-ads SDK (not served by any registry; nothing loads): told when
// MobileAds.initialize has finished.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
