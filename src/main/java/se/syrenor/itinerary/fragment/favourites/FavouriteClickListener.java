/*
 * Routes a tap in the favourites list to the detail screen matching the row's kind, using the
 * row's stored id.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.view.View;
import android.widget.AdapterView;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.ExcursionActivity;
import se.syrenor.itinerary.HotelActivityActivity;
import se.syrenor.itinerary.RestaurantActivity;

/**
 * Opens the tapped favourite: its restaurant, excursion or hotel activity.
 */
final class FavouriteClickListener implements AdapterView.OnItemClickListener {

    final FavouritesFragment fragment;

    FavouriteClickListener(FavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taken from the adapter by position, so header rows reach this method too.
        FavouriteItem item = (FavouriteItem) parent.getAdapter().getItem(position);
        // Excursions and hotel activities need the current destination to open.
        Destination destination = fragment.getAppState().settings.destination;
        switch (item.type) {
            case RESTAURANT:
                // Restaurants open by id alone.
                fragment.startActivity(RestaurantActivity.createIdIntent(fragment.getActivity(), item.id));
                break;
            case EXCURSION:
                fragment.startActivity(ExcursionActivity.newExcursionDetailsIntent(fragment.getActivity(), destination, item.id));
                break;
            case HOTEL_ACTIVITY:
                fragment.startActivity(HotelActivityActivity.newHotelActivityDetailsIntent(fragment.getActivity(), destination, item.id));
                break;
            // DIVIDER headers, whose id is -1, end here and open nothing.
            default:
                break;
        }
    }
}
