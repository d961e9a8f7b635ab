/*
 * A HEADER row; the no-argument form leaves the title null, so the header has no text.
 */
package se.syrenor.itinerary.adapter.item;

public final class HeaderItem extends ListItem {

    public HeaderItem() {
    }

    public HeaderItem(String title) {
        this.title = title;
    }

    @Override
    public ItemType getType() {
        return ItemType.HEADER;
    }
}
