// Stand-in for the mobile-ads SDK (not served by any registry; nothing loads): a banner view that
// stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing loads, so the listener is never called. */
    public void setAdListener(AdListener adListener) {
    }
}
