package lib.common.core.util;

import android.app.Activity;
import android.content.Context;

import com.free.rootuninstaller.R;

import app.data.Preferences;

/**
 * The app theme chosen by the user: 0 default, 1 light, 2 dark. Stored in the settings and
 * applied to each screen as it is created (BaseActivity).
 */
public class ThemeUtils {

    static final String KEY = "setting_theme";

    public static void setTheme(Context context, int theme) {
        Preferences.getInstance(context).putInt(KEY, theme);
    }

    public static int getTheme(Context context) {
        return Preferences.getInstance(context).getInt(KEY, 0);
    }

    /** Sets the stored theme on the activity; call before super.onCreate. */
    public static void applyTheme(Activity activity) {
        switch (getTheme(activity)) {
            case 1:
                activity.setTheme(R.style.AppTheme_Light);
                break;
            case 2:
                activity.setTheme(R.style.AppTheme_Dark);
                break;
            default:
                activity.setTheme(R.style.AppTheme);
                break;
        }
    }
}
