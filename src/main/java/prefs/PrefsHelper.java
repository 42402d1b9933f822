/*
 * Reads and writes string settings in one private SharedPreferences file named translator_prefs,
 * through a single shared instance.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one SharedPreferences file. A key never stored reads as "0000", which the
 * callers test for.
 */
public final class PrefsHelper {
    public static final PrefsHelper INSTANCE = new PrefsHelper();

    /**
     * The file is looked up again on every call; nothing is cached in this class.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("translator_prefs", Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, "0000");
    }

    public void putString(Context context, String key, String value) {
        // apply() makes the value readable at once and writes it to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }
}
