package se.syrenor.itinerary.fragment.hotelactivities;

import se.syrenor.itinerary.utils.dialog.DialogCallback;

/**
 * OK on the "no persons" dialog: the dialog closes and the booking screen stays for a new choice.
 */
final class NoPeopleDialogListener implements DialogCallback {

    NoPeopleDialogListener(HotelActivityBookingFragment fragment) {
    }

    @Override
    public void onClickButton() {
    }
}
