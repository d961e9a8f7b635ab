package se.syrenor.itinerary.utils.dialog;

/**
 * Told when the button of a message dialog is clicked.
 */
public interface DialogCallback {

    void onClickButton();
}
