package se.syrenor.itinerary.config.properties;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app's settings from the properties file shipped in assets.
 */
public final class PropertiesLoader {

    private static final String FILE_NAME = "app.properties";

    public final Activity activity;

    public PropertiesLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * A missing or unreadable file gives empty properties, so callers fall back to their defaults.
     */
    public Properties load() {
        Properties properties = new Properties();
        try {
            InputStream in = activity.getAssets().open(FILE_NAME);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
