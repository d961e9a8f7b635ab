package se.syrenor.itinerary.fragment.favourites;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;

/**
 * {@link BaseAdapter} for displaying restaurant, excursion and hotel activity
 * favourites in a {@link android.widget.ListView}.
 * 
 *
 */
public final class FavouritesAdapter extends BaseAdapter {

	/**
	 * The three source lists each hold one kind of favourite; rows is the flat list the ListView
	 * reads, rebuilt from them after every load.
	 */
	List<FavouriteItem> restaurants = new ArrayList<FavouriteItem>();
	List<FavouriteItem> excursions = new ArrayList<FavouriteItem>();
	List<FavouriteItem> rows = new ArrayList<FavouriteItem>();
	List<FavouriteItem> hotelActivities = new ArrayList<FavouriteItem>();

	/**
	 * Populates the adapter from the data in a {@link Cursor} on the view
	 * database.
	 */
	final void loadExcursions(Context ctx, final Cursor cursor) {
		// Clears only this kind, so the three loads can arrive in any order without dropping the
		// others.
		excursions.clear();

		// add all excursions
		cursor.moveToFirst();
		// An empty cursor leaves the list empty, and rebuildRows then omits its header. Values are
		// copied out here, so the caller may close the cursor after this returns.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);

			// get values from the row
			long id = cursor.getLong(cursor.getColumnIndex("_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String images = cursor.getString(cursor.getColumnIndex("image_list"));

			// add excursion
			excursions.add(new FavouriteItem(this, ItemType.EXCURSION, id, images, name));
		}

		// rebuild data set
		rebuildRows(ctx);
	}

	/**
	 * Populates the adapter from the data in a {@link Cursor} on the view
	 * database.
	 */
	final void loadRestaurants(Context ctx, final Cursor cursor) {
		restaurants.clear();

		// add all restaurants
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);

			// get values from the row
			long id = cursor.getLong(cursor.getColumnIndex("_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String category = cursor.getString(cursor.getColumnIndex("fsq_category"));
			String images = cursor.getString(cursor.getColumnIndex("image_list"));

			// add restaurant
			restaurants.add(new FavouriteItem(this, ItemType.RESTAURANT, id, images, name, category));
		}

		// rebuild data set
		rebuildRows(ctx);
	}

	/**
	 * Populates the adapter from the data in a {@link Cursor} on the view
	 * database.
	 */
	final void loadHotelActivities(Context ctx, final Cursor cursor) {
		hotelActivities.clear();

		// add all hotel activities
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);

			// get values from the row
			long id = cursor.getLong(cursor.getColumnIndex("_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String images = cursor.getString(cursor.getColumnIndex("image_list"));

			// add hotel activity
			hotelActivities.add(new FavouriteItem(this, ItemType.HOTEL_ACTIVITY, id, images, name));
		}

		// rebuild data set
		rebuildRows(ctx);
	}

	/**
	 * Row order is always restaurants, then excursions, then hotel activities, each preceded by a
	 * header only when non-empty. E.g. 2 restaurants, 0 excursions and 1 activity give 5 rows:
	 * header, 2 items, header, 1 item.
	 */
	private void rebuildRows(Context ctx) {

		// clear previous rows
		rows.clear();

		// add restaurant header
		if (!restaurants.isEmpty()) {
			// Header rows carry id -1 and no images; getItemId returns that -1 for them.
			rows.add(new FavouriteItem(this, ItemType.DIVIDER, -1, null, ctx.getString(R.string.favourites_restaurant_list_header)));
		}

		// add restaurants
		rows.addAll(restaurants);

		// add excursion header
		if (!excursions.isEmpty()) {
			rows.add(new FavouriteItem(this, ItemType.DIVIDER, -1, null, ctx.getString(R.string.favourites_excursion_list_header)));
		}

		// add excursions
		rows.addAll(excursions);

		// add hotel activity header
		if (!hotelActivities.isEmpty()) {
			rows.add(new FavouriteItem(this, ItemType.DIVIDER, -1, null, ctx.getString(R.string.favourites_hotel_activity_list_header)));
		}

		// add activities
		rows.addAll(hotelActivities);

		// rebuild data set
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return rows.size();
	}

	@Override
	public final Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return rows.get(position).id;
	}

	/**
	 * Header rows cannot be clicked or selected.
	 */
	@Override
	public final boolean isEnabled(int position) {
		return rows.get(position).type != ItemType.DIVIDER;
	}

	/**
	 * Must return false while isEnabled can return false for some rows.
	 */
	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Each enum value is its own view type, so convertView below is only ever a view of the same
	 * layout.
	 */
	@Override
	public final int getItemViewType(int position) {
		return rows.get(position).type.ordinal();
	}

	/**
	 * Keeps every ordinal from getItemViewType below this count, even when ItemType gains values.
	 */
	@Override
	public final int getViewTypeCount() {
		return ItemType.values().length;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FavouriteItem item = rows.get(position);
		switch (item.type) {
			case DIVIDER:

				// use or recycle view
				View dividerView = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.list_header, null);
				((TextView) dividerView.findViewById(R.id.text)).setText(item.title);

				// return the populated view
				return dividerView;

			case RESTAURANT:
			case EXCURSION:
			case HOTEL_ACTIVITY:

				// use or recycle view
				View v = convertView != null ? convertView : View.inflate(parent.getContext(), R.layout.cell_favourite, null);
				final ImageView imageView = (ImageView) v.findViewById(R.id.image);
				TextView mainText = (TextView) v.findViewById(R.id.text1);
				TextView secondaryText = (TextView) v.findViewById(R.id.text2);

				// populate GUI
				mainText.setText(item.title);
				secondaryText.setText(item.subtitle);
				ImageLoader.with(parent.getContext()).load(item.images).into(imageView);

				// return the populated view
				return v;
		}

		// unknown row type, hand back the recycled view
		return convertView;
	}

}
