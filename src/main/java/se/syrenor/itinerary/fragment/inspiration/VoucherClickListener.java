/*
 * Starts the voucher screen for the voucher row captured when the listener was made. The row's id
 * is read at tap time, so each listener belongs to one shown voucher.
 */
package se.syrenor.itinerary.fragment.inspiration;

import android.view.View;

import se.syrenor.itinerary.VoucherActivity;
import se.syrenor.view.storage.utils.RowModels;

/**
 * Opens the voucher shown on the inspiration screen.
 */
final class VoucherClickListener implements View.OnClickListener {

    private final InspirationFragment fragment;
    private final RowModels.VoucherRow voucher;

    VoucherClickListener(InspirationFragment fragment, RowModels.VoucherRow voucher) {
        this.fragment = fragment;
        this.voucher = voucher;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(VoucherActivity.createIntent(fragment.getActivity(), voucher.id));
    }
}
