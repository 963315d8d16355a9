// Stand-in for the app-lock library's manager (not served by any registry): a plain record that the
// app lock is enabled for the application; no lock screen is shown.
package me.dawson.applock.core;

import android.app.Application;

public class l {
    private static l instance;
    private Application application;

    public static synchronized l b() {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    /** Enables the app lock for the application. */
    public void a(Application application) {
        this.application = application;
    }
}
