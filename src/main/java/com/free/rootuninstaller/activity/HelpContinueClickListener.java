/*
 * Handles the Continue button. If premium is not ready and an interstitial is loaded, it shows the
 * ad and stays on this screen. Otherwise it opens MainActivity with FLAG_ACTIVITY_CLEAR_TASK and
 * finishes the help screen.
 */
package com.free.rootuninstaller.activity;

import android.content.Intent;
import android.view.View;

class HelpContinueClickListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpContinueClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.premium.getReady() && activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
