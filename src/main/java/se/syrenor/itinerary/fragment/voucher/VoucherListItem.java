package se.syrenor.itinerary.fragment.voucher;

import android.content.Context;

import se.syrenor.view.storage.utils.RowModels.VoucherRow;

/**
 * A row of the voucher list: a voucher of a category, or (header set) the category's heading.
 */
final class VoucherListItem {

    final String sectionType;
    final boolean header;
    final Context context;
    /** The voucher; null for a header. */
    VoucherRow row;

    VoucherListItem(VoucherAdapter adapter, String sectionType, boolean header, Context context) {
        this.sectionType = sectionType;
        this.header = header;
        this.context = context;
    }
}
