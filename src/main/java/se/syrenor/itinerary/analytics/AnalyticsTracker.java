/*
 * Wraps one Google Analytics tracker that sends app-view and event hits. The constructor flushes
 * queued hits, sets dry-run mode and log level, and creates the tracker from a tracking-id
 * resource. buildPath forms the screen path that trackView then sends as the screen name.
 */
package se.syrenor.itinerary.analytics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GAUsage;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Logger;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.Map;

import se.syrenor.itinerary.release.R;

public final class AnalyticsTracker {

    private final GoogleAnalytics googleAnalytics;
    private final Tracker tracker;

    private final String basePath;

    public AnalyticsTracker(Context context, String basePath,
            boolean verbose, boolean dryRun) {

        // Sends hits already queued on the device.
        GAServiceManager.getInstance().dispatchLocalHits();

        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context
                .getApplicationContext());

        this.basePath = basePath;

        GAUsage.getInstance().setUsage(GAUsage.Field.SET_DRY_RUN);
        // In dry-run mode hits are built but not sent to the service.
        googleAnalytics.dryRun = dryRun;
        googleAnalytics.logger.setLogLevel(verbose ? Logger.LogLevel.VERBOSE
                : Logger.LogLevel.ERROR);

        final String trackingId = context
                .getString(R.string.ga_trackingId_release);

        // The same tracking id serves as both the tracker's name and its id.
        tracker = googleAnalytics.getTracker(trackingId, trackingId);

        this.googleAnalytics = googleAnalytics;
    }

    /**
     * The path is encoded as one segment after basePath. A null or empty path yields basePath
     * alone; for example, "se" plus "hotel" ends in se/hotel.
     */
    public final Uri.Builder buildPath(String path) {

        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.appendEncodedPath(basePath);

        if (!TextUtils.isEmpty(path)) {
            uriBuilder.appendPath(path);
        }
        return uriBuilder;
    }

    public final void trackView(Uri.Builder path) {

        final String pathString = path.toString();

        if (pathString != null) {
            GAUsage.getInstance().setUsage(GAUsage.Field.CONSTRUCT_APP_VIEW);

            final MapBuilder viewBuilder = new MapBuilder();
            // "&t" is the hit type and "&cd" the screen name, so a path built from "hotel" is
            // reported as screen se/hotel.
            viewBuilder.set("&t", "appview");
            viewBuilder.set("&cd", pathString);

            final Map<String, String> builtView = viewBuilder.build();
            tracker.send(builtView);
        }
    }

    public final void trackEvent(String category, String action,
            String label) {

        GAUsage.getInstance().setUsage(GAUsage.Field.CONSTRUCT_EVENT);

        final MapBuilder eventBuilder = new MapBuilder();
        // Category, action and label come from the caller, and the event value "&ev" is set to
        // null.
        eventBuilder.set("&t", "event");
        eventBuilder.set("&ec", category);
        eventBuilder.set("&ea", action);
        eventBuilder.set("&el", label);
        eventBuilder.set("&ev", null);

        final Map<String, String> builtEvent = eventBuilder.build();
        tracker.send(builtEvent);
    }
}
