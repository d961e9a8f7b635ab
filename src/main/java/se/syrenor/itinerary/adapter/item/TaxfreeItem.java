/*
 * A TAXFREE row with no texts; title and subtitle stay null.
 */
package se.syrenor.itinerary.adapter.item;

public final class TaxfreeItem extends ListItem {

    @Override
    public ItemType getType() {
        return ItemType.TAXFREE;
    }
}
