/*
 * Shows either a destination's local tips or one experience's details, chosen by which extra the
 * starting intent carries. newDestinationIntent and newExperienceIntent reject a null destination
 * or a row id of zero or less, and openMap turns an experience row id back into a number to show
 * that point of interest on the map.
 */
package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import se.syrenor.dto.destination.Destination;
import se.syrenor.itinerary.base.BaseActivity2;
import se.syrenor.itinerary.fragment.experience.ExperienceFragment;
import se.syrenor.itinerary.fragment.experience.ExperienceListener;
import se.syrenor.itinerary.fragment.experience.LocalTipsFragment;
import se.syrenor.itinerary.release.R;

/**
 * This class shows the local tips of a destination or the details of a single experience.
 */
public class ExperiencesActivity extends BaseActivity2 implements ExperienceListener {

    public static Intent newDestinationIntent(Context context, Destination destination) {
        if (destination == null) {
            throw new IllegalArgumentException("Launching the TipsActivity with no destination makes no sense");
        }

        Intent intent = new Intent(context, ExperiencesActivity.class);
        intent.putExtra("DESTINATION", destination);
        return intent;
    }

    public static Intent newExperienceIntent(Context context, long tipRowId) {
        if (tipRowId <= 0) {
            throw new IllegalArgumentException("Launching the TipActivity with tip id makes no sense");
        }

        Intent intent = new Intent(context, ExperiencesActivity.class);
        intent.putExtra("EXPERIENCE_ROW_ID", tipRowId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);


        Destination destination = getIntent().getParcelableExtra("DESTINATION");
        // -1 marks a missing id; newExperienceIntent only writes ids above zero.
        long experienceRowId = getIntent().getLongExtra("EXPERIENCE_ROW_ID", -1);

        // With neither extra the activity closes at once; a negative id other than -1 with no
        // destination matches no branch and adds no fragment.
        if (destination == null && experienceRowId == -1){
            finish();
        } else if (destination != null) {
            if (savedInstanceState == null) {
                addFragment(LocalTipsFragment.newInstance(destination), "tips", false);
            }
        } else if (experienceRowId >= 0) {
            if (savedInstanceState == null) {
                addFragment(ExperienceFragment.newInstance(
                        String.valueOf(experienceRowId)), ExperienceTab.DETAILS.name(), false);
            }
        }
    }

    @Override
    public final void openMap(String experienceRowId) {
        // The id must be a decimal number string: "42" opens the map for POI 42, while anything
        // else makes Long.parseLong throw NumberFormatException.
        startActivity(ApolloMapActivity.newPoiIntent(this, Long.parseLong(experienceRowId)));
    }
}
