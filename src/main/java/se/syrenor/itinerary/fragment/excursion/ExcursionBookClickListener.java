package se.syrenor.itinerary.fragment.excursion;

import android.content.Intent;
import android.view.View;

import se.syrenor.itinerary.ExcursionBookingWebViewActivity;

/**
 * The detail's web booking button opens the excursion's booking page in the web view. The result
 * of a completed booking goes back to the host activity.
 */
final class ExcursionBookClickListener implements View.OnClickListener {

    final ExcursionDetailFragment fragment;

    ExcursionBookClickListener(ExcursionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ExcursionBookingWebViewActivity.class);
        intent.putExtra("DESTINATION", fragment.getAppState().settings.destination);
        intent.putExtra("EXCURSION_ROW_ID", Long.parseLong(fragment.excursionCode));
        fragment.getActivity().startActivityForResult(intent, 0);
    }
}
