package se.syrenor.itinerary.adapter.item;

import java.text.DateFormat;
import java.util.Date;

/**
 * The trip's first and last day.
 */
public final class DurationItem extends ListItem {

    private final DateFormat format;
    public Date startDate;
    public Date endDate;

    public DurationItem(DateFormat format, Date startDate, Date endDate) {
        this.format = format;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Both days, e.g. "01 Jun - 08 Jun", or null while either is missing.
     */
    @Override
    public String getTitle() {
        return startDate == null || endDate == null ? null
                : format.format(startDate) + " - " + format.format(endDate);
    }

    @Override
    public ItemType getType() {
        return ItemType.DURATION;
    }
}
