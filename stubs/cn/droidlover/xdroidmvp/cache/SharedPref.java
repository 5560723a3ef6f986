// Stand-in for the XDroidMvp library's SharedPref, the app's settings store.
package cn.droidlover.xdroidmvp.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the whole app. Each write is applied at once in memory and
 * saved in the background.
 */
public class SharedPref {

    private static final String FILE_NAME = "shared_pref";

    private static SharedPref instance;

    private final SharedPreferences prefs;

    private SharedPref(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new SharedPref(app != null ? app : context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * getString: the stored text, or def.
     */
    public String b(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * putInt.
     */
    public void a(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * getInt: the stored number, or def.
     */
    public int b(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putBoolean(String key, Boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * getBoolean: the stored flag, or def.
     */
    public boolean a(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * remove.
     */
    public void b(String key) {
        prefs.edit().remove(key).apply();
    }
}
