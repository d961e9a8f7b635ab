/*
 * Binds hotel activity cursor rows to list cells. Each cell shows the name, a price line when the
 * web booking flag is on, and a small image. The cursor is not given at construction; it is
 * supplied and replaced later through swapCursor by the list fragment.
 */
package se.syrenor.itinerary.fragment.hotelactivities;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import se.syrenor.itinerary.prefs.FeatureFlags;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.view.storage.utils.RowModels.HotelActivityRow;
import se.syrenor.view.storage.utils.store.ActivityRowStore;

// Cursor adapter for providing HotelActivity data to ListView
public final class HotelActivityAdapter extends CursorAdapter {

  public HotelActivityAdapter(final Context context) {
    // Starts with no cursor, so the list is empty until the loader delivers one.
    super(context, null, Integer.MIN_VALUE);
  }

  @Override
  public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
    // Every cell uses the same layout, inflated without a parent.
    return View.inflate(context, R.layout.cell_excursions, null);
  }

  @Override public void bindView(final View view, final Context context, final Cursor cursor) {
    TextView text1 = (TextView) view.findViewById(R.id.text1);
    TextView text2 = (TextView) view.findViewById(R.id.text2);
    ImageView imageView = (ImageView) view.findViewById(R.id.image);
    String name = cursor.getString(cursor.getColumnIndex("name"));
    text1.setText(name);
    // The flag is read on each bind. When it is on, the price comes from a row-store lookup keyed
    // by the cursor's _id, which means one lookup per bound row.
    boolean isWebBookingEnabled = FeatureFlags.getBoolean(context,
        "WEB_BOOKING_ENABLED", false);
    if (isWebBookingEnabled) {
      String activityId =
          cursor.getString(cursor.getColumnIndex("_id"));
      HotelActivityRow hotelActivity = ActivityRowStore.getHotelActivityRow(
          context, activityId);
      text2.setText(hotelActivity.priceInfo);
    }
    // The small image URL is loaded with a placeholder shown until it arrives, center-cropped into
    // the cell.
    String url = cursor.getString(cursor.getColumnIndex("image_small"));

    ImageLoader
        .with(context)
        .load(url)
        .placeholder(R.drawable.ic_pic_placeholder_small)
        .centerCrop().into(imageView);
  }
}
