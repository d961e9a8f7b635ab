/*
 * Holds a hotel's two distances and seven facility flags as public fields, and copies them through
 * a Parcel with the flags packed into one boolean array.
 */
package se.syrenor.dto.hotel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hotel's distances (in metres) and facilities.
 */
public class Practicalities implements Parcelable {
    /**
     * Distances that were never set read as 0.
     */
    public int distanceToBeach;
    public int distanceToCenter;
    public boolean isLocatedAtBeach;
    public boolean hasPool;
    public boolean hasInternetInRoom;
    public boolean hasAirConditioning;
    public boolean hasGym;
    public boolean hasElevator;
    public boolean hasCommonAreaInternet;

    public Practicalities() {
    }

    protected Practicalities(Parcel in) {
        distanceToBeach = in.readInt();
        distanceToCenter = in.readInt();
        // The array positions are the contract with writeToParcel: index 0 is isLocatedAtBeach and
        // index 6 is hasCommonAreaInternet. A new flag must be appended at the same index on both
        // sides.
        boolean[] flags = in.createBooleanArray();
        isLocatedAtBeach = flags[0];
        hasPool = flags[1];
        hasInternetInRoom = flags[2];
        hasAirConditioning = flags[3];
        hasGym = flags[4];
        hasElevator = flags[5];
        hasCommonAreaInternet = flags[6];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distanceToBeach);
        dest.writeInt(distanceToCenter);
        // A new array is built on each write, listing the flags in the order the read side indexes
        // them.
        dest.writeBooleanArray(new boolean[] { isLocatedAtBeach, hasPool, hasInternetInRoom,
                hasAirConditioning, hasGym, hasElevator, hasCommonAreaInternet });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Practicalities> CREATOR = new Creator<Practicalities>() {
        @Override
        public Practicalities createFromParcel(Parcel in) {
            return new Practicalities(in);
        }

        @Override
        public Practicalities[] newArray(int size) {
            return new Practicalities[size];
        }
    };
}
