/*
 * A CONTACT row whose only text is the title; the subtitle stays null.
 */
package se.syrenor.itinerary.adapter.item;

public final class CallItem extends ListItem {

    public CallItem(String text) {
        this.title = text;
    }

    @Override
    public ItemType getType() {
        return ItemType.CONTACT;
    }
}
