// Stand-in for the crash-reporting start-up call (Fabric, not served by any registry): logs the
// start and the kits it is started with on this machine.
package d.a.a.a;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class f {
    public static void a(Context context, Object... kits) {
        Log.i("Fabric", "started with " + Arrays.toString(kits));
    }
}
