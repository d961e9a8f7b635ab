package se.syrenor.itinerary.fragment.favourites;

import android.net.Uri;
import android.support.v4.view.ViewPager;

import se.syrenor.itinerary.release.R;

/**
 * Keeps the tabs on the page shown and, while the trip screen is resumed, tracks the newly shown
 * page as TripPagerFragment does on resume.
 */
final class TripPageChangeListener implements ViewPager.OnPageChangeListener {

    final TripPagerFragment owner;

    TripPageChangeListener(TripPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.tabGroup.check(position == 0 ? R.id.Overview : R.id.Favourites);
        if (owner.selectedTab != -1 && owner.selectedTab != position) {
            owner.selectedTab = position;
            Uri.Builder upb = owner.getTracker().buildPath(owner.getAppState().settings.destination.getName());
            upb.appendEncodedPath(position == 0 ? "my-trip" : "favorites");
            owner.trackView(upb);
        }
    }
}
