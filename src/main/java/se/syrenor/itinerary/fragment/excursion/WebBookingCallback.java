package se.syrenor.itinerary.fragment.excursion;

import se.syrenor.itinerary.utils.dialog.OfflineModeCallback;

/**
 * Confirmed web booking: opens the booking page with the chosen numbers of travellers.
 */
final class WebBookingCallback implements OfflineModeCallback {

    final ExcursionBookingFragment fragment;

    WebBookingCallback(ExcursionBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        ExcursionBookingFragment.startWebBooking(fragment);
    }

    @Override
    public void onCancel() {
    }
}
