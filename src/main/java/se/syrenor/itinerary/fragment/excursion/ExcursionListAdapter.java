/*
 * Fills each cell_excursions row from the current cursor row: name, short time, short price, small
 * image and a family icon when the product segments contain "Family". It starts without a cursor,
 * so the list stays empty until a cursor is swapped in.
 */
package se.syrenor.itinerary.fragment.excursion;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;

/**
 * Cursor adapter for the list of excursions.
 */
public final class ExcursionListAdapter extends CursorAdapter {

    /**
     * Creates a new {@code ExcursionListAdapter} without a cursor.
     * 
     * @param context the current context
     */
    public ExcursionListAdapter(Context context) {
        // Starts with a null cursor, so there are no rows until swapCursor supplies one.
        super(context, null, Integer.MIN_VALUE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflates an empty cell; bindView fills it and is also called again for recycled cells.
        return View.inflate(context, R.layout.cell_excursions, null);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        final TextView nameLabel = (TextView) view.findViewById(R.id.text1);
        final TextView timeLabel = (TextView) view.findViewById(R.id.text2);
        final TextView priceLabel = (TextView) view.findViewById(R.id.text3);
        final ImageView imageView = (ImageView) view.findViewById(R.id.image);
        final ImageView familySegmentImageView = (ImageView) view.findViewById(R.id.family_segment_image_view);
        
        // getColumnIndex returns -1 for a missing column, so the cursor's projection must include
        // all five column names.
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String timeDescription = cursor.getString(cursor.getColumnIndex("time_description_short"));
        String priceDescription = cursor.getString(cursor.getColumnIndex("short_price_description"));
        String image = cursor.getString(cursor.getColumnIndex("image_small"));
        String productSegments = cursor.getString(cursor.getColumnIndex("product_segments"));
        boolean isFamily = (productSegments != null && productSegments.contains("Family"));
        // Visibility is set both ways because a recycled cell may still show the icon from an
        // earlier row; null segments hide it.
        familySegmentImageView.setVisibility(isFamily ? View.VISIBLE : View.GONE);

        nameLabel.setText(name);
        timeLabel.setText(timeDescription);
        priceLabel.setText(priceDescription);
        
        // The placeholder is shown while the small image loads, and the image is centre-cropped
        // into the cell.
        ImageLoader.with(context).load(image)
            .placeholder(R.drawable.ic_pic_placeholder_small)
            .centerCrop()
            .into(imageView);
    }
}
