/*
 * Opens VoucherActivity for the voucher of one list item.
 */
package se.syrenor.itinerary.fragment.voucher;

import android.view.View;

import se.syrenor.itinerary.VoucherActivity;

/**
 * Opens the clicked voucher of the list.
 */
final class VoucherClickListener implements View.OnClickListener {

    private final VoucherListItem item;

    VoucherClickListener(VoucherAdapter adapter, VoucherListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Needs item.row; a header item has none, so this fits only voucher rows.
        view.getContext().startActivity(VoucherActivity.createIntent(view.getContext(), item.row.id));
    }
}
