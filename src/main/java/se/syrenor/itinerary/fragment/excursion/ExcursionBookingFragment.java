/*
 * Shows how to book one excursion. The web section has steppers for adults, children and infants,
 * and the phone section appears only when a phone number was given. newInstance puts the excursion
 * code and phone number into the arguments and onCreate reads them back. onCreateView loads the
 * excursion row, sets up the views and attaches the click listeners, and onResume records a screen
 * view under excursions/<title>/book. The static helpers take the fragment as a parameter and read
 * its package-visible fields, so they only work after onCreateView has assigned the row and the
 * steppers.
 */
package se.syrenor.itinerary.fragment.excursion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.dialog.DialogUtils;
import se.syrenor.itinerary.view.ApolloStepperView;
import se.syrenor.view.storage.utils.RowModels.ExcursionRow;
import se.syrenor.view.storage.utils.query.ExcursionRowQuery;

public final class ExcursionBookingFragment extends BaseFragment {
    /**
     * Key passed to ExcursionRowQuery.load; it comes from the EXCURSION argument.
     */
    private String excursionCode;
    private String excursionSlug;

    /**
     * Assigned in onCreateView; startWebBooking reads its bookingUrl, so it is null until the view
     * exists.
     */
    ExcursionRow excursionRow;

    /**
     * May be null or empty, which hides the phone segment and disables the phone button.
     */
    String phoneNumber;

    /**
     * Assigned in onCreateView; their values become the people1, people2 and people3 counts in the
     * booking URL.
     */
    ApolloStepperView adultsStepper;
    ApolloStepperView childrenStepper;
    ApolloStepperView infantStepper;

    /**
     * Shows the no-people message with a callback that holds the fragment; the title and message
     * come from the fragment's resources.
     */
    static void showNoPeopleDialog(ExcursionBookingFragment fragment, Context context) {
        DialogUtils.showMessageDialogWithCallback(context, fragment.getString(R.string.no_people_dialog_title),
                fragment.getString(R.string.no_people_dialog_message), new NoPeopleDialogCallback(fragment));
    }

    /**
     * Shows the offline-mode dialog from DialogUtils with a WebBookingCallback that keeps a
     * reference to the fragment.
     */
    static void confirmWebBooking(ExcursionBookingFragment fragment, Context context) {
        DialogUtils.showOfflineModeDialog(context, new WebBookingCallback(fragment));
    }

    static void showNoNetworkDialog(ExcursionBookingFragment fragment) {
        // Uses getActivity() as the dialog context, so the fragment must be attached; the OK
        // button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.no_network_dialog_title);
        builder.setMessage(R.string.no_network_dialog_message);
        builder.setPositiveButton(R.string.btn_dialog_ok, null);
        builder.show();
    }

    // Opens the booking page with the number of adults, children and infants as query parameters
    static void startWebBooking(ExcursionBookingFragment fragment) {
        // The event is recorded before the intent is started, so it is logged even if no page
        // opens.
        fragment.getTracker().trackEvent("Bookings", "Excursions", "Web booking started");
        String bookingUrl = fragment.excursionRow.bookingUrl;
        // The counts come straight from the steppers, which onCreateView sets to 1, 0 and 0.
        int adults = fragment.adultsStepper.getStepperValue();
        int children = fragment.childrenStepper.getStepperValue();
        int infants = fragment.infantStepper.getStepperValue();
        String urlWithAdults;
        // A '?' starts the query only when the URL has none; otherwise the counts are added with
        // '&'. Example with 2, 1, 0: "/tour" becomes "/tour?people1=2&people2=1&people3=0", and
        // "/tour?lang=en" becomes "/tour?lang=en&people1=2&people2=1&people3=0".
        if (!bookingUrl.contains("?")) {
            String urlWithQuery = bookingUrl + "?";
            urlWithAdults = urlWithQuery + "people1=" + adults;
        } else {
            urlWithAdults = bookingUrl + "&people1=" + adults;
        }
        String urlWithChildren = urlWithAdults + "&people2=" + children;
        String fullUrl = urlWithChildren + "&people3=" + infants;
        // ACTION_VIEW hands the URL to whichever app handles it, usually a browser.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl)));
    }

