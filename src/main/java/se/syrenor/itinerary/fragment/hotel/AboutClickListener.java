/*
 * Opens the hotel's stored web address with a view intent.
 */
package se.syrenor.itinerary.fragment.hotel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the hotel's web page.
 */
final class AboutClickListener implements View.OnClickListener {

    private final String website;
    private final Context context;

    AboutClickListener(HotelInfoAdapter adapter, String website, Context context) {
        this.website = website;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Uses the context passed at creation rather than the view's, so the listener stays tied
        // to that context.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
    }
}
