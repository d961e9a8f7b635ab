/*
 * Handles the create or update trip button. It asks the wizard host to validate and finish, and
 * only when that returns true does it act: it shows an update toast when an existing trip was
 * edited, then sends two analytics events labelled with the destination name. The first records
 * whether both dates and a hotel were chosen; the second records that the trip was created.
 */
package se.syrenor.itinerary.fragment.destination2;

import android.view.View;
import android.widget.Toast;

import se.syrenor.itinerary.analytics.AnalyticsTracker;
import se.syrenor.itinerary.release.R;

final class DestinationCreateListener implements View.OnClickListener {
  final DestinationFragment fragment;

  DestinationCreateListener(DestinationFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    AnalyticsTracker tracker = fragment.getTracker();
    if(fragment.host.validateAndFinish()) {
      if (fragment.host.isUpdate()) {
        Toast.makeText(fragment.getActivity(), R.string.trip_updated_toast, Toast.LENGTH_SHORT).show();
      }
      if (fragment.settings.getStartDate() != null && fragment.settings.getEndDate() != null && fragment.settings.hotel != null) {
        tracker.trackEvent("Create a trip",  "Dates and hotel selected", fragment.settings.destination.getName());
      } else {
        tracker.trackEvent("Create a trip",  "Dates or hotel not selected", fragment.settings.destination.getName());
      }
      tracker.trackEvent("Create a trip", "Trip created", fragment.settings.destination.getName());
    }
  }
}
