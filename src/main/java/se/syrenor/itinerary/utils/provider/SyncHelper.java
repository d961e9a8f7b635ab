package se.syrenor.itinerary.utils.provider;

import android.content.Context;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.utils.HotelEligibility;

/**
 * Refreshes everything stored for a destination: points of interest, excursions and, for an
 * eligible hotel, hotel activities.
 */
public final class SyncHelper {

    public static void requestSync(Context context, Destination destination) {
        DestinationUpdater.update(context, destination);
        DestinationUpdater.start(context, "UPDATE_EXCURSIONS", destination);
        ApolloApplication application = (ApolloApplication) context.getApplicationContext();
        if (HotelEligibility.isHotelEligible(application.tripModel)) {
            DestinationUpdater.start(context, "UPDATE_HOTEL_ACTIVITIES", destination);
        }
    }
}
