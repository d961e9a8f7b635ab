/*
 * Handles the confirm button of the consume dialog. If the fragment's voucher is not yet consumed,
 * it marks it consumed through the content provider. It then shows a toast whenever the voucher
 * ends up consumed, and enables the consume button only while it is not.
 */
package se.syrenor.itinerary.fragment.voucher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.VoucherContract;
import se.syrenor.view.storage.utils.RowModels.VoucherRow;

final class VoucherConsumeListener implements DialogInterface.OnClickListener {
	final VoucherFragment fragment;

	VoucherConsumeListener(VoucherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		VoucherRow row = fragment.row;
		Context context = fragment.getActivity();

		if (!row.consumed) { // Voucher not consumed yet
			ContentResolver cr = context.getContentResolver();
			ContentValues values = new ContentValues();
			values.put("consumed", 1);
			Uri uri = Uri.withAppendedPath(
					VoucherContract.CONTENT_CONSUME_VOUCHER, String.valueOf(row.id));
			int consumedRows = cr.update(uri, values, null, null);
			// The voucher counts as consumed only when exactly one row was updated; zero rows, or
			// more than one, leave consumed false, and the button stays enabled.
			row.consumed = consumedRows == 1;
		}
		if(row.consumed) {
 			Toast.makeText(fragment.getActivity(), R.string.voucher_consumed_toast, Toast.LENGTH_SHORT).show();
		}
		fragment.consumeButton.setEnabled(!fragment.row.consumed);
	}
}
