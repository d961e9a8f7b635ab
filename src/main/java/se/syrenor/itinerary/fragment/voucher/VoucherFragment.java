/*
 * Shows one voucher's details and lets the user call its owner or consume it. newInstance stores
 * the voucher id in the arguments, and onCreateView loads the VoucherRow for that id, fills the
 * views and wires up the call and consume buttons. VoucherConsumeListener reads row and
 * consumeButton from this fragment, so onCreateView must have run before the dialog is confirmed.
 * onResume reports a screen path built from the destination name and the voucher's owner or title.
 */
package se.syrenor.itinerary.fragment.voucher;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.joda.time.DateTime;
import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.itinerary.utils.date.DateFormatter;
import se.syrenor.view.storage.utils.RowModels.VoucherRow;
import se.syrenor.view.storage.utils.loader.VoucherRowLoader;

public final class VoucherFragment extends BaseFragment {

	public static VoucherFragment newInstance(long voucherId) {
		VoucherFragment f = new VoucherFragment();
		Bundle args = new Bundle();
		args.putLong("VOUCHER_ROW_ID", voucherId);
		f.setArguments(args);
		return f;
	}

	/**
	 * Loaded in onCreateView; onResume and the consume flow both read it and so rely on
	 * onCreateView having run first.
	 */
	VoucherRow row;
	TextView consumeButton;

	// Tracks the swipe and asks the user to confirm consuming the voucher.
	void showConsumeDialog() {
		getTracker().trackEvent("Point of interest", "Swipe voucher",
				TextUtils.isEmpty(row.getOwnerName()) ? row.title : row.getOwnerName());
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.voucher_dialog_title);
		builder.setMessage(R.string.voucher_dialog_message);
		builder.setPositiveButton(R.string.voucher_consume, new VoucherConsumeListener(this));
		builder.setNegativeButton(R.string.btn_dialog_cancel, null);
		builder.show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater
				.inflate(R.layout.fragment_voucher, null);

		long id = getArguments().getLong("VOUCHER_ROW_ID");
		// The row is read again every time the view is created, so the screen shows the stored
		// state at that moment.
		row = VoucherRowLoader.load(getActivity(), id);

		Button callButton = (Button) rootView.findViewById(R.id.call_button);
		TextView voucherTitle = (TextView) rootView
				.findViewById(R.id.voucherTitle);
		TextView voucherSubTitle = (TextView) rootView
				.findViewById(R.id.voucherSubTitle);
		TextView voucherSubSubTitle = (TextView) rootView
				.findViewById(R.id.voucherSubSubTitle);
		TextView voucherOwnerAddress = (TextView) rootView
				.findViewById(R.id.voucherOwnerAdress);
		TextView voucherOwner = (TextView) rootView
				.findViewById(R.id.voucherOwner);
		ImageView voucherImage = (ImageView) rootView
				.findViewById(R.id.voucherImage);
		consumeButton = (TextView) rootView.findViewById(R.id.consumeButton);

		voucherOwner.setText(row.getOwnerName());
		voucherOwnerAddress.setText(row.hotel != null ? row.hotel.address
				: null);
		String voucherImageUrl = row.logoUrl == null && row.hotel != null ? row.hotel.imageUrl
				: row.imageUrl;

		ImageLoader.with(getActivity()).load(voucherImageUrl)
				.placeholder(R.drawable.ic_pic_placeholder_big).into(voucherImage);

		voucherTitle.setText(row.title);
		voucherSubTitle.setText(row.subtitle);

		DateFormatter df = DateFormatter.getInstance();
		// Both ends are passed through toWindow before formatting and are joined with a dash on
		// one line.
		DateTime startTime = df.toWindow(row.startTime);
		DateTime endTime = df.toWindow(row.endTime);
		voucherSubSubTitle.setText(df.format(startTime) + " - "
				+ df.format(endTime));

		// The button is enabled only when the phone number is non-empty; the number is then
		// appended in parentheses to the existing label, and otherwise the label is replaced with
		// the no-number text.
		callButton.setEnabled(!TextUtils.isEmpty(row.getPhoneNumber()));
		if (callButton.isEnabled()) {
			callButton.setText(callButton.getText() + "(" + row.getPhoneNumber() + ")");
		} else {
			callButton.setText(getString(R.string.no_phonenumber));
		}
		callButton.setOnClickListener(new CallButtonListener(this));
		consumeButton.setOnClickListener(new ConsumeButtonListener(this));
		// A voucher that is already consumed opens with its consume button disabled;
		// VoucherConsumeListener updates this state later.
		consumeButton.setEnabled(!row.consumed);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(R.string.ins_weekly_voucher);

		// The path starts from the destination held in the app state, not from the voucher's own
		// data.
		Uri.Builder path = getTracker().buildPath(
				getAppState().settings.destination.getName());
		path.appendEncodedPath("voucher");
		// appendPath encodes the value, so names with spaces or slashes stay one segment.
		if (TextUtils.isEmpty(row.getOwnerName())) {
			path.appendPath(row.title);
		} else {
			path.appendPath(row.getOwnerName());
		}

		trackView(path);
	}
}
