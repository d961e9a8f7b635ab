package se.syrenor.itinerary.fragment.hotelactivities;

import android.content.Context;
import android.view.View;

import se.syrenor.itinerary.utils.network.NetworkChecker;

/**
 * Web booking: asks for at least one person and a connection, then confirms before opening the
 * booking page.
 */
final class BookWebClickListener implements View.OnClickListener {

    final HotelActivityBookingFragment fragment;
    final Context context;

    BookWebClickListener(HotelActivityBookingFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (fragment.stepperView.getStepperValue() == 0) {
            fragment.showNoPeopleDialog(context);
        } else if (!NetworkChecker.isConnected(context)) {
            fragment.showNoNetworkDialog();
        } else {
            fragment.showBookingConfirmation(context);
        }
    }
}
