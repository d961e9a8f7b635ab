/*
 * Builds the fixed row list for the hotel detail screen and renders each row by its ItemType. The
 * constructor turns the Hotel into headers, an address row, a call row, optional distance and
 * practicality rows and closing rows, then passes them to setItems. getView inflates or reuses a
 * layout per row type and binds the item's title, subtitle or checked flag. It also wires buttons
 * to the map, call and about click listeners.
 */
package se.syrenor.itinerary.fragment.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.syrenor.dto.hotel.Hotel;
import se.syrenor.dto.hotel.Practicalities;
import se.syrenor.itinerary.adapter.BaseItemAdapter;
import se.syrenor.itinerary.adapter.item.AddressItem;
import se.syrenor.itinerary.adapter.item.CallItem;
import se.syrenor.itinerary.adapter.item.DistanceItem;
import se.syrenor.itinerary.adapter.item.HeaderItem;
import se.syrenor.itinerary.adapter.item.ItemType;
import se.syrenor.itinerary.adapter.item.ListItem;
import se.syrenor.itinerary.adapter.item.PracticalityItem;
import se.syrenor.itinerary.adapter.item.StringItem;
import se.syrenor.itinerary.analytics.AnalyticsTracker;
import se.syrenor.itinerary.release.R;

public final class HotelInfoAdapter extends BaseItemAdapter {

    private AddressItem  addressItem;
    private HeaderItem   addressHeader;
    private DistanceItem distanceBeach;
    private DistanceItem distanceCenter;
    private HeaderItem   moreHeader;
    private final View.OnClickListener mapClickListener;
    Hotel hotel;
    private HeaderItem phoneHeader;
    private CallItem phoneItem;
    private StringItem staticItem;
    private HeaderItem practicalitiesHeader;
    /**
     * Holds the seven practicality rows; it stays empty when the hotel has no practicalities.
     */
    private List<PracticalityItem> items = new ArrayList<PracticalityItem>();
    final AnalyticsTracker              callback;

