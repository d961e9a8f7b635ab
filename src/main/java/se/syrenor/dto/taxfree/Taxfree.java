/*
 * Holds the name and link of one tax-free shop offer and carries both through a Parcel, as an
 * element of a Trip's taxfrees list.
 */
package se.syrenor.dto.taxfree;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tax-free shop offer for a booking's flight.
 */
public class Taxfree implements Parcelable {
    private String name;
    private String url;

    public Taxfree() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    protected Taxfree(Parcel in) {
        // The read order, name then url, must match writeToParcel, or the strings swap.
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

    public static final Creator<Taxfree> CREATOR = new Creator<Taxfree>() {
        @Override
        public Taxfree createFromParcel(Parcel in) {
            // Used through Trip's createTypedArrayList for each list element.
            return new Taxfree(in);
        }

        @Override
        public Taxfree[] newArray(int size) {
            return new Taxfree[size];
        }
    };
}
