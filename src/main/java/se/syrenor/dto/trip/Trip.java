/*
 * Gathers a booking — reference, destination, hotel, dates, both flights, passengers, add-on rows,
 * and tax-free and seat-shop offers — and carries the whole graph through one Parcel. Single
 * objects use writeParcelable, which stores the class name so a null field survives, while lists
 * use writeTypedList with each element type's CREATOR. The read constructor must follow
 * writeToParcel step for step; any reordering makes later reads pull the wrong type. The fields
 * are public, so any code can replace parts of a trip.
 */
package se.syrenor.dto.trip;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import se.syrenor.dto.description.list.DescriptionListItem;
import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.flight.Flight;
import se.syrenor.dto.hotel.Hotel;
import se.syrenor.dto.passenger.Passenger;
import se.syrenor.dto.seatingshop.Seatingshop;
import se.syrenor.dto.taxfree.Taxfree;

/**
 * A booked trip as the trip API returns it for a booking reference. Dates are the API's
 * date-time text.
 */
public class Trip implements Parcelable {
    public String bookingReference;
    public Destination destination;
    public Hotel hotel;
    public String startDate;
    public String endDate;
    public Flight outboundFlight;
    public Flight returnFlight;
    public ArrayList<Passenger> passengers;
    public ArrayList<DescriptionListItem> addons;
    public ArrayList<Taxfree> taxfrees;
    public ArrayList<Seatingshop> seatingshops;

    public Trip() {
    }

    protected Trip(Parcel in) {
        bookingReference = in.readString();
        // The class loader of each target type lets readParcelable find that class's CREATOR from
        // the stored name.
        destination = in.readParcelable(Destination.class.getClassLoader());
        hotel = in.readParcelable(Hotel.class.getClassLoader());
        startDate = in.readString();
        endDate = in.readString();
        outboundFlight = in.readParcelable(Flight.class.getClassLoader());
        returnFlight = in.readParcelable(Flight.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null, so callers must still test
        // each list.
        passengers = in.createTypedArrayList(Passenger.CREATOR);
        addons = in.createTypedArrayList(DescriptionListItem.CREATOR);
        taxfrees = in.createTypedArrayList(Taxfree.CREATOR);
        seatingshops = in.createTypedArrayList(Seatingshop.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookingReference);
        // Passing flags on keeps nested writes under the same write options.
        dest.writeParcelable(destination, flags);
        dest.writeParcelable(hotel, flags);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeParcelable(outboundFlight, flags);
        dest.writeParcelable(returnFlight, flags);
        dest.writeTypedList(passengers);
        dest.writeTypedList(addons);
        dest.writeTypedList(taxfrees);
        dest.writeTypedList(seatingshops);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Trip> CREATOR = new Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel in) {
            return new Trip(in);
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };
}
