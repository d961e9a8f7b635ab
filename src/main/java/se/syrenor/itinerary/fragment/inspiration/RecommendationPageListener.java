/*
 * When the recommendations pager settles on a page, asks the inspiration fragment to animate its
 * pageIndicator to the selected position.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.support.v4.view.ViewPager;

/**
 * Moves the selected dot of the recommendations pager.
 */
final class RecommendationPageListener implements ViewPager.OnPageChangeListener {

    private final InspirationFragment fragment;

    RecommendationPageListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.animatePageIndicator(fragment.pageIndicator, position);
    }
}
