// Stand-in for the mobile-ads SDK (not served by any registry; nothing loads): a full-screen ad
// that never loads, so there is nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
