package se.syrenor.itinerary.fragment.excursion;

import se.syrenor.itinerary.utils.dialog.DialogCallback;

/**
 * OK on the "no travellers" dialog: the dialog closes and the booking screen stays for a new choice.
 */
final class NoPeopleDialogCallback implements DialogCallback {

    NoPeopleDialogCallback(ExcursionBookingFragment fragment) {
    }

    @Override
    public void onClickButton() {
    }
}
