/*
 * Holds one excursion's texts, position, booking link, images, pickup points and departure dates.
 * It has only getters and no constructor that assigns anything, so the fields are filled from
 * outside, and any list may be null. Unlike most booking types in this package, it is not
 * Parcelable.
 */
package se.syrenor.dto.excursions;

import android.text.TextUtils;

import java.util.List;

import se.syrenor.dto.image.Image;
import se.syrenor.dto.pickupPoint.PickupPoint;

/**
 * An excursion at a destination with its pickup points and dates.
 */
public class Excursion {
    private String id;
    private String name;
    private String description;
    private String currency;
    private String priceDescription;
    private String shortPriceDescription;
    private String timeDescription;
    private String shortTimeDescription;
    private String durationDescription;
    private String languageDescription;
    private String suitabilityDescription;
    /**
     * Kept as a list and turned into display text only by getProductSegmentsString.
     */
    private List<String> productSegments;
    /**
     * lat and lon stay 0.0 when never set.
     */
    private double lat;
    private double lon;
    private String bookingUrl;
    private List<Image> images;
    private List<PickupPoint> pickupPoints;
    /**
     * Each ExcursionDate is one departure with its own availability and booking URL, alongside the
     * excursion-wide bookingUrl.
     */
    private List<ExcursionDate> excursionDates;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public String getShortPriceDescription() {
        return shortPriceDescription;
    }

    public String getTimeDescription() {
        return timeDescription;
    }

    public String getShortTimeDescription() {
        return shortTimeDescription;
    }

    public String getDurationDescription() {
        return durationDescription;
    }

    public String getLanguageDescription() {
        return languageDescription;
    }

    public String getSuitabilityDescription() {
        return suitabilityDescription;
    }

    /**
     * The product segments joined with ", ", e.g. "Family, Culture"; null without segments.
     */
    public String getProductSegmentsString() {
        // TextUtils.join puts the separator only between items, so one segment gives that segment
        // alone and an empty list gives an empty string, not null.
        return productSegments == null ? null : TextUtils.join(", ", productSegments);
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getBookingUrl() {
        return bookingUrl;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<PickupPoint> getPickupPoints() {
        return pickupPoints;
    }

    public List<ExcursionDate> getExcursionDates() {
        return excursionDates;
    }
}
