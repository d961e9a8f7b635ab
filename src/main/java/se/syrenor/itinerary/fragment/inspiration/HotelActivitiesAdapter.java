package se.syrenor.itinerary.fragment.inspiration;

import android.support.v4.app.ah;

/**
 * The cards of the hotel activities.
 */
final class HotelActivitiesAdapter extends TipsAdapter {

    HotelActivitiesAdapter(InspirationFragment fragment, ah manager) {
        super(fragment, manager);
    }
}
