/*
 * Passes the year, month and day chosen in a DatePickerDialog on to the DatePickerCallback,
 * dropping the picker view; the month is not shifted.
 */
package se.syrenor.itinerary.utils.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    private final DatePickerCallback callback;

    public DateSetListener(DatePickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        callback.onDateSet(year, month, dayOfMonth);
    }
}
