package se.syrenor.itinerary;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tracks each loaded page of the excursion web booking and marks the booking done on the booked
 * page.
 */
final class ExcursionWebViewClient extends WebViewClient {

    final ExcursionBookingWebViewActivity activity;

    ExcursionWebViewClient(ExcursionBookingWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ExcursionBookingWebViewActivity.trackBookingPage(activity, Uri.parse(url).getLastPathSegment());
        // The activity's bookingPath: the page shown once the booking is made
        if (url.contains("r6.php")) {
            ExcursionBookingWebViewActivity.setBooked(activity, true);
        }
    }
}
