/*
 * Runs the voucher query in doInBackground, builds one row model per result and hands the list to
 * showVoucher in onPostExecute on the main thread. The destination id is taken once, when the task
 * is built.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import se.syrenor.view.storage.contract.VoucherContract;
import se.syrenor.view.storage.utils.RowModels.VoucherRow;

/**
 * Reads the destination's vouchers off the main thread (the ones the voucher list shows: placed,
 * unused, not yet ended) and hands them to the fragment's voucher section.
 */
final class VoucherLoadTask extends AsyncTask<FrameLayout, Void, List<VoucherRow>> {

    private final InspirationFragment fragment;
    private final String destinationId;

    VoucherLoadTask(InspirationFragment fragment) {
        this.fragment = fragment;
        this.destinationId = String.valueOf(fragment.getAppState().settings.destination.getId());
    }

    @Override
    protected List<VoucherRow> doInBackground(FrameLayout... frames) {
        List<VoucherRow> vouchers = new ArrayList<>();
        // Only the first frame is used, for its context, so execute needs at least one
        // FrameLayout. The end > now test drops vouchers already over at query time.
        Cursor cursor = frames[0].getContext().getContentResolver().query(
                VoucherContract.CONTENT_URI, null,
                "lat != ? AND lon != ? AND consumed = ? AND destination_id = ? AND end > ?",
                new String[] { "0.0", "0.0", "0", destinationId,
                        String.valueOf(new Date().getTime()) }, null);
        while (cursor.moveToNext()) {
            vouchers.add(new VoucherRow(frames[0].getContext(), cursor));
        }
        cursor.close();
        return vouchers;
    }

    @Override
    protected void onPostExecute(List<VoucherRow> vouchers) {
        // The fragment may have been detached while the query ran; in that case the result is
        // dropped.
        if (fragment.isAdded()) {
            fragment.showVoucher(vouchers);
        }
    }
}
