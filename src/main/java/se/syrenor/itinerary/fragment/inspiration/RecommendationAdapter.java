package se.syrenor.itinerary.fragment.inspiration;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;
import java.util.Random;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.data.model.ListItem;

/**
 * The cards of the recommended restaurants and excursions.
 */
final class RecommendationAdapter extends FragmentPagerAdapter {

    private final InspirationFragment fragment;
    List<ListItem> items;
    Destination destination;
    /** Picks the recommendations shown. */
    final Random random = new Random();

    RecommendationAdapter(InspirationFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        ListItem item = items.get(position);
        // The card keeps the item's row id (newInstance's id argument); its click opens that row.
        return RecommendedFragment.newInstance(fragment.getActivity(), item, item.getId(), destination);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
