/*
 * Makes one card fragment per list item for a pager. Each card gets its item, the item's id and
 * the destination from the app state's settings, read when the page is built.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import se.syrenor.itinerary.data.model.ListItem;

/**
 * The cards of the local tips; the hotel activities' cards are built the same way.
 */
class TipsAdapter extends FragmentPagerAdapter {

    private final InspirationFragment fragment;
    List<ListItem> items;

    TipsAdapter(InspirationFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        ListItem item = items.get(position);
        return RecommendedFragment.newInstance(fragment.getActivity(), item, item.getId(),
                fragment.getAppState().settings.destination);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager can be attached before any items arrive.
        return items == null ? 0 : items.size();
    }
}
