/*
 * A row of type ADDRESS with a place's name as title and its address as subtitle.
 */
package se.syrenor.itinerary.adapter.item;

public final class AddressItem extends ListItem {

    public AddressItem(String name, String address) {
        this.title = name;
        this.subtitle = address;
    }

    @Override
    public ItemType getType() {
        return ItemType.ADDRESS;
    }
}
