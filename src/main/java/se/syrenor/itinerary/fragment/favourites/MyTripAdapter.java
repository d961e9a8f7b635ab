/*
 * Turns the trip state held in a TripModel into the ordered rows of the My Trip list and draws
 * each row. The constructor creates the row objects once, with their texts, edit flags and
 * ItemAction tags. It then calls bindTrip, which copies the current trip data into those rows,
 * decides which rows appear and passes the resulting list to setItems. bindTrip runs again
 * whenever the trip or weather changes, so most row instances are reused across rebinds. getView
 * picks a layout for each ItemType and fills it, attaching click listeners to the contact and shop
 * rows.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import se.syrenor.dto.climate.Climate;
import se.syrenor.dto.climate.TemperatureUnit;
import se.syrenor.dto.seatingshop.Seatingshop;
import se.syrenor.dto.taxfree.Taxfree;
import se.syrenor.itinerary.adapter.BaseItemAdapter;
import se.syrenor.itinerary.adapter.item.CallItem;
import se.syrenor.itinerary.adapter.item.DurationItem;
import se.syrenor.itinerary.adapter.item.HeaderItem;
import se.syrenor.itinerary.adapter.item.HotelItem;
import se.syrenor.itinerary.adapter.item.InfoItem;
import se.syrenor.itinerary.adapter.item.ItemType;
import se.syrenor.itinerary.adapter.item.ListItem;
import se.syrenor.itinerary.adapter.item.SeatshopItem;
import se.syrenor.itinerary.adapter.item.TaxfreeItem;
import se.syrenor.itinerary.adapter.item.TemperatureItem;
import se.syrenor.itinerary.adapter.item.WebshopItem;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.AnimationHelper;
import se.syrenor.itinerary.utils.DateFormats;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.itinerary.utils.date.DateFormatter;

public final class MyTripAdapter extends BaseItemAdapter {
    /**
     * The constructor creates this, and bindTrip (called at the end of the constructor)
     * immediately replaces it with a fresh instance. The same replacement happens on every later
     * bind.
     */
    private CallItem contactItem;
    private InfoItem destinationInfoItem;
    private TripModel tripModel;
    private DurationItem durationItem;
    private HeaderItem hotelHeader;
    private HeaderItem bookingHeader;
    private HeaderItem temperatureHeader;
    private HeaderItem bookHeader;
    private HeaderItem serviceCenterHeader;
    private HotelItem addHotelItem;
    private InfoItem hotelInfoItem;
    private InfoItem bookingInfoItem;
    private TemperatureItem temperatureItem;
    private WebshopItem webshopItem;
    private TaxfreeItem taxfreeItem;
    private SeatshopItem seatshopItem;
    
    /**
     * Set by bindTrip only when the matching shop row is added. getView reads them to choose
     * between the single-shop listener and the list listener.
     */
    ArrayList<Taxfree> taxfreeList;
    ArrayList<Seatingshop> seatingshopList;
    /**
     * Package-visible, like the shop lists. getView passes this adapter to the click listener
     * objects it creates.
     */
    final se.syrenor.itinerary.analytics.AnalyticsTracker listener;
    final FragmentManager fragmentManager;

    public MyTripAdapter(
            Context context, TripModel model, se.syrenor.itinerary.analytics.AnalyticsTracker listener, FragmentManager fragmentManager) {
        TripSettings settings = model.settings;
        // Pattern of a two-digit day and an abbreviated month name, used for both ends of the
        // duration row.
        DateFormat format = DateFormats.get(context, "dd MMM");

        hotelHeader = new HeaderItem(context.getString(R.string.destination_overview_hotel_header));
        bookingHeader = new HeaderItem(context.getString(R.string.booking_info_title));
        serviceCenterHeader = new HeaderItem(context.getString(R.string.my_trip_service_center));
        temperatureHeader = new HeaderItem(context.getString(R.string.temperature_header));
        bookHeader = new HeaderItem(context.getString(R.string.book_header));

        durationItem = new DurationItem(format, settings.getStartDate(), settings.getEndDate());
        // On a locked trip neither the dates nor the hotel row shows an edit pencil.
        // MyTripItemClickListener also checks the lock itself before allowing a date edit.
        durationItem.editable = !settings.locked;
        durationItem.tag = ItemAction.DURATION;

        addHotelItem = new HotelItem(context.getString(R.string.add_hotel));
        addHotelItem.editable = !settings.locked;
        addHotelItem.tag = ItemAction.HOTEL;

        destinationInfoItem = new InfoItem(context.getString(R.string.destination_info));
        destinationInfoItem.tag = ItemAction.DESTINATION_INFO;

        hotelInfoItem = new InfoItem(context.getString(R.string.hotel_info));
        hotelInfoItem.tag = ItemAction.HOTEL_INFO;

        bookingInfoItem = new InfoItem(context.getString(R.string.booking_info_clickable_text));
        bookingInfoItem.tag = ItemAction.BOOKING_INFO;

        temperatureItem = new TemperatureItem();

        contactItem = new CallItem(model.settings.destination.getServiceNumber());
        webshopItem = new WebshopItem(context.getString(R.string.webshop_description));
        taxfreeItem = new TaxfreeItem();
        seatshopItem = new SeatshopItem();

        // bindTrip runs inside the constructor, so every row it touches must already exist by this
        // point. It does not read listener or fragmentManager, which are assigned after it.
        this.tripModel = model;
        this.bindTrip(tripModel);
        this.listener = listener;
        this.fragmentManager = fragmentManager;

    }

    /**
     * Can be called repeatedly. It updates the shared row objects in place and builds a new list
     * each time, so the rows shown reflect only the latest model.
     */
    final void bindTrip(TripModel model) {
        // Copies of the dates, so later changes to the settings' Date objects don't alter what the
        // row shows until the next bind.
        durationItem.startDate = model.settings.getStartDate() == null ? null : new Date(model.settings.getStartDate().getTime());
        durationItem.endDate = model.settings.getEndDate() == null ? null : new Date(model.settings.getEndDate().getTime());
        addHotelItem.hotel = model.settings.hotel;

        // Build the list of items from TripModel
        List<ListItem> items = new ArrayList<ListItem>(9);
        items.add(durationItem);
        items.add(destinationInfoItem);
        items.add(hotelHeader);
        items.add(addHotelItem);
        // The hotel info row appears only for a real hotel. A null hotel, or one marked
        // unspecified, leaves just the add-hotel row.
        if (model.settings.hotel != null && !model.settings.hotel.isUnspecified()) {
            items.add(hotelInfoItem);
        }

        // Booking info
        if (model.settings.bookingNumber != null || model.settings.outboundFlight != null) {
            items.add(bookingHeader);
            items.add(bookingInfoItem);
        }

        items.add(serviceCenterHeader);
        // A new CallItem on each bind picks up a changed destination service number.
        contactItem = new CallItem(model.settings.destination.getServiceNumber());
        items.add(contactItem);

        // A null list and an empty list count the same: no shop row.
        boolean hasTaxfree = model.settings.taxfrees != null && model.settings.taxfrees.size() > 0;
        boolean hasSeatshop = model.settings.seatingshops != null && model.settings.seatingshops.size() > 0;

        // The book header and webshop row appear when either kind of shop exists. This holds even
        // if the tax-free row itself is withheld below.
        if (hasTaxfree || hasSeatshop) {
            items.add(bookHeader);
            items.add(webshopItem);
        }

        if (hasTaxfree) {
            // -1 marks an unknown departure and fails the five-day check below, so without a dated
            // outbound flight the tax-free row is hidden. Example: a departure 10 days after today
            // gives 10 and shows the row; a departure 4 days away hides it.
            int daysUntilDeparture = -1;
            if (model.settings.outboundFlight != null && model.settings.outboundFlight.getDepartureDateTime() != null) {
                LocalDate now = new LocalDate();
                DateTime departure = DateFormatter.getInstance().parse(model.settings.outboundFlight.getDepartureDateTime());
                // Both ends are LocalDate values, so the count is in whole calendar days and
                // ignores time of day. A past departure gives a negative count.
                daysUntilDeparture = Days.daysBetween(now, new LocalDate(departure)).getDays();
            }
            if (daysUntilDeparture >= 5) {
                items.add(taxfreeItem);
                this.taxfreeList = model.settings.taxfrees;
            }
        }

        if (hasSeatshop) {
            items.add(seatshopItem);
            this.seatingshopList = model.settings.seatingshops;
        }

        Climate temperatureType = model.climate;
        if (temperatureType != null && temperatureType.hasTemperatureData()) {

            // Each text is the signed value, the ring character and a unit symbol. Example: 21.5
            // becomes "+21.5" followed by the ring and the symbol, -3.0 keeps its own minus sign,
            // and 0 becomes "+0.0".
            float tempCelcuis = temperatureType.getCurrentTemperature(TemperatureUnit.CELSIUS);
            StringBuilder temperatureC = new StringBuilder();
            // Negative values already carry their own minus sign
            if (tempCelcuis >= 0) {
                temperatureC.append("+");
            }
            temperatureC.append(tempCelcuis).append("\u02DA").append(temperatureItem.unit.getSiUnit());
            temperatureItem.temperatureText = temperatureC.toString();

            float tempFar = temperatureType.getCurrentTemperature(TemperatureUnit.FAHRENHEIT);
            StringBuilder temperatureF = new StringBuilder();
            if (tempFar >= 0) {
                temperatureF.append("+");
            }
            temperatureF.append(tempFar).append("\u02DA").append(TemperatureUnit.FAHRENHEIT.getSiUnit());
            temperatureItem.alternateTemperatureText = temperatureF.toString();

            // A bind made before any climate data exists leaves this section out. The bind that
            // follows a weather response adds it.
            items.add(temperatureHeader);
            items.add(temperatureItem);
        }

        // Empty header item at the bottom of the list
        items.add(new HeaderItem());

        this.setItems(items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = this.getListItem(position);
        View view = convertView;
        ItemType type = this.getItemType(position);
        Context context = parent.getContext();
        switch (type) {
            case HEADER: {
                if (view == null) {
                    view = View.inflate(context, R.layout.list_header, null);
                }
                final TextView header = (TextView) view.findViewById(R.id.text);
                header.setText(item.getTitle());
                break;
            }
            case HOTEL_UNSPECIFIED: {
                if (view == null) {
                    view = View.inflate(context, R.layout.cell_text_and_state, null);
                }
                final TextView title = (TextView) view.findViewById(R.id.text1);
                final TextView description = (TextView) view.findViewById(R.id.text2);
                // The flag is cleared before the animation starts, so the highlight plays once and
                // later redraws of the same row don't replay it.
                if (item.animate) {
                    item.animate = false;
                    AnimationHelper.createHighlight(description).start();
                }
                title.setText(item.getTitle());
                description.setText(item.getSubtitle());
                break;
            }
            case HOTEL_SPECIFIED: {
                if (view == null) {
                    view = View.inflate(context, R.layout.cell_mytrip_hotel, null);
                }
                final ImageView image = (ImageView) view.findViewById(R.id.image);
                final TextView title = (TextView) view.findViewById(R.id.text1);
                final TextView description = (TextView) view.findViewById(R.id.text2);
                title.setText(item.getTitle());
                description.setText(item.getSubtitle());
                ImageLoader.with(context).load(item.getImageUrl()).placeholder(R.drawable.ic_pic_placeholder_small).centerCrop().into(image);
                final View pencil = view.findViewById(R.id.edit_image);
                pencil.setVisibility(item.isEditable() ? View.VISIBLE : View.GONE);
                break;
            }
            case DURATION: {
                DurationItem durationItem = (DurationItem) item;
                if (view == null) {
                    view = View.inflate(context, R.layout.cell_duration, null);
                }
                final TextView range = (TextView) view.findViewById(R.id.text1);
                final TextView remaining = (TextView) view.findViewById(R.id.text2);

                Date fromDate = durationItem.startDate == null ? null : new Date(durationItem.startDate.getTime());
                Date toDate = durationItem.endDate == null ? null : new Date(durationItem.endDate.getTime());

                // Today's date without a time, so the day count below doesn't depend on the
                // current hour.
                LocalDate dateTime = new LocalDate();
                DateFormat df = DateFormats.get(view.getContext(), "dd MMM");

                String description;
                // A missing end is replaced by prompt text. Example: with only a start date set,
                // the row shows the formatted start, " - ", then the select-end-date string.
                if (fromDate != null && toDate != null) {
                    description = df.format(fromDate) + " - " + df.format(toDate);
                }
                else if (fromDate != null && toDate == null) {
                    description = df.format(fromDate) + " - " + context.getString(R.string.select_end_date);
                }
                else if (fromDate == null && toDate != null) {
                    description = context.getString(R.string.select_start_date) + " - " + df.format(toDate);
                }
                else {
                    description = context.getString(R.string.select_start_date) + " - "
                            + context.getString(R.string.select_end_date);
                }

                // Stays empty once the start date has passed. Example: a start date of tomorrow
                // gives 1 and the plural text for one day; a start date of today gives 0, which is
                // still shown.
                String remainingDays = "";
                if (fromDate != null) {
                    int numberOfDays = Days.daysBetween(dateTime, new LocalDate(fromDate)).getDays();
                    if (numberOfDays >= 0) {
                        remainingDays = context.getResources().getQuantityString(
                                R.plurals.days_until_departure, numberOfDays, numberOfDays);
                    }
                }

                range.setText(description);
                remaining.setText(remainingDays);
                final View pencil = view.findViewById(R.id.edit_image);
                pencil.setVisibility(durationItem.editable ? View.VISIBLE : View.GONE);
                break;
            }
            case CLICKABLE_TEXT: {
                if (view == null) {
                    view = View.inflate(context, R.layout.cell_text, null);
                }
                final TextView info = (TextView) view.findViewById(R.id.text1);
                info.setText(item.getTitle());
                break;
            }
            case CONTACT: {
                if (view == null) {
                    view = View.inflate(context, R.layout.cell_contact, null);
                }
                Button callButton = (Button) view.findViewById(R.id.call_button);
                Button smsButton = (Button) view.findViewById(R.id.sms_button);

                String phoneNumber = item.getTitle();
                // A null or empty number disables both buttons and replaces the call label with a
                // no-number message. The click listeners are attached either way.
                if (TextUtils.isEmpty(phoneNumber)) {
                    callButton.setEnabled(false);
                    smsButton.setEnabled(false);
                }
                else {
                    callButton.setEnabled(true);
                    smsButton.setEnabled(true);
                }
                if (callButton.isEnabled()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // The label is the call text followed by the number in parentheses, with no
                    // space added between them.
                    stringBuilder.append(context.getString(R.string.btn_call)).append("(")
                            .append(phoneNumber).append(")");
                    callButton.setText(stringBuilder.toString());
                }

                else {
                    callButton.setText(context.getString(R.string.no_phonenumber));
                }

                callButton.setOnClickListener(new CallClickListener(this, phoneNumber));
                smsButton.setOnClickListener(new SmsClickListener(this, phoneNumber));
                break;
            }
            case TEMPERATURE: {
                if (view == null) {
                    view = View.inflate(context, R.layout.cell_temperature, null);
                }
                final TextView temperature = (TextView) view.findViewById(R.id.temp_now);
                temperature.setText(item.getTitle());
                break;
            }
            case TAXFREE: {
                if (view == null) {
                    view = View.inflate(context, R.layout.cell_book_taxfree, null);
                }
                Button taxfreeButton = (Button) view.findViewById(R.id.taxfree_button);
                // This row exists only when bindTrip has set taxfreeList. More than one shop gets
                // the list listener; otherwise the single-shop listener is used.
                if (this.taxfreeList.size() > 1) {
                    taxfreeButton.setOnClickListener(new TaxfreeListListener(this));
                }
                else {
                    taxfreeButton.setOnClickListener(new TaxfreeClickListener(this, context));
                }
                break;
            }
            case SEATSHOP: {
                if (view == null) {
                    view = View.inflate(context, R.layout.cell_seatshop, null);
                }
                Button seatshopButton = (Button) view.findViewById(R.id.seatshop_button);
                // Same choice as for tax-free: more than one seating shop gets the list listener,
                // one shop gets the direct listener.
                if (this.seatingshopList.size() > 1) {
                    seatshopButton.setOnClickListener(new SeatshopListListener(this));
                }
                else {
                    seatshopButton.setOnClickListener(new SeatshopClickListener(this, context));
                }
                break;
            }
            case TEXT: {
                if (view == null) {
                    view = View.inflate(context, R.layout.cell_text_medium, null);
                }
                final TextView info = (TextView) view.findViewById(R.id.text1);
                info.setText(item.getTitle());
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown type: " + type);
        }
        return view;
    }

}
