/*
 * Backs a list with ListItem rows held in entries. Subclasses supply getView, and this class
 * answers count, item, id and view type from that list. setItems swaps in new rows and tells the
 * list view to redraw.
 */
package se.syrenor.itinerary.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.syrenor.itinerary.adapter.item.ItemType;
import se.syrenor.itinerary.adapter.item.ListItem;

/**
 * List adapter over ListItems. Each ItemType is its own view type, so a recycled view always
 * comes from a row of the same type.
 */
public abstract class BaseItemAdapter extends BaseAdapter {

    protected List<ListItem> entries = new ArrayList<ListItem>();

    public BaseItemAdapter() {
    }

    public BaseItemAdapter(Collection<ListItem> items) {
        entries.addAll(items);
    }

    public void setItems(Collection<ListItem> items) {
        // A new ArrayList is built from the collection, so later changes to the caller's
        // collection do not reach the rows. notifyDataSetChanged makes the list ask again for
        // count and rows.
        entries = new ArrayList<ListItem>(items);
        notifyDataSetChanged();
    }

    public ListItem getListItem(int position) {
        return entries.get(position);
    }

    public ItemType getItemType(int position) {
        return getListItem(position).getType();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item to a new place after
        // setItems.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal always lies between 0 and the ItemType count minus one, the range
        // BaseAdapter requires below getViewTypeCount.
        return getItemType(position).ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return ItemType.values().length;
    }
}
