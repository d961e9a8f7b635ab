package se.syrenor.itinerary.fragment.inspiration;

import android.support.v4.app.Fragment;
import android.support.v4.app.ah;
import android.support.v4.app.aw;

import java.util.List;

import se.syrenor.itinerary.data.model.ListItem;

/**
 * The cards of the local tips; the hotel activities' cards are built the same way.
 */
class TipsAdapter extends aw {

    private final InspirationFragment fragment;
    List<ListItem> items;

    TipsAdapter(InspirationFragment fragment, ah manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public Fragment a(int position) {
        ListItem item = items.get(position);
        return RecommendedFragment.newInstance(fragment.g(), item, item.getId(),
                fragment.getAppState().settings.destination);
    }

    @Override
    public int c() {
        return items == null ? 0 : items.size();
    }
}
