/*
 * Takes a date picker's result for one of the fragment's two dates, chosen by the arrival flag at
 * construction, and hands the changed settings to the adapter. Dismiss and cancel leave the
 * settings as they were.
 */
package se.syrenor.itinerary.fragment.destination2;

import java.util.Calendar;

import se.syrenor.itinerary.utils.dialog.DatePickerCallback;

/**
 * Puts the picked date into the settings as the arrival or the departure date.
 */
final class DateChangeHandler implements DatePickerCallback {

    final DestinationFragment fragment;
    final boolean arrival;

    DateChangeHandler(DestinationFragment fragment, boolean arrival) {
        this.fragment = fragment;
        this.arrival = arrival;
    }

    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // clear unsets the current time of day, so the stored date is midnight of the picked day,
        // whenever it was picked.
        c.clear();
        // The month is zero-based, as Calendar expects, e.g. 5 for June.
        c.set(year, month, dayOfMonth);
        if (arrival) {
            fragment.settings.startDate = c.getTime();
        } else {
            fragment.settings.endDate = c.getTime();
        }
        // The adapter is handed the whole settings object, not only the date that changed.
        fragment.adapter.updateItems(fragment.settings);
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCancel() {
    }
}
