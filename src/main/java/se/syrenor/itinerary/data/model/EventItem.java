package se.syrenor.itinerary.data.model;

/**
 * An upcoming event on the inspiration screen: its day, name, place and description.
 */
public final class EventItem extends ListItem {

    public final String description;
    public final String date;

    public EventItem(long id, String title, String subtitle, String description, String date) {
        super(ItemType.EVENT, id, title, subtitle, null);
        this.description = description;
        this.date = date;
    }
}
