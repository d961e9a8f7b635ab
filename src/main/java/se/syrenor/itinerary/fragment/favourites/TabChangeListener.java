/*
 * Maps the two radio buttons of the trip screen to pager pages, Overview to page 0 and Favourites
 * to page 1, and changes the page only when it differs from the current one.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.widget.RadioGroup;

import se.syrenor.itinerary.release.R;

final class TabChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final TripPagerFragment owner;

    TabChangeListener(TripPagerFragment owner) {
        this.owner = owner;
    }

    @Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.Overview) { 
			if (owner.pager.getCurrentItem() != 0) {
				owner.pager.setCurrentItem(0);
			}
		} else if (checkedId == R.id.Favourites) { 
			if (owner.pager.getCurrentItem() != 1) {
				owner.pager.setCurrentItem(1);
			}
		}
	}
}
