package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.InfoActivity;
import se.syrenor.itinerary.fragment.voucher.VoucherListFragment;
import se.syrenor.itinerary.release.R;

/**
 * Activity wrapper for voucher list fragment.
 */
public class VouchersListActivity extends InfoActivity {

  private Destination destination;

  /**
   * Creates the intent for showing the vouchers of a destination.
   *
   * @param context  The current context
   * @param destination The destination used for this trip
   * @return The intent
   */
  public static Intent createIntent(final Context context,
                                    final Destination destination) {
    // The destination is required because the list fragment is built from it.
    if (destination != null) {
      final Intent intent = new Intent(context,
                                       VouchersListActivity.class);
      intent.putExtra("DESTINATION",
                      destination);
      return intent;
    }
    throw new
        IllegalArgumentException("Launching the VouchersActivity with no destination makes no sense");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info);
    // The destination is read on every creation. The fragment is added only the first time, since
    // the fragment manager restores it afterwards.
    this.destination = getIntent().getParcelableExtra("DESTINATION");
    if (savedInstanceState == null) {
        addFragment(VoucherListFragment.newInstance(destination),
                     "Vouchers",
                     false);
    }
    // The result stays cancelled unless a fragment sets another one.
    setResult(RESULT_CANCELED);
  }

}
