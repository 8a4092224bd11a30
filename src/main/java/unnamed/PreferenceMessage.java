/*
 * Wraps one private SharedPreferences file for flags such as "GDPR", choosing the typed getter
 * from the requested class and the setter from the value's runtime type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the SDK's own preferences file. getPref answers by the class asked for: Boolean
 * (default false), Integer (default 0) or String (default null).
 */
public final class PreferenceMessage {
    private static final String PREFS_FILE = "appnext_sdk_prefs";

    private PreferenceMessage() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public static Object getPref(Context context, String key, Class type) {
        SharedPreferences preferences = prefs(context);
        if (type == Boolean.class) {
            return preferences.getBoolean(key, false);
        }
        if (type == Integer.class) {
            return preferences.getInt(key, 0);
        }
        // Any class other than Boolean and Integer, including the primitives boolean.class and
        // int.class, ends here and reads a String.
        return preferences.getString(key, null);
    }

    public static void putPref(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Every other value is stored as a String; a null value removes the key, and a
            // non-String such as a Long throws ClassCastException at this cast.
            editor.putString(key, (String) value);
        }
        // apply() updates the in-memory map at once and writes the file in the background, so a
        // following getPref sees the value.
        editor.apply();
    }
}
