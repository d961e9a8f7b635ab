package se.syrenor.itinerary.utils.dialog;

/**
 * Told what was typed into a text input dialog, or that it was cancelled.
 */
public interface TextInputCallback {

    void onTextEntered(String text);

    void onCancel();
}
