/*
 * Holds one place at a destination: contact data, position, recommendation and featured flags,
 * optional event times, price and hours, a rating-site Meta, vouchers and images. It has only
 * getters, so fields are filled from outside, and objects and lists may be null. The type string
 * decides which fields a screen uses, with start and end meant for events. It is not Parcelable.
 */
package se.syrenor.dto.poi;

import java.util.List;

import se.syrenor.dto.image.Image;

/**
 * A place at a destination; type is "restaurant", "localTip", "event", "onlyVoucher" or "other".
 * Events have start and end (the trip API's date-time text).
 */
public class PointOfInterest {
    private String id;
    /**
     * Plain text with no enum check, so an unknown type stays as it was received.
     */
    private String type;
    private String name;
    private String description;
    private String phoneNumber;
    private String address;
    private String city;
    private String country;
    private double lat;
    private double lon;
    /**
     * The booleans stay false when never set.
     */
    private boolean recommended;
    private String recommendedText;
    private boolean featured;
    private String start;
    /**
     * Kept as unparsed text, like the dates elsewhere in these types.
     */
    private String end;
    private String price;
    private String openHours;
    private Meta metaData;
    private List<Voucher> vouchers;
    private List<Image> images;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public boolean isRecommended() {
        return recommended;
    }

    /**
     * The getter's spelling differs from the field; it returns recommendedText.
     */
    public String getRecomendedText() {
        return recommendedText;
    }

    public boolean isFeatured() {
        return featured;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getPrice() {
        return price;
    }

    public String getOpenHours() {
        return openHours;
    }

    public Meta getMetaData() {
        return metaData;
    }

    public List<Voucher> getVouchers() {
        return vouchers;
    }

    public List<Image> getImages() {
        return images;
    }
}
