package se.syrenor.itinerary.fragment.inspiration;

import android.support.v4.app.Fragment;
import android.support.v4.app.ah;
import android.support.v4.app.aw;

import java.util.List;
import java.util.Random;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.data.model.ListItem;

/**
 * The cards of the recommended restaurants and excursions.
 */
final class RecommendationAdapter extends aw {

    private final InspirationFragment fragment;
    List<ListItem> items;
    Destination destination;
    /** Picks the recommendations shown. */
    final Random random = new Random();

    RecommendationAdapter(InspirationFragment fragment, ah manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public Fragment a(int position) {
        ListItem item = items.get(position);
        // The card keeps the item's row id (newInstance's id argument); its click opens that row.
        return RecommendedFragment.newInstance(fragment.g(), item, item.getId(), destination);
    }

    @Override
    public int c() {
        return items == null ? 0 : items.size();
    }
}
