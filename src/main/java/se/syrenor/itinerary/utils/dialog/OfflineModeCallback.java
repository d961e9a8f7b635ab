package se.syrenor.itinerary.utils.dialog;

/**
 * Told whether the user went on or cancelled at the data connectivity warning.
 */
public interface OfflineModeCallback {

    void onConfirm();

    void onCancel();
}
