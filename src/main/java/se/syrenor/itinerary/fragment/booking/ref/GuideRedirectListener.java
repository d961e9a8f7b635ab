package se.syrenor.itinerary.fragment.booking.ref;

import se.syrenor.itinerary.utils.dialog.DialogCallback;

/**
 * OK on an unsupported booking: leads on to creating the trip from the destination list.
 */
final class GuideRedirectListener implements DialogCallback {

    final BookingRefFragment fragment;

    GuideRedirectListener(BookingRefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickButton() {
        fragment.listener.showDestinationStep();
    }
}
