/*
 * A SEATSHOP row with no texts; only its type is set.
 */
package se.syrenor.itinerary.adapter.item;

public final class SeatshopItem extends ListItem {

    @Override
    public ItemType getType() {
        return ItemType.SEATSHOP;
    }
}
