package se.syrenor.itinerary.fragment.hotelactivities;

import se.syrenor.itinerary.utils.dialog.OfflineModeCallback;

/**
 * Confirmed web booking: opens the booking page with the chosen number of persons.
 */
final class BookingConfirmationListener implements OfflineModeCallback {

    final HotelActivityBookingFragment fragment;

    BookingConfirmationListener(HotelActivityBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.startWebBooking();
    }

    @Override
    public void onCancel() {
    }
}
