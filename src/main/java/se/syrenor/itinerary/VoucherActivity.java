package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.itinerary.base.InfoActivity;
import se.syrenor.itinerary.fragment.voucher.VoucherFragment;
import se.syrenor.itinerary.release.R;

/**
 * Activity for showing a single Voucher
 */
public class VoucherActivity extends InfoActivity {

  /**
   * Creates the intent for showing a voucher.
   *
   * @param context  The current context
   * @param voucherRowId The row id in the database of the voucher
   * @return The intent
   */
  public static Intent createIntent(final Context context,
                                    final long voucherRowId) {
    // Row ids must be positive, since 0 is the default read back in onCreate.
    if (voucherRowId > 0) {
      final Intent intent = new Intent(context,
                                       VoucherActivity.class);
      intent.putExtra("VOUCHER_ROW_ID",
                      voucherRowId);

      return intent;
    }
    throw new
        IllegalArgumentException("Launching the VoucherActivity with no voucher makes no sense " +
                                 voucherRowId);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info);
    // The fragment is added on every creation, including after recreation, because
    // savedInstanceState is not checked here.
    addFragment(VoucherFragment.newInstance(getIntent().getLongExtra("VOUCHER_ROW_ID",
                                                                      0)),
                 "VOUCHER",
                 false);
    // The result stays cancelled unless a fragment sets another one.
    setResult(RESULT_CANCELED);
  }

}
