package se.syrenor.itinerary.fragment.voucher;

import java.util.Comparator;

/**
 * Orders a category's rows: its heading first, then the vouchers by title.
 */
final class VoucherComparator implements Comparator<VoucherListItem> {

    VoucherComparator(VoucherAdapter adapter) {
    }

    @Override
    public int compare(VoucherListItem first, VoucherListItem second) {
        if (first.header || second.header) {
            return Boolean.compare(second.header, first.header);
        }
        return String.valueOf(first.row.title).compareToIgnoreCase(String.valueOf(second.row.title));
    }
}
