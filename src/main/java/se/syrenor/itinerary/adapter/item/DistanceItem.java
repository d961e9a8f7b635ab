/*
 * A DISTANCE row with the place's name as title and its distance text as subtitle.
 */
package se.syrenor.itinerary.adapter.item;

public final class DistanceItem extends ListItem {

    public DistanceItem(String name, String distance) {
        this.title = name;
        this.subtitle = distance;
    }

    @Override
    public ItemType getType() {
        return ItemType.DISTANCE;
    }
}
