// Stand-in for the crash-reporting start-up call (Fabric, not served by any registry): keeps the
// kits it is started with and logs the start on this machine.
package d.a.a.a;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class f {
    private static f started;
    final Context context;
    final Object[] kits;

    private f(Context context, Object[] kits) {
        this.context = context;
        this.kits = kits;
    }

    public static synchronized f a(Context context, Object... kits) {
        started = new f(context, kits);
        Log.i("Fabric", "started with " + Arrays.toString(kits));
        return started;
    }
}
