// Stand-in for the mobile-ads SDK (not served by any registry; nothing loads): the status handed to
// the initialisation listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
