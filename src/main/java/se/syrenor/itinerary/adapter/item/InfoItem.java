package se.syrenor.itinerary.adapter.item;

/**
 * A row with one text that opens something when clicked.
 */
public final class InfoItem extends ListItem {

    public String value;

    public InfoItem(String value) {
        this.value = value;
    }

    @Override
    public String getTitle() {
        return value;
    }

    @Override
    public ItemType getType() {
        return ItemType.CLICKABLE_TEXT;
    }
}
