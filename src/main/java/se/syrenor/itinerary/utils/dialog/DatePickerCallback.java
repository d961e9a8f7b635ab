package se.syrenor.itinerary.utils.dialog;

/**
 * Told about a date picker: the date set (month counted from 0, as the picker gives it), and the
 * picker closing or being cancelled.
 */
public interface DatePickerCallback {

    void onDateSet(int year, int month, int dayOfMonth);

    void onDismiss();

    void onCancel();
}
