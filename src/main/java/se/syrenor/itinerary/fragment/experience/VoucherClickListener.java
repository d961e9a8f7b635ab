/*
 * Starts the voucher screen for the id fixed when the listener was built.
 */
package se.syrenor.itinerary.fragment.experience;

import android.view.View;

import se.syrenor.itinerary.VoucherActivity;

/**
 * Opens the local tip's valid voucher.
 */
final class VoucherClickListener implements View.OnClickListener {

    private final ExperienceFragment fragment;
    /**
     * Captured at construction, so a listener must be rebuilt if the shown voucher changes.
     */
    private final long voucherId;

    VoucherClickListener(ExperienceFragment fragment, long voucherId) {
        this.fragment = fragment;
        this.voucherId = voucherId;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(VoucherActivity.createIntent(fragment.getActivity(), voucherId));
    }
}
