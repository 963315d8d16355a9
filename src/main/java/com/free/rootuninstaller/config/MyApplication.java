/*
 * Runs three setup calls when the process starts. It also holds a ready flag that other code reads
 * and writes through getReady and setReady, and onCreate leaves that flag false.
 */
package com.free.rootuninstaller.config;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import d.a.a.a.f;

import me.dawson.applock.core.l;

public class MyApplication extends Application {
    private boolean ready;

    public boolean getReady() {
        return this.ready;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each call has its own try, so if one fails the error is dropped and the later calls
        // still run.
        try {
            f.a(this, new Crashlytics());
        } catch (Exception e) {
        }
        try {
            l.b().a(this);
        } catch (Exception e2) {
        }
        try {
            MobileAds.initialize(this, new AdsInitListener(this));
        } catch (Exception e3) {
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
