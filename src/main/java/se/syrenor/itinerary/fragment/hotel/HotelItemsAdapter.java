/*
 * Renders a list of hotel choices in three row types. Header rows show a title. Rows for an
 * unspecified hotel show only a title, and rows for a specific hotel show the name and a small
 * image. indexOfHotel finds a hotel's position by wrapping it in a new HotelItem and searching the
 * entries with indexOf, so the match depends on HotelItem's equals.
 */
package se.syrenor.itinerary.fragment.hotel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

import se.syrenor.dto.hotel.Hotel;
import se.syrenor.itinerary.adapter.BaseItemAdapter;
import se.syrenor.itinerary.adapter.item.HotelItem;
import se.syrenor.itinerary.adapter.item.ItemType;
import se.syrenor.itinerary.adapter.item.ListItem;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;

final class HotelItemsAdapter extends BaseItemAdapter {

    /**
     * The fallback hotel that indexOfHotel searches for when it is given null.
     */
    private final Hotel hotel;

    public HotelItemsAdapter(Hotel hotel, Collection<ListItem> items) {
        super(items);
        this.hotel = hotel;
    }

    public int indexOfHotel(Hotel object) {
        final List<ListItem> items = this.entries;
        // Returns -1 when no entry equals the wrapped hotel. A null argument searches for the
        // constructor's hotel instead.
        return object != null ? items.indexOf(new HotelItem(object)) : items.indexOf(new HotelItem(this.hotel));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = getListItem(position);
        ItemType type = getItemType(position);

        View view = convertView;

        switch (type) {
        case HOTEL_UNSPECIFIED:
            if (view == null) {
                view = View.inflate(parent.getContext(), R.layout.cell_hotel_unspecified, null);
            }

            TextView title = (TextView) view.findViewById(R.id.text);
            title.setText(item.getTitle());
            break;
        case HOTEL_SPECIFIED:
            if (view == null) {
                view = View.inflate(parent.getContext(), R.layout.cell_hotel, null);
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            TextView hotelName = (TextView) view.findViewById(R.id.text1);
            hotelName.setText(item.getTitle());

            // The image loads asynchronously on every bind, with the small placeholder shown until
            // it arrives.
            ImageLoader.with(parent.getContext()).load(item.getImageUrl()).placeholder(R.drawable.ic_pic_placeholder_small).centerCrop()
                .into(imageView);
            break;
        case HEADER:
            if (view == null) {
                view = View.inflate(parent.getContext(), R.layout.list_header, null);
            }

            TextView nameView = (TextView) view.findViewById(R.id.text);
            nameView.setText(item.getTitle());
            break;
        default:
            // Any row type other than the three above throws, so the items passed in must be
            // limited to those types.
            throw new IllegalArgumentException("Unknown type: " + type);
        }

        return view;
    }
}
