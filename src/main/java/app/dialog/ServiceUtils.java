package app.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ServiceUtils {

    /**
     * Whether the service component is enabled now: its enabled setting, or, while that is the
     * default, what the app's manifest declares. An unknown component counts as not enabled.
     */
    public static boolean isComponentEnabled(Context context, String packageName, String className) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName component = new ComponentName(packageName, className);
            int state = pm.getComponentEnabledSetting(component);
            if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                return pm.getServiceInfo(component, PackageManager.GET_DISABLED_COMPONENTS).enabled;
            }
            return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (Exception e) {
            return false;
        }
    }
}
