/*
 * A PRACTICALITY row with a named entry and a checked flag, both fixed when the row is built.
 */
package se.syrenor.itinerary.adapter.item;

public final class PracticalityItem extends ListItem {
    public final boolean checked;

    public PracticalityItem(String name, boolean checked) {
        this.title = name;
        this.checked = checked;
    }

    @Override
    public ItemType getType() {
        return ItemType.PRACTICALITY;
    }
}
