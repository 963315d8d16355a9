package app.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one instance per process over the default SharedPreferences file.
 */
public class Preferences {

    private static Preferences instance;

    private final Context context;
    private final SharedPreferences prefs;

    private Preferences(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized Preferences getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One per application: a new one only when the process holds a new Application (as under test).
        if (instance == null || instance.context != app) {
            instance = new Preferences(app);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }

    public void putBoolean(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }

    public String getString(String key, String defValue) { return prefs.getString(key, defValue); }

    public void putString(String key, String value) { prefs.edit().putString(key, value).apply(); }

    public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }

    public void putInt(String key, int value) { prefs.edit().putInt(key, value).apply(); }
}
