package se.syrenor.itinerary.fragment.destination;

import se.syrenor.itinerary.utils.dialog.DialogCallback;
import se.syrenor.network.retrofit.callback.CallbackWrapper;

/**
 * OK on a failed destination list: asks the server for the list again.
 */
final class ErrorRetryListener implements DialogCallback {

    final DestinationListFragment fragment;

    ErrorRetryListener(DestinationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickButton() {
        fragment.getService().getDestinations(new CallbackWrapper<>(fragment));
    }
}
