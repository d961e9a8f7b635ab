/*
 * Shows vouchers grouped into sections, each section with its own header row. Callers fill
 * sectionsByType, keyed by category, with lists that include a header item, then call rebuildRows.
 * rebuildRows flattens the known sections into rows in a fixed order and notifies the list.
 * getView renders header rows as section titles and all other rows as voucher cells showing title,
 * subtitle, owner and logo.
 */
package se.syrenor.itinerary.fragment.voucher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.syrenor.itinerary.release.R;
import se.syrenor.itinerary.utils.ImageLoader;
import se.syrenor.view.storage.utils.RowModels.VoucherRow;

public final class VoucherAdapter extends BaseAdapter {

	/**
	 * Package-private and filled directly by VoucherListFragment; only keys listed in sectionTypes
	 * are copied into rows, so vouchers with any other category are not shown.
	 */
	Map<String, List<VoucherListItem>> sectionsByType = new HashMap<String, List<VoucherListItem>>();
	private List<VoucherListItem> rows = new ArrayList<VoucherListItem>();
	/**
	 * This array sets the order of the sections on screen; a key must match the category string
	 * exactly, because containsKey is case-sensitive.
	 */
	private final String[] sectionTypes = { "restaurant", "localTip", "event",
			"onlyVoucher", "other" };

	void rebuildRows() {
		rows.clear();
		for (String sectionType : sectionTypes) {
			if (!sectionsByType.containsKey(sectionType)) {
				continue;
			}
			List<VoucherListItem> sectionRows = sectionsByType.get(sectionType);
			// Each section is sorted in place on every rebuild, so the lists inside sectionsByType
			// are reordered too, and the header's position depends on VoucherComparator.
			Collections.sort(sectionRows, new VoucherComparator(this));
			rows.addAll(sectionRows);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;

		final VoucherListItem item = rows.get(position);
		if (item.header) {
			Context context = parent.getContext();
			// Section types are compared case-insensitively here, unlike the lookup in
			// rebuildRows; the event and other sections get an empty title.
			String title = item.sectionType
					.equalsIgnoreCase("restaurant") ? item.context
					.getString(R.string.voucher_restaurant_section_title)
					: item.sectionType
							.equalsIgnoreCase("localTip") ? item.context
							.getString(R.string.voucher_local_tips_section_title)
							: item.sectionType
									.equalsIgnoreCase("onlyVoucher") ? item.context
									.getString(R.string.voucher_others) : "";
			view = View.inflate(context, R.layout.inspiration_list_header,
					null);
			((TextView) view.findViewById(R.id.text)).setText(title);
		} else {
			Context context = parent.getContext();
			view = View.inflate(context, R.layout.cell_vouchers_list, null);

			TextView text1 = (TextView) view.findViewById(R.id.text1);
			TextView text2 = (TextView) view.findViewById(R.id.text2);
			TextView text3 = (TextView) view.findViewById(R.id.text3);
			ImageView image = (ImageView) view.findViewById(R.id.image);

			VoucherRow voucherRow = item.row;
			text1.setText(voucherRow.title);
			text2.setText(voucherRow.subtitle);
			text3.setText(voucherRow.getOwnerName());
			// The hotel's logo is used only when the voucher has no logo and a hotel is attached;
			// otherwise the voucher's own logoUrl is used, even when it is null.
			String voucherImageUrl = voucherRow.logoUrl == null
					&& voucherRow.hotel != null ? voucherRow.hotel.logoUrl
					: voucherRow.logoUrl;
			ImageLoader.with(context).load(voucherImageUrl)
					.placeholder(R.drawable.ic_pic_placeholder_small)
					.centerCrop().into(image);
			// The click listener is attached to the cell itself and given this adapter and the
			// item.
			view.setOnClickListener(new VoucherClickListener(this, item));
		}

		return view;
	}
}
