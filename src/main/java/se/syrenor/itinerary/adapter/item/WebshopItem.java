/*
 * A row of type TEXT holding only its title; the subtitle stays null.
 */
package se.syrenor.itinerary.adapter.item;

public final class WebshopItem extends ListItem {

    public WebshopItem(String text) {
        this.title = text;
    }

    @Override
    public ItemType getType() {
        return ItemType.TEXT;
    }
}
