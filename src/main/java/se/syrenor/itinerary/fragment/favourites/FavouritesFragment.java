/*
 * Lists the current destination's favourites in three sections. Three cursor loaders, each
 * filtered on destination_id and is_favourite = 1, hand their results to the matching adapter load
 * method. The loaders start when the activity is created and restart on every resume and after
 * each deletion, so the list reflects flag changes made here or elsewhere. A long-press context
 * menu offers delete, which clears the row's is_favourite flag through the content resolver and
 * then reloads.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.ContentContract;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.contract.ExcursionsContract;

/**
 * Shows a list of all added favourite points of interest and hotel
 * activities.
 * 
 *
 */
public final class FavouritesFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

	public static FavouritesFragment newInstance() {
		return new FavouritesFragment();
	}

	/**
	 * Set in onCreateView; onLoadFinished writes into it and onContextItemSelected reads rows back
	 * through listView.
	 */
	private FavouritesAdapter adapter;
	private ListView listView;

	/**
	 * Starts loaders 0, 1 and 2. These ids must match the branches in onCreateLoader and in the result handler
	 * below.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initiate the data loader
		getLoaderManager().initLoader(0, this);
		getLoaderManager().initLoader(1, this);
		getLoaderManager().initLoader(2, this);
	}


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// inflate favourites view and reference views
		View view = inflater.inflate(R.layout.fragment_favourite, null);
		adapter = new FavouritesAdapter();
		listView = (ListView) view.findViewById(R.id.listView);
		// The adapter adds a section header only for a non-empty section, so its count is zero,
		// and this empty view shows, exactly when no favourites of any kind exist.
		listView.setEmptyView(view.findViewById(android.R.id.empty));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FavouriteClickListener(this));
		listView.setOnCreateContextMenuListener(this);

		// return the populated view
		return view;
	}

	@Override
	public final void onResume() {
		super.onResume();
		// restart the data loaders to pick up changes
		getLoaderManager().restartLoader(0, this);
		getLoaderManager().restartLoader(1, this);
		getLoaderManager().restartLoader(2, this);
	}

	@Override
	public final Loader<Cursor> onCreateLoader(int id) {
		// Loader 0 reads the events table, and onLoadFinished feeds its result to the restaurant
		// section.
		if (id == 0) {
			return new android.support.v4.content.CursorLoader(getActivity(), EventsContract.CONTENT_URI, "destination_id = ? AND is_favourite = ?", new String[] {
					String.valueOf(getAppState().settings.destination.getId()), "1" }, "name asc");
		}
		if (id == 1) {
			return new android.support.v4.content.CursorLoader(getActivity(), ExcursionsContract.CONTENT_URI, "destination_id = ? AND is_favourite = ?", new String[] {
					String.valueOf(getAppState().settings.destination.getId()), "1" }, "name asc");
		}
		// Any id other than 0 or 1 reads the content table, which backs the hotel activity
		// section.
		return new android.support.v4.content.CursorLoader(getActivity(), ContentContract.CONTENT_URI, "destination_id = ? AND is_favourite = ?", new String[] {
				String.valueOf(getAppState().settings.destination.getId()), "1" }, "name asc");
	}

	@Override
	public final void onLoadFinished(Loader loader, Object data) {
		// Loader ids route each cursor to one section. Each load method clears and refills only
		// its own list and then rebuilds all rows, so the three results may arrive in any order.
		Cursor cursor = (Cursor) data;

		// pass cursor to the adapter
		if(loader.getId() == 0){
			adapter.loadRestaurants(getActivity(), cursor);
		} else if(loader.getId() == 1){
			adapter.loadExcursions(getActivity(), cursor);
		} else {
			adapter.loadHotelActivities(getActivity(), cursor);
		}
		// The loader owns the cursor and closes it; it may deliver the same cursor again.
	}

	@Override
	public final void onLoaderReset() {
		// unused
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Only the list gets the favourites menu; any other view registered with this fragment
		// gets no items from here.
		if (v == listView) {
			try {
				getActivity().getMenuInflater().inflate(R.menu.menu_favourites, menu);
			} catch (ClassCastException e) {
				// could not add context menu so ignore for now...
			}
		}
	}

	@Override
	public final boolean onContextItemSelected(MenuItem item) {
		try {

			switch (item.getItemId()) {
				case R.id.delete:

					// get position from event
					AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
					// info.position indexes the adapter's flattened rows, headers included, so it
					// resolves to the same FavouriteItem that was pressed.
					FavouriteItem favourite = (FavouriteItem) listView.getAdapter().getItem(info.position);
					// For favourite rows this is the _id read from the cursor; header rows carry
					// -1.
					long itemId = listView.getAdapter().getItemId(info.position);

					// clear the favourite flag on the corresponding data row
					switch (favourite.type) {
						case RESTAURANT:
							ContentResolver resolver = getActivity().getContentResolver();

							// Restaurants are stored in the events table, so the flag is cleared
							// there by _id in a where clause; a count above one throws because an
							// id must match a single row.
							Uri uri = EventsContract.CONTENT_URI;
							String where = "_id = ?";
							String[] whereArgs = new String[] { String.valueOf(itemId) };
							ContentValues updateValues = new ContentValues();
							updateValues.put("is_favourite", Integer.valueOf(0));

							int updateCount = resolver.update(uri, updateValues, where, whereArgs);
							if (updateCount > 1) {
								throw new RuntimeException("Something is wrong - row id mapped to multiple rows...");
							}
							break;

						case EXCURSION:
							ContentResolver resolver1 = getActivity().getContentResolver();

							// Excursions and hotel activities are addressed by appending the id to
							// the item URI instead of using a where clause.
							Uri uriExcursion = ExcursionsContract.ITEM_CONTENT_URI;
							ContentValues updateValuesExcursion = new ContentValues();
							updateValuesExcursion.put("is_favourite", Integer.valueOf(0));

							resolver1.update(Uri.withAppendedPath(uriExcursion, String.valueOf(itemId)), updateValuesExcursion, null, null);
							break;

						case HOTEL_ACTIVITY:
							ContentResolver resolver2 = getActivity().getContentResolver();

							Uri uriContent = ContentContract.ITEM_CONTENT_URI;
							ContentValues updateValuesContent = new ContentValues();
							updateValuesContent.put("is_favourite", Integer.valueOf(0));

							resolver2.update(Uri.withAppendedPath(uriContent, String.valueOf(itemId)), updateValuesContent, null, null);
							break;
					}

					// re-collect data to update the list
					getLoaderManager().restartLoader(0, this);
					getLoaderManager().restartLoader(1, this);
					getLoaderManager().restartLoader(2, this);
					// True marks the menu event as consumed; unknown menu ids and failed casts
					// fall through to false.
					return true;
			}

		} catch (ClassCastException e) {
			// could not delete entry so ignore for now
		}
		return false;
	}


}
