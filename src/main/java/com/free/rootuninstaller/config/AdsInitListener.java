/*
 * Completion callback that MyApplication passes to MobileAds.initialize. It stores the application
 * and does nothing with the status it receives.
 */
package com.free.rootuninstaller.config;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

class AdsInitListener implements OnInitializationCompleteListener {
    final MyApplication application;

    AdsInitListener(MyApplication myApplication) {
        this.application = myApplication;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
