package se.syrenor.itinerary.analytics;

import android.content.Context;

/**
 * Collects the settings an AnalyticsTracker is created with.
 */
public final class AnalyticsConfigBuilder {

    public final Context context;
    public boolean dryRun;
    public boolean verbose;
    public String basePath;

    public AnalyticsConfigBuilder(Context context) {
        this.context = context;
    }
}
