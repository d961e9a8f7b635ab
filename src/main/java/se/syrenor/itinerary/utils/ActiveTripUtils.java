package se.syrenor.itinerary.utils;

import android.content.Context;

import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.prefs.FeatureFlags;

/**
 * Keeps track of which stored trip is the active one.
 */
public final class ActiveTripUtils {

    /**
     * Remembers the model's trip id as the active trip.
     */
    public static void update(Context context, TripModel model) {
        FeatureFlags.putString(context, "ACTIVE_TRIP_ID", model.tripId);
    }
}
