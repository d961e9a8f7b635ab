/*
 * Shows one pois row, found by the _id passed in its arguments, and lets the user show it on the
 * map or mark it as a favourite. newInstance stores the id, and onCreateView reads it, queries the
 * row once and fills the views, keeping the id, name and favourite flag in fields. onResume logs a
 * screen view with that name. Clicks go to onClick, which either toggles the favourite flag
 * through the content provider or asks the host activity, held since onAttach, to open the map.
 */
package se.syrenor.itinerary.fragment.restaurant;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.fragment.excursion.ExcursionDetailFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.view.storage.contract.EventsContract;

/**
 * One stored restaurant (a pois row): name, picture, description, address and phone, and a button
 * that shows it on the map when it has a location, and a favourite toggle.
 */
public final class RestaurantInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    RestaurantCallbacks listener;
    private long rowId;
    private String name;
    private boolean favourite;

    public static RestaurantInfoFragment newInstance(long rowId) {
        RestaurantInfoFragment fragment = new RestaurantInfoFragment();
        Bundle args = new Bundle();
        // Read back under the same key in onCreateView.
        args.putLong("POI_ID", rowId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement RestaurantCallbacks; otherwise the cast failure is
            // rethrown with the activity in the message.
            listener = (RestaurantCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement RestaurantCallbacks");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_restaurant, null);
        rowId = getArguments().getLong("POI_ID");

        // Selects the single row whose _id equals rowId; with no match the layout is returned
        // unfilled and name stays null.
        Cursor cursor = getActivity().getContentResolver().query(EventsContract.CONTENT_URI, null, "_id = ?",
                new String[] { String.valueOf(rowId) }, null);
        if (cursor.moveToFirst()) {
            name = string(cursor, "name");

            View header = fragmentView.findViewById(R.id.header);
            ((TextView) header.findViewById(R.id.header_title_text1)).setText(name);
            ImageLoader.with(getActivity()).load(string(cursor, "image_wide")).placeholder(R.drawable.ic_pic_placeholder_big)
                    .centerCrop().into((ImageView) header.findViewById(R.id.image));

            setText(fragmentView, R.id.infoheader, R.string.restaurant_info_title);
            ((TextView) fragmentView.findViewById(R.id.description)).setText(string(cursor, "description"));
            setText(fragmentView, R.id.addressheader, R.string.hotel_info_address_header);
            ((TextView) fragmentView.findViewById(R.id.address)).setText(string(cursor, "address"));
            setText(fragmentView, R.id.phoneheader, R.string.hotel_info_phone_header);
            ((TextView) fragmentView.findViewById(R.id.phone)).setText(string(cursor, "phoneNumber"));

            // A coordinate of exactly 0 counts as no location, as on the local tips.
            View mapButton = fragmentView.findViewById(R.id.map_button);
            boolean hasLocation = cursor.getDouble(cursor.getColumnIndex("lat")) != 0
                    && cursor.getDouble(cursor.getColumnIndex("lon")) != 0;
            mapButton.setVisibility(hasLocation ? View.VISIBLE : View.GONE);
            // The listener is set even when the button is hidden; onClick sends every view except
            // the favourite button to the map.
            mapButton.setOnClickListener(this);

            // Only a stored 1 counts as favourite; toggleFavourite writes back 1 or 0.
            favourite = cursor.getInt(cursor.getColumnIndex("is_favourite")) == 1;
            ImageButton favouriteButton = (ImageButton) fragmentView.findViewById(R.id.favourite_button);
            favouriteButton.setImageResource(favourite ? R.drawable.ic_favourite_big_active
                    : R.drawable.ic_favourite_big_inactive);
            favouriteButton.setOnClickListener(this);
        }
        // Closed on both paths, after every value has been copied out of it.
        cursor.close();
        return fragmentView;
    }

    /**
     * getColumnIndex gives -1 for a column the query did not return, so every name used here must
     * be a column of the pois row.
     */
    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    /**
     * Each header is a layout holding its own R.id.text view, which gets the string resource
     * textId.
     */
    private void setText(View fragmentView, int headerId, int textId) {
        ((TextView) fragmentView.findViewById(headerId).findViewById(R.id.text)).setText(textId);
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitle(R.string.restaurant_title);

        Uri.Builder builder = getTracker().buildPath(getAppState().settings.destination.getName());
        builder.appendEncodedPath("restaurant");
        // appendPath encodes the name, unlike the fixed segment above; name comes from
        // onCreateView, which runs before onResume.
        builder.appendPath(name);
        trackView(builder);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.favourite_button) {
            toggleFavourite((ImageButton) view);
        } else {
            listener.openMapActivity(rowId);
        }
    }

    /** As on the excursion details: the flag on the pois row, the toast, the icon, and an event on marking. */
    private void toggleFavourite(ImageButton button) {
        favourite = !favourite;
        ExcursionDetailFragment.showFavouriteToast(this, favourite);

        ContentValues values = new ContentValues();
        // Same 1/0 encoding as read in onCreateView, and only this row is updated.
        values.put("is_favourite", favourite ? 1 : 0);
        getActivity().getContentResolver().update(EventsContract.CONTENT_URI, values, "_id = ?",
                new String[] { String.valueOf(rowId) });

        button.setImageResource(favourite ? R.drawable.ic_favourite_big_active
                : R.drawable.ic_favourite_big_inactive);
        if (favourite) {
            getTracker().trackEvent("Engagement", "Mark as favorite", null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the detached fragment no longer holds the activity.
        listener = null;
    }
}
