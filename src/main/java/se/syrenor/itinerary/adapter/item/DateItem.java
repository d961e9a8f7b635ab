package se.syrenor.itinerary.adapter.item;

import java.text.DateFormat;
import java.util.Date;

/**
 * A date to pick: without a date it shows the not-set label, with one the set label and the date.
 */
public final class DateItem extends ListItem {

    private final DateFormat format;
    private final String notSetTitle;
    private final String setTitle;
    private Date date;

    public DateItem(DateFormat format, String notSetTitle, String setTitle) {
        this.format = format;
        this.notSetTitle = notSetTitle;
        this.setTitle = setTitle;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public String getTitle() {
        return date == null ? notSetTitle : setTitle;
    }

    @Override
    public String getSubtitle() {
        return date == null ? null : format.format(date);
    }

    @Override
    public ItemType getType() {
        return ItemType.DATE;
    }
}
