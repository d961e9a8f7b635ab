package se.syrenor.itinerary.adapter.item;

/**
 * One row of a BaseItemAdapter list.
 */
public abstract class ListItem {

    protected String title;
    protected String subtitle;

    /** What the row stands for, e.g. the action or the field a click opens; null for none. */
    public Object tag;
    public boolean editable;
    /** Set to play the row's change animation once, the next time it is shown. */
    public boolean animate;

    public abstract ItemType getType();

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return null;
    }

    public boolean isEditable() {
        return editable;
    }
}
