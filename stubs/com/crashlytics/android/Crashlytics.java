// Stand-in for the Crashlytics crash-reporting kit (not served by any registry): nothing is sent
// anywhere; what the app reports is written to this machine's log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
