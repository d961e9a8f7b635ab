/*
 * Loads an excursion's booking page in a web view, with the party size added as query parameters.
 * onCreate reads the excursion row id and the counts of adults, children and infants from the
 * intent, loads the stored row to get its booking URL, and starts loading while a progress bar
 * shows. The static helpers trackBookingPage and setBooked take the activity itself, so the web
 * view client objects, which also receive it, can report page views and a finished booking;
 * setBooked also retitles the close menu item, whose choice ends the activity.
 */
package se.syrenor.itinerary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.analytics.AnalyticsTracker;
import se.syrenor.itinerary.base.ApolloApplication;
import se.syrenor.itinerary.base.BaseActivity;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.utils.RowModels.ExcursionRow;
import se.syrenor.view.storage.utils.query.ExcursionRowQuery;

/**
 * This is the Excursion Booking page.
 * It opens the booking page of the excursion in a web view, prefilled with the number of
 * adults, children and infants.
 */
public class ExcursionBookingWebViewActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    MenuItem closeMenuItem;
    private String url;

    private Destination destination;
    private long excursionRowId;
    ExcursionRow excursionRow;
    private final String bookingPath = "r6.php";
    private int adults = 0;
    private int children = 0;
    private int infants = 0;
    boolean booked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initializing the variables
        setTitle(R.string.book_excursion);
        destination = (Destination) getIntent().getParcelableExtra("DESTINATION");
        excursionRowId = getIntent().getLongExtra("EXCURSION_ROW_ID", -1);
        // A missing count defaults to -1, which is then written into the URL as is.
        adults = getIntent().getIntExtra("NO_OF_ADULTS", -1);
        children = getIntent().getIntExtra("NO_OF_CHILDREN", -1);
        infants = getIntent().getIntExtra("NO_OF_INFANTS", -1);

        // Initializing the excursion which is to be booked with the search paramaters
        excursionRow = ExcursionRowQuery.load(this, String.valueOf(excursionRowId));
        String excursionUrl = excursionRow.bookingUrl;
        // The counts go in as people1, people2 and people3, with "?" or "&" chosen by whether the
        // URL already has a query: "book" becomes "book?people1=2&people2=1&people3=0", and
        // "book?id=7" becomes "book?id=7&people1=2&people2=1&people3=0".
        if (!excursionUrl.contains("?")) {
            excursionUrl += "?";
            excursionUrl += ("people1=" + adults);
        }
        else {
            excursionUrl += ("&people1=" + adults);
        }
        excursionUrl += ("&people2=" + children);
        excursionUrl += ("&people3=" + infants);
        url = excursionUrl;

        setContentView(R.layout.activity_web_view);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new ExcursionWebViewClient(this));
        webView.setWebChromeClient(new ExcursionWebChromeClient(this));
        // The web view starts hidden while the progress bar shows.
        webView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    // Tracks the given booking page of the current excursion.
    static void trackBookingPage(ExcursionBookingWebViewActivity activity, String page) {
        AnalyticsTracker tracker = ((ApolloApplication) activity.getApplication()).analytics;
        // The analytics path starts from the trip model's destination name, not the destination
        // from the intent, then appends excursions, the excursion code, book and the page, as in
        // ".../excursions/<code>/book/<page>"; the segments are appended as already encoded.
        Uri.Builder builder = ((ApolloApplication) activity.getApplication()).analytics
                .buildPath(((ApolloApplication) activity.getApplication()).tripModel.settings.destination.getName());
        builder.appendEncodedPath("excursions");
        builder.appendEncodedPath(activity.excursionRow.code);
        builder.appendEncodedPath("book");
        builder.appendEncodedPath(page);
        tracker.trackView(builder);
    }

    // Marks the web booking as completed or not and updates the close item's title.
    static void setBooked(ExcursionBookingWebViewActivity activity, boolean booked) {
        activity.booked = booked;
        if (booked) {
            ((ApolloApplication) activity.getApplication()).analytics.trackEvent("Bookings", "Excursions", "Web booking completed");
        }
        // closeMenuItem is assigned in onCreateOptionsMenu, so this needs the options menu to
        // exist first.
        activity.closeMenuItem.setTitle(booked ? "Done" : "Cancel");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_web_view, menu);
        closeMenuItem = menu.findItem(R.id.action_close);
        // The title starts as "Close" and becomes "Done" or "Cancel" once setBooked runs.
        closeMenuItem.setTitle("Close");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_close:
                // The result code is RESULT_CANCELED either way; only a completed booking attaches
                // the destination and excursion row id as extras.
                if (booked) {
                    Intent intent = new Intent();
                    intent.putExtra("DESTINATION", destination);
                    intent.putExtra("EXCURSION_ROW_ID", excursionRowId);
                    setResult(RESULT_CANCELED, intent);
                }
                finish();
                break;
            default:
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's own history before leaving the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
