package se.syrenor.itinerary.fragment.voucher;

/**
 * Run by the voucher observer after a change: reloads the list.
 */
final class VoucherChangeCallback implements Runnable {

    private final VoucherListFragment fragment;

    VoucherChangeCallback(VoucherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadVouchers();
    }
}
