package se.syrenor.itinerary.base;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.release.R;

/**
 * Base of the app's activities: shows fragments in the layout's container and keeps the app-wide
 * trip model.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Shows the fragment in R.id.container under the tag. A top-level fragment (the main screen's
     * sections) just replaces what is shown; any other one is pushed on the back stack under its
     * tag, so back, or popping to that tag, brings it again.
     */
    public void addFragment(Fragment fragment, String tag, boolean topLevel) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment, tag);
        if (!topLevel) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
        manager.executePendingTransactions();
    }

    /**
     * Back leaves the screen when only its first fragment is left, instead of showing it empty.
     */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void updateTripModel(TripModel tripModel) {
        ((ApolloApplication) getApplication()).tripModel = tripModel;
    }

    public FragmentManager getCompatFragmentManager() {
        return getFragmentManager();
    }
}
