/*
 * Starts another app's launcher activity by package name, and turns a missing launch intent into
 * an ActivityNotFoundException so callers handle it like any failed start.
 */
package app.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public class AppLaunchUtils {

    /** Starts the package's launcher activity; throws when it has none. */
    public static void launchApp(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            throw new ActivityNotFoundException("No launcher activity in " + packageName);
        }
        activity.startActivity(intent);
    }
}
