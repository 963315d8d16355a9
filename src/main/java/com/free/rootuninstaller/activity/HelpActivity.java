package com.free.rootuninstaller.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.MyApplication;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The help screen; its continue button (HelpContinueClickListener) goes back to the main screen,
 * showing an interstitial first while the app is not premium and one has loaded.
 */
public class HelpActivity extends BaseActivity {
    /** Holds the premium state (getReady), which MainActivity.applyProState sets. */
    MyApplication premium;
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        premium = (MyApplication) getApplication();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.main_menu_help);

        interstitialAd = new InterstitialAd(this);
        findViewById(R.id.help_continue_bt).setOnClickListener(new HelpContinueClickListener(this));
    }
}
