/*
 * Routes taps on My Trip rows to the host activity according to the ItemAction tag set on each
 * row. Positions whose data isn't a ListItem, such as the list header, and rows without a tag do
 * nothing.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import se.syrenor.itinerary.adapter.item.ListItem;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.network.NetworkChecker;

/**
 * {@link AdapterView.OnItemClickListener} for the items in the list in {@link MyTripFragment}.
 */
final class MyTripItemClickListener implements AdapterView.OnItemClickListener {
    final MyTripFragment fragment;
    final TripModel model;

    MyTripItemClickListener(MyTripFragment fragment, TripModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (!(item instanceof ListItem)) {
            return;
        }

        ListItem listItem = (ListItem) item;
        // A tag must be an ItemAction or null; any other tag type fails the cast.
        ItemAction action = (ItemAction) listItem.tag;
        if (action == null) {
            return;
        }

        switch (action) {
            case DURATION: {
                // Checked here as well as in the hidden pencil, so tapping the dates row of a
                // locked trip opens nothing.
                if (!model.settings.locked) {
                    fragment.host.editTrip();
                }
                break;
            }
            case DESTINATION_INFO: {
                fragment.host.showDestinationDetails();
                break;
            }
            case BOOKING_INFO: {
                fragment.host.showBookingInfo();
                break;
            }
            case HOTEL: {
                // Picking a hotel needs a connection. When offline, only a dialog with a single OK
                // button is shown.
                if (NetworkChecker.isConnected(fragment.getActivity())) {
                    fragment.host.pickHotel();
                }
                else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setTitle(R.string.no_network_dialog_title);
                    builder.setMessage(R.string.no_network_dialog_message);
                    builder.setPositiveButton(R.string.btn_dialog_ok, null);
                    builder.show();
                }
                break;
            }
            case HOTEL_INFO: {
                fragment.host.showHotel();
                break;
            }
            default:
                break;
        }
    }
}
