/*
 * Holds one trip's settings, either copied from a booked trip or filled in through the public
 * fields, and carries them between components as a Parcelable. The parcel constructor reads fields
 * in exactly the order writeToParcel writes them; dates travel as longs with a sentinel for null,
 * and booleans as ints. A booked trip is marked locked, and the other helpers derive display
 * values such as the name and the booking rows.
 */
package se.syrenor.itinerary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import se.syrenor.dto.description.list.DescriptionListItem;
import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.flight.Flight;
import se.syrenor.dto.hotel.Hotel;
import se.syrenor.dto.passenger.Passenger;
import se.syrenor.dto.seatingshop.Seatingshop;
import se.syrenor.dto.taxfree.Taxfree;
import se.syrenor.dto.trip.Trip;
import se.syrenor.itinerary.utils.date.DateFormatter;

/**
 * The settings of one trip: the booking it came from, or what the user chose in the wizard.
 */
public class TripSettings implements Parcelable {

    public String bookingNumber;
    public String lastName;
    public boolean allowUpdates;
    public String departureCode;
    public String destinationCode;
    public Destination destination;
    public Date startDate;
    public Date endDate;
    public Hotel hotel;
    public String name;
    public Flight outboundFlight;
    public Flight returnFlight;
    public int adultCount;
    public int childCount;
    public int travellerCount;
    public Trip cachedTrip;
    /** Set for a booked trip: its dates and hotel come from the booking and can't be edited. */
    public boolean locked;
    public boolean confirmed;
    public ArrayList<Passenger> passengers;
    public ArrayList<DescriptionListItem> addons;
    public ArrayList<Taxfree> taxfrees;
    public ArrayList<Seatingshop> seatingshops;

    /**
     * Leaves every field at its default, for settings built up step by step.
     */
    public TripSettings() {
    }

    /**
     * Copies a booked trip from the trip API.
     */
    public TripSettings(Trip trip) {
        // lastName, the codes, name, the counts, allowUpdates and confirmed are not set here and
        // keep their defaults.
        bookingNumber = trip.bookingReference;
        destination = trip.destination;
        hotel = trip.hotel;
        startDate = toDate(trip.startDate);
        endDate = toDate(trip.endDate);
        outboundFlight = trip.outboundFlight;
        returnFlight = trip.returnFlight;
        passengers = trip.passengers;
        addons = trip.addons;
        taxfrees = trip.taxfrees;
        seatingshops = trip.seatingshops;
        // The whole source trip is kept as well as the fields copied from it.
        cachedTrip = trip;
        locked = true;
    }

    private static Date toDate(String dateTime) {
        // A null string stays null; otherwise the parsed value's milliseconds become a
        // java.util.Date.
        return dateTime == null ? null : new Date(DateFormatter.getInstance().parse(dateTime).getMillis());
    }

    /**
     * Booking references are compared without white space and case, e.g. " ab 123" is "AB123".
     */
    public static String normalizeBookingReference(String reference) {
        // Locale.ROOT keeps upper-casing independent of the device language, and \\s removes white
        // space anywhere, not just at the ends.
        return reference == null ? null : reference.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    /**
     * The name the user gave the trip, else the destination's name.
     */
    public String getName() {
        // An empty name also falls back, and the result is null when there is neither a name nor a
        // destination.
        return name != null && name.length() > 0 ? name : getDestinationName();
    }

    public String getDestinationName() {
        return destination == null ? null : destination.getName();
    }

    /**
     * The general rows of the booking info: the booking reference, or null without one.
     */
    public ArrayList<DescriptionListItem> getBookingReference() {
        if (bookingNumber == null) {
            return null;
        }
        ArrayList<DescriptionListItem> items = new ArrayList<DescriptionListItem>();
        // A single item built from null and the booking number.
        items.add(new DescriptionListItem(null, bookingNumber));
        return items;
    }

    /**
     * Must read in the same order and with the same types as writeToParcel; a field added to one
     * side only would shift every later value.
     */
    protected TripSettings(Parcel in) {
        bookingNumber = in.readString();
        lastName = in.readString();
        allowUpdates = in.readInt() != 0;
        departureCode = in.readString();
        destinationCode = in.readString();
        destination = in.readParcelable(Destination.class.getClassLoader());
        // Long.MIN_VALUE marks a null date, as written by writeDate.
        startDate = readDate(in);
        endDate = readDate(in);
        hotel = in.readParcelable(Hotel.class.getClassLoader());
        name = in.readString();
        outboundFlight = in.readParcelable(Flight.class.getClassLoader());
        returnFlight = in.readParcelable(Flight.class.getClassLoader());
        adultCount = in.readInt();
        childCount = in.readInt();
        travellerCount = in.readInt();
        cachedTrip = in.readParcelable(Trip.class.getClassLoader());
        locked = in.readInt() != 0;
        confirmed = in.readInt() != 0;
        // A list written as null comes back as null.
        passengers = in.createTypedArrayList(Passenger.CREATOR);
        addons = in.createTypedArrayList(DescriptionListItem.CREATOR);
        taxfrees = in.createTypedArrayList(Taxfree.CREATOR);
        seatingshops = in.createTypedArrayList(Seatingshop.CREATOR);
    }

    private static Date readDate(Parcel in) {
        long time = in.readLong();
        return time == Long.MIN_VALUE ? null : new Date(time);
    }

    private static void writeDate(Parcel dest, Date date) {
        // Long.MIN_VALUE stands for null, so a Date whose time is exactly that value is read back
        // as null.
        dest.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookingNumber);
        dest.writeString(lastName);
        // Booleans go as 1 or 0 and are read back as "not zero".
        dest.writeInt(allowUpdates ? 1 : 0);
        dest.writeString(departureCode);
        dest.writeString(destinationCode);
        dest.writeParcelable(destination, flags);
        writeDate(dest, startDate);
        writeDate(dest, endDate);
        dest.writeParcelable(hotel, flags);
        dest.writeString(name);
        dest.writeParcelable(outboundFlight, flags);
        dest.writeParcelable(returnFlight, flags);
        dest.writeInt(adultCount);
        dest.writeInt(childCount);
        dest.writeInt(travellerCount);
        dest.writeParcelable(cachedTrip, flags);
        dest.writeInt(locked ? 1 : 0);
        dest.writeInt(confirmed ? 1 : 0);
        dest.writeTypedList(passengers);
        dest.writeTypedList(addons);
        dest.writeTypedList(taxfrees);
        dest.writeTypedList(seatingshops);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TripSettings> CREATOR = new Creator<TripSettings>() {
        @Override
        public TripSettings createFromParcel(Parcel in) {
            return new TripSettings(in);
        }

        @Override
        public TripSettings[] newArray(int size) {
            return new TripSettings[size];
        }
    };
}
