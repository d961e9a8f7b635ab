/*
 * Holds one hotel activity's texts, price, booking link, start place, images and three string
 * lists. It has only getters, so its fields are filled from outside and each may be null. It is
 * not Parcelable. The helper getListWithSeparatedStrings turns any of the lists, such as
 * getSpokenLanguages(), into one display line.
 */
package se.syrenor.dto.hotelactivity;

import android.text.TextUtils;

import java.util.List;

import se.syrenor.dto.image.Image;
import se.syrenor.dto.pickupPoint.PickupPoint;

/**
 * An activity a hotel offers, starting at a place.
 */
public class HotelActivity {
    private int id;
    private String name;
    private String shortDescription;
    private String currency;
    /**
     * The price arrives as text beside a separate currency string, so no arithmetic is done on it
     * here.
     */
    private String standardPrice;
    private String durationDescription;
    private String bookingUrl;
    private boolean featured;
    private PickupPoint startLocation;
    private List<String> segmentations;
    private List<String> spokenLanguages;
    private List<String> suitabilities;
    private List<Image> images;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStandardPrice() {
        return standardPrice;
    }

    public String getDurationDescription() {
        return durationDescription;
    }

    public String getBookingUrl() {
        return bookingUrl;
    }

    public boolean isFeatured() {
        return featured;
    }

    public PickupPoint getStartLocation() {
        return startLocation;
    }

    public List<String> getSegmentations() {
        return segmentations;
    }

    public List<String> getSpokenLanguages() {
        return spokenLanguages;
    }

    public List<String> getSuitabilities() {
        return suitabilities;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * The strings joined with ", ", e.g. "English, Swedish"; null for a null list.
     */
    public String getListWithSeparatedStrings(List<String> strings) {
        // Uses no field of this object; an empty list gives an empty string, and a single item
        // gives that item alone.
        return strings == null ? null : TextUtils.join(", ", strings);
    }
}
