package se.syrenor.itinerary.fragment.booking.ref;

import se.syrenor.itinerary.utils.dialog.DialogCallback;

/**
 * OK on a booking error: the user tries again, starting from the booking reference field.
 */
final class RetryListener implements DialogCallback {

    final BookingRefFragment fragment;

    RetryListener(BookingRefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickButton() {
        fragment.bookingRefInput.requestFocus();
    }
}
