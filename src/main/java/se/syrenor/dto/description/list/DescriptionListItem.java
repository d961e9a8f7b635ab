/*
 * Pairs an optional label with a description text and carries both through a Parcel, so flight and
 * add-on rows can travel inside a Parcelable booking.
 */
package se.syrenor.dto.description.list;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One labelled line of a booking's description (a flight row, an add-on...); the label may be null.
 */
public class DescriptionListItem implements Parcelable {
    private String label;
    private String description;

    public DescriptionListItem(String label, String description) {
        this.label = label;
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    protected DescriptionListItem(Parcel in) {
        // Reads the strings in the order writeToParcel wrote them, label then description;
        // swapping either side would exchange the two values.
        label = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString gives back null for a null written here, so a missing label survives the
        // round trip.
        dest.writeString(label);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DescriptionListItem> CREATOR = new Creator<DescriptionListItem>() {
        @Override
        public DescriptionListItem createFromParcel(Parcel in) {
            return new DescriptionListItem(in);
        }

        @Override
        public DescriptionListItem[] newArray(int size) {
            return new DescriptionListItem[size];
        }
    };
}
