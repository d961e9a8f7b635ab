/*
 * Lists the hotel activities of a destination from a cursor loader. onCreateView reads the
 * destination and creates the adapter with no cursor. onActivityCreated then starts loader 0 only
 * if none exists, so a loader that already exists is reused instead of being started again.
 * onCreateLoader builds the loader for the destination id, onLoadFinished swaps its cursor into
 * the adapter, and onLoaderReset clears it. Row clicks go to a HotelActivityClickListener given
 * this fragment.
 */
package se.syrenor.itinerary.fragment.hotelactivities;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.provider.ActivityCursorLoader;

/**
 * Fragment listing the hotel activities of a destination.
 */
public final class HotelActivityListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

  private ListView listView;

  /**
   * Set in onAttach and cleared in onDetach.
   */
  private HotelActivityListHost listener;

  /**
   * Set in onCreateView, which runs before onActivityCreated starts the loader that reads its id.
   */
  Destination destination;

  private HotelActivityAdapter adapter;

  public static HotelActivityListFragment newInstance(final Destination destination) {
    final HotelActivityListFragment fragment = new HotelActivityListFragment();
    final Bundle arguments = new Bundle();
    arguments.putParcelable("DESTINATION", destination);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onLoadFinished(final Loader loader,
      final Object object) {
    // The callbacks are untyped, so the result is cast here; CursorAdapter.swapCursor returns the
    // old cursor instead of closing it.
    Cursor cursor = (Cursor) object;
    adapter.swapCursor(cursor);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Checking first keeps an existing loader and its data.
    if (getLoaderManager().getLoader(0) == null) {
      getLoaderManager().initLoader(0, this);
    }
  }

  @Override
  public void onLoaderReset() {
    // The adapter lets go of the cursor the loader is resetting.
    adapter.swapCursor(null);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    try {
      listener = (HotelActivityListHost) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement HotelActivityList");
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
      final ViewGroup container, final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_hotel_activity_list, null);
    destination = getArguments().getParcelable("DESTINATION");
    listView = (ListView) view.findViewById(R.id.listView);
    adapter = new HotelActivityAdapter(getActivity());
    // The empty view shows until the loaded cursor has rows.
    listView.setEmptyView(view.findViewById(android.R.id.empty));
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new HotelActivityClickListener(HotelActivityListFragment.this));
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    setTitle(R.string.title_hotel_activity);
    Uri.Builder analyticsPage = getTracker().buildPath(getAppState().settings.destination.getName())
        .appendEncodedPath("hotel activities");
    trackView(analyticsPage);
  }

  @Override
  public Loader<Cursor> onCreateLoader(final int id) {
    // Builds the loader that queries the hotel activities of the destination id read in
    // onCreateView.
    return ActivityCursorLoader.createHotelActivitiesLoader(getActivity(), destination.getId());
  }
}