    public HotelInfoAdapter(Context context, Hotel item, View.OnClickListener mapListener,
                            AnalyticsTracker analyticsTracker) {
        this.mapClickListener = mapListener;
        hotel = item;

        hotel = item;

        this.addressHeader = new HeaderItem(context.getString(R.string.hotel_info_address_header));
        this.phoneHeader = new HeaderItem(context.getString(R.string.hotel_info_phone_header));
        this.practicalitiesHeader = new HeaderItem(context.getString(R.string.hotel_info_practicalities_header));
        this.moreHeader = new HeaderItem(context.getString(R.string.more_about_the_hotel));
        this.addressItem = new AddressItem(item.getName(), item.getAddress());
        // The title is the button label followed by the number in parentheses. A null number
        // becomes the text "null", but getView then disables the button and shows no_phonenumber
        // instead.
        this.phoneItem = new CallItem(context.getString(R.string.btn_call) + " (" + item.getPhoneNumber() + ")");
        this.staticItem = new StringItem("Test");

        Practicalities p = item.getPracticalities();
        if (p != null) {
            this.distanceBeach = new DistanceItem(context.getString(R.string.distance_to_beach),
                String.valueOf(p.distanceToBeach));
            this.distanceCenter = new DistanceItem(context.getString(R.string.distance_to_center),
                String.valueOf(p.distanceToCenter));
            items.add(new PracticalityItem(context.getString(R.string.beachside), p.isLocatedAtBeach));
            items.add(new PracticalityItem(context.getString(R.string.pool), p.hasPool));
            items.add(new PracticalityItem(context.getString(R.string.internet_in_room), p.hasInternetInRoom));
            items.add(new PracticalityItem(context.getString(R.string.airconditioning), p.hasAirConditioning));
            items.add(new PracticalityItem(context.getString(R.string.gym), p.hasGym));
            items.add(new PracticalityItem(context.getString(R.string.elevator), p.hasElevator));
            items.add(new PracticalityItem(context.getString(R.string.internet_at_hotel), p.hasCommonAreaInternet));
        }

        // The capacity is only a hint. The list holds 7 rows without practicalities and 17 with
        // them.
        final List<ListItem> listItems = new ArrayList<ListItem>(9);
        listItems.add(addressHeader);
        listItems.add(this.addressItem);
        listItems.add(phoneHeader);
        listItems.add(phoneItem);
        // The distance items are null when there are no practicalities, so they are added only
        // inside this branch.
        if (this.hotel.getPracticalities() != null) {
            listItems.add(practicalitiesHeader);
            listItems.add(distanceBeach);
            listItems.add(distanceCenter);
            listItems.addAll(items);
        }
        listItems.add(moreHeader);
        listItems.add(this.staticItem);
        listItems.add(new HeaderItem());
        setItems(listItems);

        callback = analyticsTracker;
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup container) {
        // A non-null convertView is bound as is, so it must come from the same row type's layout,
        // or the findViewById calls below return null.
        View v = convertView;
        ListItem item = getListItem(position);
        ItemType type = getItemType(position);
        Context context = container.getContext();

        switch (type) {
        case HEADER:
            if (v == null) {
                v = View.inflate(context, R.layout.list_header, null);
            }

            TextView title = (TextView) v.findViewById(R.id.text);
            title.setText(item.getTitle());
            break;
        case ADDRESS:
            if (v == null) {
                v = View.inflate(context, R.layout.cell_address, null);
            }

            Button btn = (Button) v.findViewById(R.id.show_on_map_button);
            TextView nameView = (TextView) v.findViewById(R.id.text1);
            TextView addresView = (TextView) v.findViewById(R.id.text2);
            nameView.setText(item.getTitle());
            addresView.setText(item.getSubtitle());
            btn.setOnClickListener(this.mapClickListener);
            break;
        case CONTACT:
            if (v == null) {
                v = View.inflate(context, R.layout.cell_call_hotel, null);
            }

            Button callBtn = (Button) v.findViewById(R.id.call_button);
            // The button is enabled only for a non-empty number, and that state picks which label
            // to show.
            callBtn.setEnabled(!TextUtils.isEmpty(hotel.getPhoneNumber()));

            if (callBtn.isEnabled()) {
                callBtn.setText(item.getTitle());
            } else {
                callBtn.setText(context.getString(R.string.no_phonenumber));
            }
            // The listener is set in both cases; a disabled button does not deliver clicks.
            callBtn.setOnClickListener(new CallClickListener(this));
            break;
        case DISTANCE:
            if (v == null) {
                v = View.inflate(context, R.layout.cell_distance, null);
            }
            final TextView name = (TextView) v.findViewById(R.id.name);
            final TextView value = (TextView) v.findViewById(R.id.value);
            name.setText(item.getTitle());
            value.setText(item.getSubtitle() + "m");
            break;

        case PRACTICALITY:
            if (v == null) {
                v = View.inflate(context, R.layout.cell_practicality, null);
            }
            final TextView nameTextView = (TextView) v.findViewById(R.id.name);
            final ImageView checkMarkImageView = (ImageView) v.findViewById(R.id.checkmark);
            PracticalityItem pi = (PracticalityItem) item;
            // INVISIBLE keeps the checkmark's space, so names line up whether or not the item is
            // checked.
            checkMarkImageView.setVisibility(pi.checked ? View.VISIBLE : View.INVISIBLE);
            nameTextView.setText(item.getTitle());
            break;

        case MORE_ABOUT:
        	final String website = hotel.getApolloWebsite();
            if (v == null) {
                v = View.inflate(context, R.layout.cell_more_about_hotel, null);
            }

            Button aboutBtn = (Button) v.findViewById(R.id.about_button);
            // A new listener is made on each bind, carrying the website read above and the current
            // context.
            aboutBtn.setOnClickListener(new AboutClickListener(this, website, context));
            break;

        default:
            // Every row in the list must map to one of the types above, or rendering it throws.
            throw new IllegalArgumentException("Unknown type: " + type);
        }

        return v;
    }

}
