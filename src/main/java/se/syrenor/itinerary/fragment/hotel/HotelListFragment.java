/*
 * Shows the hotels of a destination as a searchable list, with a placeholder "unspecified" hotel
 * pinned above the real ones. onCreateView reads the destination and the previously selected hotel
 * from the arguments. It builds the adapter from whatever hotel list is held, which is none on
 * first creation. onResume then asks the service for the destination's hotels, passing this
 * fragment wrapped in a CallbackWrapper. success and onQueryTextChange both rebuild the rows from
 * the stored hotels and the current query, then re-check the selected hotel's row. The host
 * activity must implement HotelSelectionListener, and row clicks go to a HotelClickListener given
 * this fragment.
 */
package se.syrenor.itinerary.fragment.hotel;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.dto.HotelList;
import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.hotel.Hotel;
import se.syrenor.dto.hotel.HotelFactory;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.adapter.item.HeaderItem;
import se.syrenor.itinerary.adapter.item.HotelItem;
import se.syrenor.itinerary.adapter.item.ListItem;
import se.syrenor.itinerary.release.R;
import se.syrenor.network.retrofit.callback.CallbackWrapper;

public final class HotelListFragment extends BaseFragment
    implements SearchView.OnQueryTextListener, Callback<HotelList> {

  /**
   * Null until the first successful response; while null, buildItems returns no rows, so the
   * ListView shows its empty view.
   */
  private List<Hotel> hotels;
  /**
   * Created in onCreateView and always placed as the first hotel row, between two blank headers,
   * once hotels is non-null.
   */
  private Hotel unspecifiedHotel;

  private ListView listView;
  private Destination destination;
  private Hotel selectedHotel;
  private HotelItemsAdapter adapter = null;
  private View emptyView;
  /**
   * Starts empty so that every hotel is listed until the user types into the search field.
   */
  private String query = "";

  /**
   * Hotel selection listener.
   */
  HotelSelectionListener selectionListener;

  /**
   * Leaves the list as it is and swaps the empty view's spinner for its text, so the user stops
   * seeing a loading state.
   */
  @Override
  public void failure(final RetrofitError ex) {
    Log.e("Apollo", "RetrofitError: " + ex.getMessage());

    emptyView.findViewById(R.id.progressBar).setVisibility(View.GONE);
    emptyView.findViewById(R.id.progressText).setVisibility(View.VISIBLE);
  }

  /**
   * Sorts in place with a HotelComparator given this fragment, then rebuilds using the stored
   * query, so a filter typed before the response arrived still applies.
   */
  @Override
  public void success(final HotelList hotelList, final Response response) {
    this.hotels = hotelList.getHotels();
    Collections.sort(this.hotels, new HotelComparator(HotelListFragment.this));

    // An empty result leaves the adapter's rows unchanged and only switches the empty view from
    // spinner to text.
    if (this.hotels != null && this.hotels.isEmpty()) {
      emptyView.findViewById(R.id.progressBar).setVisibility(View.GONE);
      emptyView.findViewById(R.id.progressText).setVisibility(View.VISIBLE);
    } else {
      adapter.setItems(buildItems(unspecifiedHotel, this.hotels, this.query));
      // setItems replaces every row, so the checked position is set again from the selected
      // hotel's new index rather than kept from before.
      listView.setItemChecked(adapter.indexOfHotel(selectedHotel), true);
    }
  }

  /**
   * @return New instance of {@link HotelListFragment} configured with given
   *         {@code destination}.
   */
  public static HotelListFragment newInstance(final Destination destination,
      final Hotel selectedHotel) {

    // Only the destination is required; selectedHotel may be null and is stored as given, under
    // the key onCreateView reads back.
    if (destination == null) {
      throw new IllegalArgumentException("Destination cannot be null");
    }
    HotelListFragment fragment = new HotelListFragment();
    Bundle args = new Bundle();
    args.putParcelable("DESTINATION", destination);
    args.putParcelable("HOTEL", selectedHotel);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public boolean onQueryTextChange(final String text) {
    // Stored even when the list can't be updated yet, so the next success call filters with it.
    this.query = text;
    // Query callbacks can arrive before onCreateView has built the adapter, or after the fragment
    // is removed, and then only the stored query changes.
    if (isAdded() && adapter != null) {
      adapter.setItems(buildItems(unspecifiedHotel, hotels, this.query));
      listView.setItemChecked(adapter.indexOfHotel(selectedHotel), true);
    }

    return true;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Submitting does nothing extra, because filtering already happens on every text change.
    return true;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu is never called and the search field is not added.
    setHasOptionsMenu(true);
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    try {
      // The host activity receives hotel selections, and a host of the wrong type fails here at
      // attach time with a message.
      selectionListener = (HotelSelectionListener) activity;
    } catch (ClassCastException cce) {
      throw new ClassCastException(activity.toString()
          + " must implement IHotelSelection");
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_hotel_list, menu);
    MenuItem searchMenu = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) searchMenu.getActionView();
    // Each keystroke in the search view reaches onQueryTextChange.
    searchView.setOnQueryTextListener(this);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup root,
      final Bundle data) {
    View view = inflater.inflate(R.layout.fragment_hotel_list, null);
    Bundle args = getArguments();
    destination = args.getParcelable("DESTINATION");
    selectedHotel = args.getParcelable("HOTEL");
    unspecifiedHotel =
        HotelFactory.makeUnspecifiedHotel(getActivity(), R.string.unspecified_hotel);
    listView = (ListView) view.findViewById(R.id.listview);
    // A null query passes every hotel through buildItems, because TextUtils.isEmpty treats null as
    // empty.
    List<ListItem> items = buildItems(unspecifiedHotel, hotels, null);
    adapter = new HotelItemsAdapter(unspecifiedHotel, items);
    emptyView = view.findViewById(android.R.id.empty);
    listView.setEmptyView(emptyView);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new HotelClickListener(this));
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    setTitle(R.string.select_hotel_title);
    // Sent on every resume, so the list is fetched again each time the screen comes back, keyed by
    // the destination id as a string.
    getService().getHotelsForDestination(
        String.valueOf(destination.getId()),
        new CallbackWrapper<>(this));

    // Page path is the tracker's path for the destination name followed by "choose-hotel".
    Uri.Builder builder =
        getTracker().buildPath(destination.getName());
    builder.appendEncodedPath("choose-hotel");
    trackView(builder);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the host reference so the fragment holds no detached activity.
    selectionListener = null;
  }

  /**
   * @param hotels The hotels for the destination.
   * @return Get items list with headers.
   */
  private static List<ListItem> buildItems(final Hotel unspecifiedHotel, final List<Hotel> hotels,
      final String query) {

    // Rows are a blank header, the unspecified hotel, a blank header, then the hotels whose names
    // contain the query in any case. For example, hotels [Alpha, Beta] with query "AL" give
    // header, unspecified, header, Alpha. Null hotels give an empty list, without even the
    // unspecified row.
    HotelItem unspecifiedHotelItem = new HotelItem(unspecifiedHotel);
    final List<ListItem> items = new ArrayList<ListItem>();
    if (hotels != null) {
      items.add(new HeaderItem(""));
      items.add(unspecifiedHotelItem);
      items.add(new HeaderItem(""));
      for (Hotel hotel : hotels) {
        if (TextUtils.isEmpty(query)) { // When query is empty add all hotels.
          items.add(new HotelItem(hotel));
        } else { // Add matching hotels.
          if (hotel.getName().toLowerCase().contains(query.toLowerCase())) {
            items.add(new HotelItem(hotel));
          }
        }
      }
    }
    return items;
  }
}
