/*
 * Builds the rows of the destination overview list: a trip-name section, a date section with
 * arrival and departure rows, and a hotel section. The value rows each carry a DestinationField
 * tag so that click handling can tell them apart. The constructor creates the header and value
 * items once and keeps them in fields. updateItems copies the current TripSettings values into
 * those same objects and hands a fresh list to setItems, so calling it again after a change
 * refreshes the list without creating new items. getView renders each item according to the
 * ItemType reported for its position, reusing convertView when one is given.
 */
package se.syrenor.itinerary.fragment.destination2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.syrenor.dto.hotel.Hotel;
import se.syrenor.itinerary.adapter.BaseItemAdapter;
import se.syrenor.itinerary.adapter.item.DateItem;
import se.syrenor.itinerary.adapter.item.HeaderItem;
import se.syrenor.itinerary.adapter.item.HotelItem;
import se.syrenor.itinerary.adapter.item.InfoItem;
import se.syrenor.itinerary.adapter.item.ItemType;
import se.syrenor.itinerary.adapter.item.ListItem;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.AnimationHelper;
import se.syrenor.itinerary.utils.DateFormats;
import se.syrenor.itinerary.utils.ImageLoader;

/**
 * Keeps the item objects in fields so that their tags stay attached to the same instances across
 * every updateItems call.
 */
final class DestinationAdapter  extends BaseItemAdapter {

  /**
   * Set to true in the constructor, so updateItems always adds the name header and the name row.
   */
  private final boolean showTripName;

  private HeaderItem nameHeader;
  private HeaderItem dateHeader;
  private HeaderItem hotelHeader;

  private InfoItem nameItem;
  private DateItem arrivalItem;
  private DateItem departureItem;
  private HotelItem hotelItem;

  public DestinationAdapter(Context context, TripSettings settings) {
    this.showTripName = true;

    // One formatter is shared by both date rows, so arrival and departure are shown in the same
    // pattern.
    DateFormat dateFormat = DateFormats.get(context, "dd MMM yyyy");

    nameHeader = new HeaderItem(context.getString(R.string.destination_name_header));
    dateHeader = new HeaderItem(context.getString(R.string.destination_overview_date_header));
    hotelHeader = new HeaderItem(context.getString(R.string.destination_overview_hotel_header));

    nameItem = new InfoItem(settings.getName());
    // DestinationFragment.onItemClicked switches on this tag to choose the editor; a row with a
    // null tag does nothing when clicked.
    nameItem.tag = DestinationField.TRIP_NAME;

    Date date = settings.getStartDate();
    String arrivalTitle = context.getString(R.string.start_date_not_set_label);
    String arrivalSubtitle = context.getString(R.string.start_date_set_label);
    // The not-set and set labels are passed to DateItem as its title and subtitle arguments, in
    // that order.
    DateItem arrivalItem = new DateItem(dateFormat, arrivalTitle, arrivalSubtitle);
    arrivalItem.setDate(date);
    this.arrivalItem = arrivalItem;
    arrivalItem.tag = DestinationField.ARRIVAL;

    date = settings.getEndDate();
    String departureTitle = context.getString(R.string.end_date_not_set_label);
    String departureSubtitle = context.getString(R.string.end_date_set_label);
    DateItem departureItem = new DateItem(dateFormat, departureTitle, departureSubtitle);
    departureItem.setDate(date);
    this.departureItem = departureItem;
    departureItem.tag = DestinationField.DEPARTURE;

    Hotel hotel = settings.hotel;
    // HotelItem is built with the add_hotel label; the Hotel itself is assigned separately and may
    // be null when none has been chosen yet.
    HotelItem hotelItem = new HotelItem(context.getString(R.string.add_hotel));
    hotelItem.hotel = hotel;
    this.hotelItem = hotelItem;
    hotelItem.tag = DestinationField.HOTEL;

    // Fills the adapter's list straight away so the ListView has rows once the adapter is set; the
    // dates and hotel are written again with the same values before the rows are built.
    updateItems(settings);
  }

