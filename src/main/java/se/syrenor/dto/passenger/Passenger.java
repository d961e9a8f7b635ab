/*
 * Holds a traveller's first and last name, exposes them only joined, and carries both through a
 * Parcel in first-then-last order.
 */
package se.syrenor.dto.passenger;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A traveller on a booking.
 */
public class Passenger implements Parcelable {
    private String firstName;
    private String lastName;

    public Passenger() {
    }

    public String getFullName() {
        // Joins with one space, so "Sam" and "Lee" give "Sam Lee"; a null part is printed as
        // "null" by string concatenation.
        return firstName + " " + lastName;
    }

    protected Passenger(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel in) {
            return new Passenger(in);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };
}
