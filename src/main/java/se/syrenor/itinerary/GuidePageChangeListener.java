package se.syrenor.itinerary;

import android.support.v4.view.ViewPager;

/**
 * Moves the selected page dot along with the guide's pager.
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        GuideActivity.selectIndicator(activity, activity.pageIndicator, position);
    }
}
