/*
 * When the local tips pager settles on a page, asks the inspiration fragment to animate its
 * tipsPageIndicator to the selected position.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.support.v4.view.ViewPager;

/**
 * Moves the selected dot of the local tips pager.
 */
final class TipsPageListener implements ViewPager.OnPageChangeListener {

    private final InspirationFragment fragment;

    TipsPageListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.animatePageIndicator(fragment.tipsPageIndicator, position);
    }
}
