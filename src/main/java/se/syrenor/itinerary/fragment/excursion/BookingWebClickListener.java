/*
 * Chooses which of the booking fragment's three dialogs a web booking tap leads to.
 */
package se.syrenor.itinerary.fragment.excursion;

import android.content.Context;
import android.view.View;

import se.syrenor.itinerary.utils.network.NetworkChecker;

/**
 * Web booking: asks for at least one traveller and a connection, then confirms before opening the
 * booking page.
 */
final class BookingWebClickListener implements View.OnClickListener {

    final ExcursionBookingFragment fragment;
    final Context context;

    BookingWebClickListener(ExcursionBookingFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Adults, children and infants are added together; for example 2, 1 and 0 give 3, and only
        // all three at zero counts as no travellers.
        int people = fragment.adultsStepper.getStepperValue()
                + fragment.childrenStepper.getStepperValue()
                + fragment.infantStepper.getStepperValue();
        if (people == 0) {
            ExcursionBookingFragment.showNoPeopleDialog(fragment, context);
        } else if (!NetworkChecker.isConnected(context)) {
            ExcursionBookingFragment.showNoNetworkDialog(fragment);
        } else {
            ExcursionBookingFragment.confirmWebBooking(fragment, context);
        }
    }
}
