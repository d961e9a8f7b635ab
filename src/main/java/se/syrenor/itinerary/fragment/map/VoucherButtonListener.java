/*
 * Handles a tap on the map's voucher list button: it queries the voucher provider for unconsumed,
 * located, unexpired vouchers of the current destination, then shows either a no-vouchers message
 * or a list dialog backed by the query's cursor. Item taps and dismissal of the list go to
 * VoucherItemClickListener and VoucherDialogDismissListener, which get that same cursor.
 */
package se.syrenor.itinerary.fragment.map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;

import java.util.Date;

import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.VoucherContract;

final class VoucherButtonListener implements View.OnClickListener
{
	final BaseMapFragment fragment;

	VoucherButtonListener(BaseMapFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View arg0)
	{
		final BaseMapFragment baseMapFragment = fragment;
		final Activity activity = baseMapFragment.getActivity();

		AlertDialog.Builder alert_dialog = new AlertDialog.Builder(activity);

		// Query
		final ContentResolver resolver = activity.getContentResolver();

		// Leaves out vouchers whose lat or lon is 0.0, consumed ones, those of other destinations
		// and those whose end is not after now.
		String where = "lat != ? AND lon != ? AND consumed = ? AND destination_id = ? AND end > ?";

		// Values bind to the placeholders in order; the last is the current time in milliseconds
		// since the epoch.
		String[] whereArgs = { "0.0", "0.0", "0", String.valueOf(baseMapFragment.getAppState().settings.destination.getId()), String.valueOf((new Date()).getTime()) };

		Cursor c = resolver.query(VoucherContract.CONTENT_URI, null, where, whereArgs, null);

		if (c.getCount() == 0)
		{
			alert_dialog.setTitle(baseMapFragment.getString(R.string.dialog_no_vouchers_title));
			alert_dialog.setMessage(baseMapFragment.getString(R.string.dialog_no_vouchers_message));

			alert_dialog.setPositiveButton(R.string.btn_dialog_ok, null);
			alert_dialog.show();
			// Only this branch closes the cursor, because in the other branch the adapter and
			// listeners still read from it.
			c.close();
		}
		else
		{
			VoucherListAdapter adapter = new VoucherListAdapter(activity, c);
			alert_dialog.setAdapter(adapter, new VoucherItemClickListener(baseMapFragment, c));

			alert_dialog.setNegativeButton(R.string.btn_dialog_close, null);

			alert_dialog.setTitle(R.string.map_voucher_list_title);

			AlertDialog dialog = alert_dialog.show();
			dialog.setOnDismissListener(new VoucherDialogDismissListener(baseMapFragment, adapter, c));
		}
	}
}
