/*
 * Handles the create-trip button. When NetworkChecker reports a connection, it asks the fragment's
 * callbacks to add a new trip. Otherwise it shows an alert whose only button, OK, just dismisses
 * it.
 */
package se.syrenor.itinerary.fragment.trips;

import android.view.View;

import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.network.NetworkChecker;

final class NewTripClickListener
    implements android.view.View.OnClickListener
{
    final TripListFragment fragment;

    NewTripClickListener(TripListFragment fragment1)
    {
        fragment = fragment1;
    }

    public final void onClick(View view)
    {
        if (NetworkChecker.isConnected(fragment.getActivity()))
        {
            // callbacks is set only while TripListFragment is attached and is null after onDetach.
            fragment.callbacks.addNewTrip();
            return;
        } else
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.no_network_dialog_title);
            builder.setMessage(R.string.no_network_dialog_message);
            builder.setPositiveButton(R.string.btn_dialog_ok, null);
            builder.show();
            return;
        }
    }
}
