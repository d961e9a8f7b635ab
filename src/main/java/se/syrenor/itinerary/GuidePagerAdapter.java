/*
 * Supplies the six pages of an onboarding guide to a view pager. Positions 0 to 4 each build a
 * GuideFragment from the matching title, description and image, and position 5 builds the
 * booking-reference guide fragment.
 */
package se.syrenor.itinerary;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import se.syrenor.itinerary.fragment.booking.ref.BookingRefGuideFragment;
import se.syrenor.itinerary.fragment.guide.GuideFragment;
import se.syrenor.itinerary.release.R;

/* The pager adapter, which provides the pager views for each section. */
final class GuidePagerAdapter extends FragmentPagerAdapter {

    /**
     * The three arrays are parallel: index i of titles, descriptions and images together make page
     * i, so they must keep the same length and order.
     */
    final int[] titles = { R.string.guide_t1, R.string.guide_t2,
            R.string.guide_t3, R.string.guide_t4, R.string.guide_t5 };

    final int[] descriptions = { R.string.guide_p1, R.string.guide_p2,
            R.string.guide_p3, R.string.guide_p4, R.string.guide_p5 };

    final int[] images = { R.drawable.welcome, R.drawable.insp,
            R.drawable.voucher, R.drawable.book_excursion, R.drawable.offline };

    GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        // Positions at or past titles.length fall to the booking-reference page; with getCount
        // returning 6, that is only position 5.
        return position >= titles.length ? BookingRefGuideFragment.newGuideInstance()
                : GuideFragment.newInstance(titles[position],
                        descriptions[position], images[position]);
    }

    @Override
    public final int getCount() {
        return 6;
    }
}
