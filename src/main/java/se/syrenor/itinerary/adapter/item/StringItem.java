/*
 * A title-only text row that reports the MORE_ABOUT type, not TEXT.
 */
package se.syrenor.itinerary.adapter.item;

public final class StringItem extends ListItem {

    public StringItem(String text) {
        this.title = text;
    }

    @Override
    public ItemType getType() {
        return ItemType.MORE_ABOUT;
    }
}
