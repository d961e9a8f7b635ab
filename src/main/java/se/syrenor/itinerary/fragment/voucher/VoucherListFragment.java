/*
 * Lists the vouchers of one destination, grouped into sections by category. The destination
 * arrives as a parcelable argument. A CursorLoader queries that destination's vouchers that are
 * unconsumed, have non-zero coordinates and have not yet ended. onLoadFinished regroups the cursor
 * rows into the adapter's sections and rebuilds its rows. A content observer is registered only
 * while the fragment is resumed, and reloadVouchers restarts the loader so the query runs again.
 */
package se.syrenor.itinerary.fragment.voucher;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.EventsContract;
import se.syrenor.view.storage.contract.VoucherContract;
import se.syrenor.view.storage.observer.VoucherObserver;
import se.syrenor.view.storage.utils.RowModels.VoucherRow;

public final class VoucherListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {
	private ListView listView;
	private VoucherAdapter adapter;
	private Destination destination;

	/**
	 * The observer is given this handler for delivering its change notifications.
	 */
	private Handler handler = new Handler();
	private final VoucherChangeCallback changeCallback = new VoucherChangeCallback(this);
	private final ContentObserver observer = new VoucherObserver(handler, changeCallback);

	void reloadVouchers() {
		// Restarting with the same id 1012 that initLoader used replaces the existing loader, so
		// onCreateLoader runs again with a fresh current time in the end filter.
		getLoaderManager().restartLoader(1012, this);
	}

	public static VoucherListFragment newInstance(Destination destination) {
		VoucherListFragment f = new VoucherListFragment();

		// Pass in the destination.
		Bundle args = new Bundle();
		args.putParcelable("DESTINATION", destination);
		f.setArguments(args);

		return f;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		Cursor c = (Cursor) data;

		// The sections are rebuilt from scratch on every delivery, so vouchers that have dropped
		// out of the result disappear from the list.
		adapter.sectionsByType.clear();

		Activity activity = getActivity();
		// A repeated delivery hands over the same cursor, so reading starts before its first row.
		c.moveToPosition(-1);
		while (c.moveToNext()) {
			VoucherRow row = new VoucherRow(activity, c);
			// Each data row becomes a non-header item; the third constructor argument is the
			// header flag.
			VoucherListItem item = new VoucherListItem(adapter, row.category, false, activity);
			item.row = row;

			if (adapter.sectionsByType.containsKey(row.category)) {
				adapter.sectionsByType.get(row.category).add(item);
			} else {
				List<VoucherListItem> rows = new ArrayList<VoucherListItem>();
				rows.add(new VoucherListItem(adapter, row.category, true, activity));
				rows.add(item);
				adapter.sectionsByType.put(row.category, rows);
			}
		}

		adapter.rebuildRows();
		// The loader owns the cursor and closes it.
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The loader is started here, after onCreateView, because onLoadFinished writes into the
		// adapter created there.
		getLoaderManager().initLoader(1012, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_voucher_list, null);
		destination = (Destination) getArguments().getParcelable("DESTINATION");

		listView = (ListView) rootView.findViewById(R.id.list_view);
		adapter = new VoucherAdapter();
		View emptyView = rootView.findViewById(android.R.id.empty);
		listView.setEmptyView(emptyView );
		listView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.voucher_list_title));
		// Registered here and unregistered in onPause, so notifications arrive only while the
		// fragment is resumed; passing true also matches descendant URIs.
		getActivity().getContentResolver()
				.registerContentObserver(EventsContract.CONTENT_URI, true, observer);

		Uri.Builder path = getTracker().buildPath(
				getAppState().settings.destination.getName());
		path.appendEncodedPath("vouchers");

		trackView(path);
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().getContentResolver().unregisterContentObserver(observer);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id) {
		Activity activity = getActivity();
		// The selection arguments bind as strings, in order: latitude and longitude must differ
		// from 0.0, consumed must be 0, the destination id must match, and end must be later than
		// the current time in epoch milliseconds. The time is taken when the loader is created, so
		// a voucher whose end falls before that moment is left out.
		CursorLoader cursorLoader = new CursorLoader(activity,
				VoucherContract.CONTENT_URI,
				"lat != ? AND lon != ? AND consumed = ? AND destination_id = ? AND end > ?",
				new String[] { "0.0", "0.0", "0",
						String.valueOf(destination.getId()),
						String.valueOf(new Date().getTime()) }, null);
		return cursorLoader;
	}

	@Override
	public void onLoaderReset() {

	}
}
