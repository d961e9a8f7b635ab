package se.syrenor.view.storage.contract;

import android.net.Uri;

/**
 * The vouchers of the points of interest. The URIs lie below EventsContract.CONTENT_URI, so an
 * observer of that URI with descendants also sees voucher changes. A query answers each voucher
 * with its place's name, address, phone and images.
 */
public final class VoucherContract {
    public static final Uri CONTENT_URI = Uri.withAppendedPath(EventsContract.CONTENT_URI, "vouchers");
    /** An update of CONTENT_CONSUME_VOUCHER/<_id> consumes the voucher if it is not yet consumed. */
    public static final Uri CONTENT_CONSUME_VOUCHER = Uri.withAppendedPath(CONTENT_URI, "consume");
}