  /**
   * Call after TripSettings changes: the existing items are updated in place and the whole row
   * list is replaced through setItems.
   */
  public void updateItems(TripSettings settings) {

    arrivalItem.setDate(settings.getStartDate());

    departureItem.setDate(settings.getEndDate());

    hotelItem.hotel = settings.hotel;

    // Capacity 7 matches the largest possible count: two name rows, three date-section rows and
    // two hotel-section rows.
    List<ListItem> items = new ArrayList<ListItem>(7);
    if (showTripName) {
      // The name is copied on every update rather than only at construction, so a renamed trip
      // shows after the next call.
      nameItem.value = settings.getName();
      items.add(nameHeader);
      items.add(nameItem);
    }
    items.add(dateHeader);
    items.add(arrivalItem);
    items.add(departureItem);
    items.add(hotelHeader);
    items.add(hotelItem);
    setItems(items);
  }

  /**
   * The case is chosen from getItemType for the position, not from the item's class, so the single
   * hotel row can render as either HOTEL_UNSPECIFIED or HOTEL_SPECIFIED. Each case inflates its
   * own layout only when convertView is null. Any type without a case throws
   * IllegalArgumentException.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view;

    ListItem item = getListItem(position);

    ItemType type = getItemType(position);
    switch (type) {
      case HEADER: {
        view = convertView;
        if (view == null) {
          Context context = parent.getContext();
          view = View.inflate(context, R.layout.list_header, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.text);
        String headerText = item.getTitle();
        textView.setText(headerText);
        break;
      }
      // Only the title is shown here, in text1 of the cell_text layout.
      case CLICKABLE_TEXT: {
        view = convertView;
        if (view == null) {
          Context context = parent.getContext();
          view = View.inflate(context, R.layout.cell_text, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.text1);
        String valueLabel = item.getTitle();
        textView.setText(valueLabel);
        break;
      }
      case DATE: {
        view = convertView;
        if (view == null) {
          Context context = parent.getContext();
          view = View.inflate(context, R.layout.cell_text_and_state, null);
        }

        TextView titleView = (TextView) view.findViewById(R.id.text1);
        TextView subtitleView = (TextView) view.findViewById(R.id.text2);
        // The flag is cleared before the fade starts, so the subtitle fades in once rather than
        // every time the row is redrawn.
        if (item.animate) {
          item.animate = false;
          AnimationHelper.fadeIn(subtitleView).start();
        }
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubtitle());
        break;
      }
      case HOTEL_UNSPECIFIED: {
        view = convertView;
        if (view == null) {
          Context context = parent.getContext();
          view = View.inflate(context, R.layout.cell_text_and_state, null);
        }

        TextView titleView = (TextView) view.findViewById(R.id.text1);
        TextView subtitleView = (TextView) view.findViewById(R.id.text2);
        if (item.animate) {
          item.animate = false;
          AnimationHelper.fadeIn(subtitleView).start();
        }
        titleView.setText(item.getTitle());
        subtitleView.setText(item.getSubtitle());

        break;
      }
      case HOTEL_SPECIFIED: {
        view = convertView;
        if (view == null) {
          Context context = parent.getContext();
          view = View.inflate(context, R.layout.cell_hotel, null);
          // The radio button is hidden only when the layout is freshly inflated; a reused
          // convertView keeps whatever visibility it already has.
          view.findViewById(R.id.radioButton).setVisibility(View.GONE);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        TextView textView = (TextView) view.findViewById(R.id.text1);
        textView.setText(item.getTitle());

        ImageLoader imageLoader = ImageLoader.with(parent.getContext());
        // The placeholder drawable is shown while the image loads, and centerCrop fills the image
        // view's bounds.
        imageLoader.load(item.getImageUrl())
            .placeholder(R.drawable.ic_pic_placeholder_small).centerCrop().into(imageView);
        break;
      }
      default:
        throw new IllegalArgumentException("Unknown type: " + type);
    }

    return view;
  }
}
