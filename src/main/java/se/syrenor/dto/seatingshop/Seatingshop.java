/*
 * Holds the name and link of one seat-shop offer and carries both through a Parcel, as an element
 * of a Trip's seatingshops list.
 */
package se.syrenor.dto.seatingshop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A seat-shop offer for a booking's flight.
 */
public class Seatingshop implements Parcelable {
    private String name;
    private String url;

    public Seatingshop() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    protected Seatingshop(Parcel in) {
        // The read order, name then url, must match writeToParcel, or the two strings swap.
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Seatingshop> CREATOR = new Creator<Seatingshop>() {
        @Override
        public Seatingshop createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which Trip's createTypedArrayList
            // uses for each element.
            return new Seatingshop(in);
        }

        @Override
        public Seatingshop[] newArray(int size) {
            return new Seatingshop[size];
        }
    };
}
