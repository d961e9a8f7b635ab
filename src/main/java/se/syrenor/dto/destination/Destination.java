/*
 * Describes a destination with its position, map link, images and a tree of sub-destinations, and
 * flattens that tree into a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order. Sub-destinations are written and read with this class's own CREATOR, so the tree is
 * rebuilt level by level. Image selection is delegated to Image.getUrl on the first image.
 */
package se.syrenor.dto.destination;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import se.syrenor.dto.image.Image;
import se.syrenor.dto.image.ImageType;

/**
 * A travel destination; a region lists its resorts as sub-destinations.
 */
public class Destination implements Parcelable {
    private int id;
    private String name;
    private String serviceNumber;
    private double lat;
    private double lon;
    private String offlineMapUrl;
    private ArrayList<Image> images;
    private ArrayList<Destination> subDestinations;

    public Destination() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getOfflineMapUrl() {
        return offlineMapUrl;
    }

    public List<Destination> getSubDestinations() {
        return subDestinations;
    }

    public boolean hasSubDestinations() {
        // Null and empty lists both count as having none, so callers need not test for null first.
        return subDestinations != null && !subDestinations.isEmpty();
    }

    /**
     * The URL of the first image in the given size, or null without images.
     */
    public String getTopImageUrl(ImageType type) {
        // Only the first image is consulted; any later images are ignored here.
        return images == null || images.isEmpty() ? null : images.get(0).getUrl(type);
    }

    protected Destination(Parcel in) {
        id = in.readInt();
        name = in.readString();
        serviceNumber = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        offlineMapUrl = in.readString();
        images = in.createTypedArrayList(Image.CREATOR);
        // Each child is read as a full Destination, including its own sub-destinations, and the
        // recursion stops at a null or empty list.
        subDestinations = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(serviceNumber);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(offlineMapUrl);
        // A null list is written as a marker that createTypedArrayList turns back into null, not
        // into an empty list.
        dest.writeTypedList(images);
        dest.writeTypedList(subDestinations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Destination> CREATOR = new Creator<Destination>() {
        @Override
        public Destination createFromParcel(Parcel in) {
            return new Destination(in);
        }

        @Override
        public Destination[] newArray(int size) {
            return new Destination[size];
        }
    };
}
