package se.syrenor.itinerary;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the loading progress of the excursion web booking, and the page once it has loaded.
 */
final class ExcursionWebChromeClient extends WebChromeClient {

    final ExcursionBookingWebViewActivity activity;

    ExcursionWebChromeClient(ExcursionBookingWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.webView.setVisibility(View.VISIBLE);
        }
    }
}