    /**
     * The values go into the arguments bundle, so they survive fragment recreation; the keys must
     * match those read in onCreate.
     */
    public static ExcursionBookingFragment newInstance(String excursionCode, String phoneNumber) {
        ExcursionBookingFragment fragment = new ExcursionBookingFragment();
        Bundle args = new Bundle();
        args.putString("EXCURSION", excursionCode);
        args.putString("PHONE_NUMBER", phoneNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment came from newInstance; without arguments getArguments() returns
        // null here.
        Bundle args = getArguments();
        this.excursionCode = args.getString("EXCURSION");
        this.phoneNumber = args.getString("PHONE_NUMBER");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_excursion_booking, container,
                false);

        // The row is reloaded on every view creation. Its title becomes excursionSlug, which onResume()
        // puts into the path.
        excursionRow = ExcursionRowQuery.load(getActivity(), this.excursionCode);
        excursionSlug = excursionRow.title;

        // Both section headers use a shared layout with a "text" child, so the header container is
        // looked up first.
        TextView webBookingHeader =
                (TextView) view.findViewById(R.id.booking_web_header).findViewById(R.id.text);
        webBookingHeader.setText(getString(R.string.excursion_booking_web_header));

        TextView webBookingDescription =
                (TextView) view.findViewById(R.id.booking_web_description);
        webBookingDescription.setText(getText(R.string.web_booking_description));

        TextView phoneBookingDescription =
                (TextView) view.findViewById(R.id.booking_phone_description);
        phoneBookingDescription.setText(getText(R.string.phone_booking_description));


        LinearLayout phoneSegmentLayout = (LinearLayout) view.findViewById(R.id.phone_booking_segment);
        // Shown only for a non-null, non-empty number, the same test that enables the phone button
        // below.
        if(this.phoneNumber != null && !this.phoneNumber.isEmpty()) {
        	phoneSegmentLayout.setVisibility(View.VISIBLE);
        } else {
        	phoneSegmentLayout.setVisibility(View.GONE);
        }
        
        adultsStepper = (ApolloStepperView) view.findViewById(R.id.adults_stepper_view);
        adultsStepper.setStepperTitle(getString(R.string.stepper_adults_title));
        // Defaults are one adult and no children or infants, so an unchanged form books for one
        // adult.
        adultsStepper.setValue(1);
        
        childrenStepper = (ApolloStepperView) view.findViewById(R.id.children_stepper_view);
        childrenStepper.setStepperTitle(getString(R.string.stepper_children_title));
        childrenStepper.setValue(0);
        
        infantStepper = (ApolloStepperView) view.findViewById(R.id.infant_stepper_view);
        infantStepper.setStepperTitle(getString(R.string.stepper_infant_title));
        infantStepper.setValue(0);
        

        final Activity activity = getActivity();

        Button bookWebButton =
                (Button) view.findViewById(R.id.book_web_button);
        // The activity is captured when the view is created and passed to the listener as its
        // context.
        bookWebButton.setOnClickListener(new BookingWebClickListener(this, activity));
        
        TextView phoneBookingHeader =
            (TextView) view.findViewById(R.id.booking_phone_header).findViewById(R.id.text);
        phoneBookingHeader.setText(getString(R.string.excursion_booking_phone_header));

        Context context = getActivity();
        Button phoneBookingButton = (Button) view.findViewById(R.id.book_phone_button);
        phoneBookingButton.setText(getString(R.string.book));
        // Enabled only when a number exists; the label is then the btn_call text directly followed
        // by the number in parentheses.
        phoneBookingButton.setEnabled(TextUtils.isEmpty(this.phoneNumber) == false);
        if(phoneBookingButton.isEnabled()) {
            phoneBookingButton.setText(context.getString(R.string.btn_call) 
                + "(" + this.phoneNumber + ")");
        }
        
        // The listener is attached even when the button is disabled, but a disabled button gets no
        // clicks.
        phoneBookingButton.setOnClickListener(new BookPhoneClickListener(this));

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and screen tracking are refreshed on every resume, not only on first display.
        setTitle(R.string.book_excursion);

        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("excursions");
        // The title goes in percent-encoded, so the path ends in excursions/<title>/book.
        builder.appendPath(this.excursionSlug);
        builder.appendEncodedPath("book");
        trackView(builder);
    }
}
