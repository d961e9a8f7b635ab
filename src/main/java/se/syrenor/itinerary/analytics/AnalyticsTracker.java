package se.syrenor.itinerary.analytics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.a.a.a.ah;
import com.google.a.a.a.ai;
import com.google.a.a.a.aj;
import com.google.a.a.a.ao;
import com.google.a.a.a.ap;
import com.google.a.a.a.ax;
import com.google.a.a.a.r;

import java.util.Map;

import se.syrenor.itinerary.release.R;

public final class AnalyticsTracker {

    private final aj googleAnalytics;
    private final ax tracker;

    private final String basePath;

    /**
     * dryRun and verbose are applied to the shared instance before the tracker is created.
     */
    public AnalyticsTracker(Context context, String basePath,
            boolean verbose, boolean dryRun) {

        r.a().d();

        aj googleAnalytics = aj.a(context
                .getApplicationContext());

        this.basePath = basePath;

        ah.a().a(ai.SET_DRY_RUN);
        googleAnalytics.a = dryRun;
        // Non-verbose logging keeps only errors.
        googleAnalytics.c.a(verbose ? ao.VERBOSE
                : ao.ERROR);

        final String trackingId = context
                .getString(R.string.ga_trackingId_release);

        tracker = googleAnalytics.a(trackingId, trackingId);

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
            ah.a().a(ai.CONSTRUCT_APP_VIEW);

            // Each view hit carries the type appview and the full path string.
            final ap viewBuilder = new ap();
            viewBuilder.a("&t", "appview");
            viewBuilder.a("&cd", pathString);

            final Map<String, String> builtView = viewBuilder.a();
            tracker.a(builtView);
        }
    }

    public final void trackEvent(String category, String action,
            String label) {

        new StringBuilder("trackEvent: ").append(category).append(", ")
                .append(action).append(", ").append(label).append(", ")
                .append((Object) null);

        ah.a().a(ai.CONSTRUCT_EVENT);

        final ap eventBuilder = new ap();
        eventBuilder.a("&t", "event");
        eventBuilder.a("&ec", category);
        eventBuilder.a("&ea", action);
        eventBuilder.a("&el", label);
        // No event value is ever sent; only category, action and label vary.
        eventBuilder.a("&ev", null);

        final Map<String, String> builtEvent = eventBuilder.a();
        tracker.a(builtEvent);
    }
}
