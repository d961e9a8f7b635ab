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
        FavouriteItem item = (FavouriteItem) parent.getAdapter().getItem(position);
        Destination destination = fragment.getAppState().settings.destination;
        switch (item.type) {
            case RESTAURANT:
                fragment.a(RestaurantActivity.createIdIntent(fragment.g(), item.id));
                break;
            case EXCURSION:
                fragment.a(ExcursionActivity.newExcursionDetailsIntent(fragment.g(), destination, item.id));
                break;
            case HOTEL_ACTIVITY:
                fragment.a(HotelActivityActivity.newHotelActivityDetailsIntent(fragment.g(), destination, item.id));
                break;
            default:
                break;
        }
    }
}
