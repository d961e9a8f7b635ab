/*
 * Forwards a dialog's cancel event to the DatePickerCallback's onCancel; which dialog was
 * cancelled is not passed on.
 */
package se.syrenor.itinerary.utils.dialog;

import android.content.DialogInterface;

public final class DatePickerCancelListener implements DialogInterface.OnCancelListener {

    private final DatePickerCallback callback;

    public DatePickerCancelListener(DatePickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onCancel();
    }
}
