/*
 * Detail screen for one hotel activity. onCreateView loads the row by id from ActivityRowStore and
 * shows its image, name, description and, when isBookable holds, its price. It adds a Book button
 * given to a BookClickListener and a favourite toggle. The favourite field starts from the stored
 * row, and FavouriteClickListener flips it and calls showFavouriteToast. The host activity must
 * implement HotelActivityHost, and that reference is cleared on detach.
 */
package se.syrenor.itinerary.fragment.hotelactivities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.prefs.FeatureFlags;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.view.storage.utils.RowModels.HotelActivityRow;
import se.syrenor.view.storage.utils.store.ActivityRowStore;

/**
 * Fragment showing a single hotel activity.
 */
public final class HotelActivityFragment extends BaseFragment {
  /**
   * Read from the arguments in onCreate; it is also the id FavouriteClickListener appends to the
   * content URI.
   */
  String hotelActivityRowId;
  HotelActivityHost listener;
  String phoneNumber;
  /**
   * Set from the stored row in onCreateView, then changed only by FavouriteClickListener.
   */
  boolean favourite;
  private String activityId;
  HotelActivityRow row;

  /**
   * Builds a custom toast view: bold 15sp white text, centered on the header background colour,
   * with 30px padding. The toast shows for the long duration in the middle of the screen.
   */
  void showFavouriteToast(final boolean added) {
    String message;
    if (added) {
      message = getString(R.string.hotel_activity_favorite_added);
    } else {
      message = getString(R.string.hotel_activity_favorite_removed);
    }
    TextView newView = new TextView(getActivity());
    newView.setText(message);
    newView.setTextSize(15f);
    newView.setTypeface(null, Typeface.BOLD);
    newView.setGravity(Gravity.CENTER);
    int backgroundColor = getResources().getColor(R.color.transparent_header_excursion_bg);
    newView.setBackgroundColor(backgroundColor);
    newView.setTextColor(Color.WHITE);
    newView.setPadding(30, 30, 30, 30);

    Toast toast = new Toast(getActivity());
    toast.setView(newView);
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
  }

  public static HotelActivityFragment newInstance(final String hotelRowActivityId,
      final String phoneNumber) {
    // Uses the same argument keys as the booking fragment, so the same row id and phone number can
    // be passed on.
    final HotelActivityFragment fragment = new HotelActivityFragment();
    final Bundle arguments = new Bundle();
    arguments.putString("HOTEL_ACTIVITY_ROW_ID", hotelRowActivityId);
    arguments.putString("PHONE_NUMBER", phoneNumber);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hotelActivityRowId = getArguments().getString("HOTEL_ACTIVITY_ROW_ID");
    phoneNumber = getArguments().getString("PHONE_NUMBER");
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // A host of the wrong type fails here at attach time with a message.
      listener = (HotelActivityHost) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement IHotelActivity");
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_hotel_activity, null);
    // Reloaded each time the view is built, so the favourite icon reflects the stored flag when
    // the user returns to the screen.
    row = ActivityRowStore.getHotelActivityRow(getActivity(), hotelActivityRowId);
    activityId = row.name;
    favourite = row.favourite;
    String imageUrl = row.imageUrl;
    String description = row.description;
    Activity activity = getActivity();
    View header = view.findViewById(R.id.header);
    TextView headerTitle = (TextView) header.findViewById(R.id.header_title_text1);
    ImageView headerImage = (ImageView) header.findViewById(R.id.image);
    ImageLoader.with(activity).load(imageUrl).into(headerImage);
    headerTitle.setText(activityId);

    View infoHeader = view.findViewById(R.id.infoheader);
    TextView infoHeaderView = (TextView) infoHeader.findViewById(R.id.text);
    infoHeaderView.setText(getString(R.string.hotel_activity_info_header));

    // Shows the price when web booking is enabled and a booking URL exists; otherwise the whole
    // booking info block is hidden.
    if (isBookable(row)) {
      TextView priceView = (TextView) view.findViewById(R.id.price_info_view);
      priceView.setText(row.priceInfo);

    } else {
      LinearLayout hideBookingLayout =
          (LinearLayout) view.findViewById(R.id.booking_info_view);
      hideBookingLayout.setVisibility(View.GONE);
    }

    TextView descriptionView = (TextView) view.findViewById(R.id.description);
    descriptionView.setText(description);

    Button callButton = (Button) view.findViewById(R.id.call_button);
    callButton.setText(getString(R.string.book));
    // Book is enabled when a phone number or a booking URL exists, whatever the feature flag. For
    // example, with no phone number, a booking URL and the flag off, the price block is hidden but
    // Book still works.
    boolean phoneAvailable = !TextUtils.isEmpty(phoneNumber);
    boolean webAvailable = (row != null) && !TextUtils.isEmpty(row.bookingUrl);
    boolean bookingAvailable = phoneAvailable || webAvailable;
    callButton.setEnabled(bookingAvailable);
    callButton.setOnClickListener(new BookClickListener(this));

    ImageButton favouriteButton = (ImageButton) view.findViewById(R.id.favourite_button);
    // Initial icon matches the stored flag; FavouriteClickListener switches it on each click.
    int favoriteState = favourite ? R.drawable.ic_favourite_big_active : R.drawable.ic_favourite_big_inactive;
    favouriteButton.setImageResource(favoriteState);
    favouriteButton.setOnClickListener(new FavouriteClickListener(this, favouriteButton));
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    setTitle(R.string.title_hotel_activity);
    // Page path is the current destination's name, then "hotel activities" and the activity name.
    Uri.Builder analyticsPage = getTracker().buildPath(getAppState().settings.destination.getName())
        .appendEncodedPath("hotel activities")
        .appendEncodedPath(activityId);
    trackView(analyticsPage);
  }

  boolean isBookable(final HotelActivityRow hotelActivity) {
    // All three must hold: the flag is on, the row exists and its booking URL is non-empty.
    boolean isWebBookingEnabled = FeatureFlags.getBoolean(getActivity(),
        "WEB_BOOKING_ENABLED", false);
    return isWebBookingEnabled && hotelActivity != null && hotelActivity.bookingUrl != null
        && !hotelActivity.bookingUrl.isEmpty();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }
}
