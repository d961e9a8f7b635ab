/*
 * Describes a hotel with its contact data, position, images and practicalities, and doubles as a
 * map marker through Positionable, with the name as title and the address as snippet. The fields
 * are package-private so HotelFactory can build the "no hotel chosen" entry by setting name and
 * the unspecified flag directly. equals and hashCode look only at the unspecified flag and the id,
 * so sets and lists treat hotels with matching values as one, whatever their other fields.
 */
package se.syrenor.dto.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import se.syrenor.dto.image.Image;
import se.syrenor.dto.image.ImageType;
import se.syrenor.dto.position.PositionType;
import se.syrenor.dto.position.Positionable;

/**
 * A hotel at a destination, or the "unspecified" choice made by {@link HotelFactory}.
 */
public class Hotel implements Parcelable, Positionable {
    int id;
    String name;
    String address;
    String phoneNumber;
    String website;
    double lat;
    double lon;
    ArrayList<Image> images;
    Practicalities practicalities;
    boolean unspecified;

    public Hotel() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Reads the website field; the getter name differs from the field name.
     */
    public String getApolloWebsite() {
        return website;
    }

    public Practicalities getPracticalities() {
        return practicalities;
    }

    public boolean isUnspecified() {
        return unspecified;
    }

    /**
     * The URL of the first image in the given size, or null without images.
     */
    public String getTopImageUrl(ImageType type) {
        // Only the first image's URL is read; Image.getUrl decides which size that is.
        return images == null || images.isEmpty() ? null : images.get(0).getUrl(type);
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLon() {
        return lon;
    }

    @Override
    public PositionType getPositionType() {
        return PositionType.HOTEL;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSnippet() {
        return address;
    }

    /**
     * Two hotels are the same when both are unspecified or both have the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Hotel)) return false;
        Hotel other = (Hotel) o;
        // An unspecified hotel from HotelFactory keeps id 0, so any two such hotels are equal, and
        // neither equals a hotel whose unspecified flag is false.
        return unspecified == other.unspecified && id == other.id;
    }

    @Override
    public int hashCode() {
        // Equal hotels share both fields, so returning -1 for unspecified and the id otherwise
        // keeps hashCode consistent with equals.
        return unspecified ? -1 : id;
    }

    protected Hotel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        address = in.readString();
        phoneNumber = in.readString();
        website = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        images = in.createTypedArrayList(Image.CREATOR);
        // readParcelable reads the class name that writeParcelable stored, so a null
        // practicalities comes back as null.
        practicalities = in.readParcelable(Practicalities.class.getClassLoader());
        unspecified = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(phoneNumber);
        dest.writeString(website);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeTypedList(images);
        dest.writeParcelable(practicalities, flags);
        // The boolean goes out as one byte, 1 or 0, and the read side treats any non-zero byte as
        // true.
        dest.writeByte((byte) (unspecified ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Hotel> CREATOR = new Creator<Hotel>() {
        @Override
        public Hotel createFromParcel(Parcel in) {
            return new Hotel(in);
        }

        @Override
        public Hotel[] newArray(int size) {
            return new Hotel[size];
        }
    };
}
