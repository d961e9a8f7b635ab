/*
 * Reads and writes single boolean and string values in one private shared preferences file named
 * "feature_flags"; the getters return the given default when a key is absent.
 */
package se.syrenor.itinerary.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small app-wide values kept in shared preferences: flags and the contact details from the server.
 */
public final class FeatureFlags {

    private static final String PREFERENCES_NAME = "feature_flags";

    /**
     * Looked up again on every call; all four methods share this one file.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }
}
