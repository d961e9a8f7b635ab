/*
 * Binds rows of a local-tips cursor into cell_experience views. The name, description and
 * image_small columns fill the text and image views. A voucher marker is shown when the row's
 * poi_id has at least one voucher valid at the moment the row is bound. The adapter starts without
 * a cursor, and its owner swaps one in later.
 */
package se.syrenor.itinerary.fragment.experience;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.view.storage.utils.queries.VoucherQueries;

public final class ExperienceListAdapter extends CursorAdapter {

    public ExperienceListAdapter(Context context) {
        // Starts with a null cursor, so the list is empty until swapCursor supplies one.
        super(context, null, Integer.MIN_VALUE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView titleView = (TextView) view.findViewById(R.id.title_view);
        TextView descriptionView = (TextView) view.findViewById(R.id.description_view);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);

        ImageView hasVoucher = (ImageView) view.findViewById(R.id.has_voucher);
        // The voucher count is queried on every bind, so scrolling a row back into view repeats
        // the lookup with a fresh time.
        hasVoucher.setVisibility(getVouchersForLocalTip(context, cursor) > 0 ? View.VISIBLE : View.GONE);

        String title = cursor.getString(cursor.getColumnIndex("name"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        String imageUrl = cursor.getString(cursor.getColumnIndex("image_small"));

        titleView.setText(title);
        descriptionView.setText(description);

        ImageLoader.with(context).load(imageUrl).placeholder(R.drawable.ic_pic_placeholder_small).centerCrop().into(imageView);
    }

    private int getVouchersForLocalTip(Context context, Cursor cursor) {
        // The time zone does not change getMillis, so this passes the current epoch milliseconds.
        DateTime window = new DateTime(System.currentTimeMillis(), DateTimeZone.getDefault());
        return VoucherQueries.countValidVouchers(context, window.getMillis(),
                cursor.getString(cursor.getColumnIndex("poi_id")));
    }

    @Override
    public boolean isEnabled(int position) {
        // Every position reports enabled, so each row can be clicked.
        return true;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent. Recycled views skip this step and only go through bindView.
        return View.inflate(context, R.layout.cell_experience, null);
    }

}
