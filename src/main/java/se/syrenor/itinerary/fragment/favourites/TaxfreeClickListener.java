/*
 * Opens the first tax-free shop of the adapter's list with a view intent, letting the system pick
 * the browser.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the trip's only tax-free shop link.
 */
final class TaxfreeClickListener implements View.OnClickListener {

    final MyTripAdapter adapter;
    private final Context context;

    TaxfreeClickListener(MyTripAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Needs at least one entry, since index 0 is read when tapped.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.taxfreeList.get(0).getUrl())));
    }
}
