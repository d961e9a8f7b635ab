package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.BaseActivity2;
import se.syrenor.itinerary.fragment.events.EventsFragment;
import se.syrenor.itinerary.release.R;

/**
 * This class shows all the events at a specified destination.
 */
public class EventActivity extends BaseActivity2 {

    /**
     * Creates an intent for starting the EventActivity with the given destination
     * as a parcelable.
     *
     * @param context context to be used for creating the intent.
     * @param destination which events will be shown.
     *
     * @return intent to start a new activity with the given destination.
     */
    public static Intent newEventIntent(Context context, Destination destination) {
        // A missing destination fails here, when the intent is built, rather than inside the
        // started activity.
        if (destination == null) {
            throw new IllegalArgumentException("Launching the EventActivity with no destination makes no sense");
        }

        Intent intent = new Intent(context, EventActivity.class);
        intent.putExtra("DESTINATION", destination);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);

        Destination destination = (Destination) getIntent().getParcelableExtra("DESTINATION");
        // An intent that arrives without a destination closes the activity at once instead of
        // showing an empty list.
        if (destination == null){
            finish();
        } else if (savedInstanceState == null) {
            addFragment(EventsFragment.newInstance(destination), "events", false);
        }
    }

}
