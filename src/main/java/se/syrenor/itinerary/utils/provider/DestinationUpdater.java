package se.syrenor.itinerary.utils.provider;

import android.content.Context;
import android.content.Intent;

import se.syrenor.dto.destination.Destination;

/**
 * Refreshes the stored points of interest and vouchers of a destination.
 */
public final class DestinationUpdater {

    public static void update(Context context, Destination destination) {
        start(context, "UPDATE_POIS", destination);
    }

    /** Starts UpdateService with the action for the destination. */
    static void start(Context context, String action, Destination destination) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.setAction(action);
        intent.putExtra("DATA", destination);
        context.startService(intent);
    }
}
