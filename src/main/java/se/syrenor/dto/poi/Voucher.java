package se.syrenor.dto.poi;

import java.util.List;

import se.syrenor.dto.image.Image;

/**
 * An offer at a point of interest, valid from start to end (the trip API's date-time text).
 */
public class Voucher {
    private int id;
    private String name;
    private String description;
    private String start;
    private String end;
    private String openHours;
    private boolean featured;
    private List<Image> images;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getOpenHours() {
        return openHours;
    }

    public boolean isFeatured() {
        return featured;
    }

    public List<Image> getImages() {
        return images;
    }
}
