/*
 * Fixed two-page adapter for the trip screen's view pager.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The two pages of the trip screen: My trip (0) and Favourites (1).
 */
final class TripPagerAdapter extends FragmentPagerAdapter {

    TripPagerAdapter(TripPagerFragment owner, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields Favourites; FragmentPagerAdapter calls this only for a
        // page whose fragment does not yet exist.
        return position == 0 ? MyTripFragment.newInstance() : FavouritesFragment.newInstance();
    }

    @Override
    public int getCount() {
        // The count of 2 keeps positions to 0 and 1.
        return 2;
    }
}
