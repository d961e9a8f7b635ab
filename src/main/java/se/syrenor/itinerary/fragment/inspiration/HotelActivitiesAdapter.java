package se.syrenor.itinerary.fragment.inspiration;

import android.app.FragmentManager;

/**
 * The cards of the hotel activities.
 */
final class HotelActivitiesAdapter extends TipsAdapter {

    HotelActivitiesAdapter(InspirationFragment fragment, FragmentManager manager) {
        super(fragment, manager);
    }
}
