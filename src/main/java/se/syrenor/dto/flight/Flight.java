/*
 * Holds the departure and arrival text of one flight and a list of labelled description rows, and
 * moves them through a Parcel. The times stay unparsed strings, so any formatting happens in the
 * caller.
 */
package se.syrenor.dto.flight;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import se.syrenor.dto.description.list.DescriptionListItem;

/**
 * One flight of a booking: its times (the trip API's date-time text) and its description rows.
 */
public class Flight implements Parcelable {
    private String departureDateTime;
    private String arrivalDateTime;
    private ArrayList<DescriptionListItem> description;

    public Flight() {
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    /**
     * Returns the list held here, so a caller's changes to it show in this Flight.
     */
    public ArrayList<DescriptionListItem> getDescription() {
        return description;
    }

    protected Flight(Parcel in) {
        departureDateTime = in.readString();
        arrivalDateTime = in.readString();
        // Rebuilds each row with DescriptionListItem.CREATOR; the order departure, arrival, rows
        // must match writeToParcel.
        description = in.createTypedArrayList(DescriptionListItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(departureDateTime);
        dest.writeString(arrivalDateTime);
        // A null list comes back as null, and an empty one as an empty list.
        dest.writeTypedList(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Flight> CREATOR = new Creator<Flight>() {
        @Override
        public Flight createFromParcel(Parcel in) {
            return new Flight(in);
        }

        @Override
        public Flight[] newArray(int size) {
            return new Flight[size];
        }
    };
}
