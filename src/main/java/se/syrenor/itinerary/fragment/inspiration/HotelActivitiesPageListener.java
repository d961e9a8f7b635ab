/*
 * When the hotel activities pager settles on a page, asks the inspiration fragment to animate that
 * fragment's hotelActivitiesPageIndicator to the selected position.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.support.v4.view.ViewPager;

/**
 * Moves the selected dot of the hotel activities pager.
 */
final class HotelActivitiesPageListener implements ViewPager.OnPageChangeListener {

    private final InspirationFragment fragment;

    HotelActivitiesPageListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.animatePageIndicator(fragment.hotelActivitiesPageIndicator, position);
    }
}
