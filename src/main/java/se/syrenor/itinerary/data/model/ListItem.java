package se.syrenor.itinerary.data.model;

/**
 * One stored row shown on the inspiration screen: its category, row id, texts and image.
 */
public class ListItem {

    private final ItemType type;
    private final long id;
    public final String title;
    public final String subtitle;
    private final String imageUrl;

    public ListItem(ItemType type, long id, String title, String subtitle, String imageUrl) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }

    public ItemType getType() {
        return type;
    }

    /** The row id in its content provider table. */
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
