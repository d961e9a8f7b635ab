/*
 * Splash screen that checks the trips provider for an active row on every resume. If one exists,
 * it opens MainActivity at once and finishes. Otherwise it schedules LaunchRunnable after 1500 ms.
 * onPause removes the pending runnable so it cannot fire while the screen is hidden, and the next
 * resume schedules it again.
 */
package se.syrenor.itinerary;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;

import se.syrenor.itinerary.base.BaseActivity;
import se.syrenor.itinerary.release.R;
import se.syrenor.view.storage.contract.TripsContract;

/**
 * Splash screen shown when the application is launched and no trip is active.
 */
public class SplashActivity extends BaseActivity {

  final Handler handler = new Handler();

  final Runnable launchRunnable = new LaunchRunnable(this);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Check if we already have an active trip. If so, launch it.
    ContentResolver contentResolver = getContentResolver();
    Cursor cursor = contentResolver.query(TripsContract.CONTENT_URI, new String[] {
        "_id"}, "is_active = ?", new String[] {"1"}, null);
    // Only the count matters, so just _id is requested and the cursor is closed right away.
    boolean isActiveTripInDb = cursor.getCount() > 0;
    cursor.close();

    if (isActiveTripInDb) {
      Intent intent = new Intent(this, MainActivity.class);
      startActivity(intent);
      finish();
    } else {
      handler.postDelayed(launchRunnable, 1500);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    handler.removeCallbacks(launchRunnable);
  }

}
