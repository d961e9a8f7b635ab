/*
 * Booking screen for one hotel activity. It offers web booking for a chosen number of people, and
 * phone booking when a phone number was given. onCreate reads the row id and phone number from the
 * arguments. onCreateView loads the row, fills the texts, starts the persons stepper at 1 and
 * wires the web and phone buttons to listener classes given this fragment. Those listeners reach
 * back through the package-visible fields and the show and start helpers. row and stepperView are
 * only set once onCreateView has run.
 */
package se.syrenor.itinerary.fragment.hotelactivities;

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
import se.syrenor.view.storage.utils.RowModels.HotelActivityRow;
import se.syrenor.view.storage.utils.store.ActivityRowStore;

public final class HotelActivityBookingFragment extends BaseFragment {
  /**
   * Last segment of the analytics page path built in onResume.
   */
  private static final String BOOK_HOTEL_ACTIVITY = "book hotel activity";

  private String hotelActivityRowId;
  private String activityId;
  /**
   * Package-visible, together with stepperView and row, so the click listeners in this package can
   * read them.
   */
  String phoneNumber;
  ApolloStepperView stepperView;
  HotelActivityRow row;

  /**
   * Shows a message dialog whose callback goes to a NoPeopleDialogListener for this fragment.
   */
  void showNoPeopleDialog(final Context context) {
    DialogUtils.showMessageDialogWithCallback(context, getString(R.string.no_people_dialog_title),
        getString(R.string.no_people_dialog_message), new NoPeopleDialogListener(this));
  }

  /**
   * Plain dialog whose OK button only closes it.
   */
  void showNoNetworkDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(R.string.no_network_dialog_title);
    builder.setMessage(R.string.no_network_dialog_message);
    builder.setPositiveButton(R.string.btn_dialog_ok, null);
    builder.show();
  }

  void showBookingConfirmation(final Context context) {
    // The confirmation result is handled by a BookingConfirmationListener for this fragment.
    DialogUtils.showOfflineModeDialog(context, new BookingConfirmationListener(this));
  }

  void startWebBooking() {
    // Uses row and stepperView, so this must not run before onCreateView.
    getTracker().trackEvent("Bookings", "Hotel activities", "Web booking started");
    String bookingUrl = row.bookingUrl;
    int stepperValue = stepperView.getStepperValue();
    String url;
    // A URL ".../book" with 3 people becomes ".../book?people=3". A URL that already has a query
    // keeps it, and only "people=1" is rewritten, so ".../book?people=1" becomes
    // ".../book?people=3".
    if (!bookingUrl.contains("?")) {
      // No query yet, append the number of people as the first parameter.
      String urlWithQuery = bookingUrl + "?";
      url = urlWithQuery + "people=" + stepperValue;
    } else {
      url = bookingUrl.replaceAll("people=1", "people=" + stepperValue);
    }
    // Opens the URL with an ACTION_VIEW intent, so whichever app handles it, such as a browser,
    // shows the booking page.
    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
  }

  /**
   * @return A new instance of {@link HotelActivityBookingFragment}.
   */
  public static HotelActivityBookingFragment newInstance(final String hotelActivityRowId,
      final String phoneNumber) {
    final HotelActivityBookingFragment fragment = new HotelActivityBookingFragment();
    final Bundle arguments = new Bundle();
    // Keys match the ones read back in onCreate.
    arguments.putString("HOTEL_ACTIVITY_ROW_ID", hotelActivityRowId);
    arguments.putString("PHONE_NUMBER", phoneNumber);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read in onCreate so they are set before onCreateView needs them.
    hotelActivityRowId = getArguments().getString("HOTEL_ACTIVITY_ROW_ID");
    phoneNumber = getArguments().getString("PHONE_NUMBER");
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_hotel_activity_booking, container, false);
    // Looked up again each time the view is built; the row's name is used as the id in the
    // analytics path.
    row = ActivityRowStore.getHotelActivityRow(getActivity(), hotelActivityRowId);
    activityId = row.name;

    View webHeader = view.findViewById(R.id.booking_web_header);
    TextView webHeaderView = (TextView) webHeader.findViewById(R.id.text);
    webHeaderView.setText(getString(R.string.excursion_booking_web_header));
    TextView webDescription = (TextView) view.findViewById(R.id.booking_web_description);
    webDescription.setText(getText(R.string.web_booking_description_for_hotel_activity));
    CharSequence phoneDescriptionString = getText(R.string.phone_booking_description_for_hotel_activity);
    TextView phoneDescription = (TextView) view.findViewById(R.id.booking_phone_description);
    phoneDescription.setText(phoneDescriptionString);
    LinearLayout phoneSegment = (LinearLayout) view.findViewById(R.id.phone_booking_segment);
    // The phone segment is hidden when the number is null or empty.
    phoneSegment.setVisibility(((phoneNumber != null) && !phoneNumber.isEmpty())
        ? View.VISIBLE : View.GONE);
    stepperView = (ApolloStepperView) view.findViewById(R.id.persons_stepper_view);
    stepperView.setStepperTitle(getString(R.string.stepper_persons_title));
    // Starts at 1, the same count startWebBooking looks for as "people=1" when a URL already has a
    // query.
    stepperView.setValue(1);
    Button bookWebButton = (Button) view.findViewById(R.id.book_web_button);
    Activity hostActivity = getActivity();
    // Gets the host activity as well as this fragment.
    bookWebButton.setOnClickListener(new BookWebClickListener(this, hostActivity));
    View phoneHeader = view.findViewById(R.id.booking_phone_header);
    TextView phoneHeaderView = (TextView) phoneHeader.findViewById(R.id.text);
    phoneHeaderView.setText(getString(R.string.excursion_booking_phone_header));
    Button phoneButton = (Button) view.findViewById(R.id.book_phone_button);
    Context context = getActivity();
    phoneButton.setText(getString(R.string.book));
    // Enabled only with a number; the label then reads as the call text followed by the number in
    // parentheses, otherwise it keeps the plain book text.
    phoneButton.setEnabled(!TextUtils.isEmpty(phoneNumber));
    if (phoneButton.isEnabled()) {
      phoneButton.setText(context.getString(R.string.btn_call) + "(" + phoneNumber + ")");
    }
    phoneButton.setOnClickListener(new PhoneCallClickListener(this));
    return view;
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onResume() {
    super.onResume();
    setTitle(R.string.book_hotel_activity);
    // Page path is the current destination's name, then "hotel activities", the activity name and
    // the booking segment.
    Uri.Builder analyticsPage = getTracker().buildPath(getAppState().settings.destination.getName())
        .appendEncodedPath("hotel activities")
        .appendEncodedPath(activityId)
        .appendEncodedPath(BOOK_HOTEL_ACTIVITY);
    trackView(analyticsPage);
  }
}
