/*
 * Wraps the restaurant fragments in one activity, set up through a MODE extra written by the two
 * factory methods. Mode 0 shows a single restaurant by POI_ID; mode 1 shows the list for a
 * DESTINATION. onCreate adds the matching fragment only on a fresh start and sets RESULT_CANCELED
 * as the default result. Of the item callbacks, only map opening and restaurant selection do
 * anything; the rest are empty.
 */
package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.InfoActivity;
import se.syrenor.itinerary.fragment.map.ItemCallbacks;
import se.syrenor.itinerary.fragment.restaurant.RestaurantCallbacks;
import se.syrenor.itinerary.fragment.restaurant.RestaurantInfoFragment;
import se.syrenor.itinerary.fragment.restaurant.RestaurantListFragment;
import se.syrenor.itinerary.release.R;

/**
 * Activity wrapper for the restaurant fragments.
 */
public class RestaurantActivity extends InfoActivity
       implements ItemCallbacks
                , RestaurantCallbacks {

  public static Intent createIdIntent(final Context context,
                                      final long restaurantId) {
    // Ids of 0 or below are rejected; 0 is also the default onCreate reads when POI_ID is missing.
    if (restaurantId > 0) {
      final Intent intent = new Intent(context,
                                       RestaurantActivity.class);
      intent.putExtra("POI_ID", restaurantId);
      intent.putExtra("MODE",
                      0);
      return intent;
    }
    throw new
        IllegalArgumentException("Launching the RestaurantActivity with no restaurant makes no sense " +
                                 restaurantId);
  }

  public static Intent createDestinationIntent(final Context context,
                                               final Destination destination) {
    if (destination != null) {
      final Intent intent = new Intent(context,
                                       RestaurantActivity.class);
      intent.putExtra("DESTINATION",
                      destination);
      intent.putExtra("MODE",
                      1);
      return intent;
    }
    throw new
        IllegalArgumentException("Launching the RestaurantActivity with no destination makes no sense");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info);
    final long restaurantId = getIntent().getLongExtra("POI_ID",
                                                 0);
    final Destination destination = getIntent().getParcelableExtra("DESTINATION");
    // Mode 0 shows a single restaurant, mode 1 the list for a destination
    final int mode = getIntent().getIntExtra("MODE",
                                             1);
    // After recreation the fragment manager restores the earlier fragments, so adding them again
    // would duplicate them.
    if (savedInstanceState == null) {
      if (mode == 0) {
        addFragment(RestaurantInfoFragment.newInstance(restaurantId),
                     InfoPage.INFO.name(), false);
      } else if (mode == 1) {
        addFragment(RestaurantListFragment.newInstance(destination),
                     InfoPage.LIST.name(), false);
      }
    }
    setResult(RESULT_CANCELED);
  }

  @Override public final void onExperienceSelected(final long rowId) {}

  @Override public final void onVoucherSelected(final long rowId) {}

  @Override public final void openMapActivity(final long rowId) {
    startActivity(ApolloMapActivity.newPoiIntent(this,
                                                       rowId));
  }

  @Override public final void onCancelled() {}

  @Override public final void onRestaurantSelected(final long rowId) {
    // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the back stack entry named MAP is
    // popped together with every entry above it.
    getFragmentManager().popBackStack(InfoPage.MAP.name(), 1);
  }
}
