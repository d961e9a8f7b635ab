package se.syrenor.itinerary.fragment.favourites;

import android.support.v4.app.Fragment;
import android.support.v4.app.ah;
import android.support.v4.app.aw;

/**
 * The two pages of the trip screen: My trip (0) and Favourites (1).
 */
final class TripPagerAdapter extends aw {

    TripPagerAdapter(TripPagerFragment owner, ah fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment a(int position) {
        return position == 0 ? MyTripFragment.newInstance() : FavouritesFragment.newInstance();
    }

    @Override
    public int c() {
        return 2;
    }
}
