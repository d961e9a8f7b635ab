/*
 * Forwards a dialog's dismiss event to the DatePickerCallback's onDismiss; the dialog itself is
 * not passed on.
 */
package se.syrenor.itinerary.utils.dialog;

import android.content.DialogInterface;

public final class DatePickerDismissListener implements DialogInterface.OnDismissListener {

    private final DatePickerCallback callback;

    public DatePickerDismissListener(DatePickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onDismiss();
    }
}
