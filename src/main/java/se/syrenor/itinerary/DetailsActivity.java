package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.BaseActivity2;
import se.syrenor.itinerary.fragment.destination.DestinationDetailsFragment;
import se.syrenor.itinerary.release.R;

/**
 * This class shows details about an destination.
 */
public class DetailsActivity extends BaseActivity2 {

    /**
     * Creates an intent for starting the DetailsActivity with the given destination
     * as a parcelable.
     *
     * @param context context to be used for creating the intent.
     * @param destination which details will be shown.
     *
     * @return intent to start a new activity with the given destination.
     */
    public static Intent newDetailsIntent(Context context, Destination destination) {
        // A missing destination fails here, when the intent is built, rather than in the started
        // activity.
        if (destination == null) {
            throw new IllegalArgumentException("Launching the DetailsActivity with no destination makes no sense");
        }

        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("DESTINATION", destination);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        Destination destination = (Destination) getIntent().getParcelableExtra("DESTINATION");
        // onCreate still guards against null, because the activity can be started by an intent not
        // made by newDetailsIntent. It then closes at once.
        if (destination == null){
            finish();
        } else if (savedInstanceState == null) {
            addFragment(DestinationDetailsFragment.newInstance(destination), "details", false);
        }
    }

}
