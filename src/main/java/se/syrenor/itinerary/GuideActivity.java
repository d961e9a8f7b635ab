/*
 * Runs an introductory guide of six swiped pages with a row of dot indicators, one per page, where
 * the enabled dot marks the current page. selectIndicator, a static helper taking the activity,
 * reuses the private selection logic with a pop animation. Choosing trip settings or the
 * destination step opens the wizard under request code 1000, and any result other than cancelled
 * closes the guide; choosing a ready trip model opens the main screen and closes the guide right
 * away.
 */
package se.syrenor.itinerary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import se.syrenor.itinerary.base.BaseActivity;
import se.syrenor.itinerary.fragment.booking.ref.OnSelectHotelListener;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.itinerary.model.TripSettings;
import se.syrenor.itinerary.release.R;

public class GuideActivity extends BaseActivity implements OnSelectHotelListener {

    private static final int PAGE_COUNT = 6;

    private GuidePagerAdapter pagerAdapter;
    private ViewPager pager;
    LinearLayout pageIndicator;

    // Selects the indicator at the given position with the pop animation.
    static void selectIndicator(GuideActivity activity, LinearLayout indicator, int position) {
        activity.setIndicatorSelected(indicator, position, true);
    }

    public static final void startGuide(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content to the layout
        setContentView(R.layout.activity_guide);

        // Create the adapter which handles the page change
        pagerAdapter = new GuidePagerAdapter(getCompatFragmentManager());

        // Set and create the page indicators
        pageIndicator = (LinearLayout) findViewById(R.id.page_indicator);
        LinearLayout indicators = pageIndicator;
        float layoutMargin = getResources().getDimension(R.dimen.page_indicator_spacing);
        // Every dot but the first gets the spacing dimension as its left margin, so the gaps sit
        // only between dots.
        for (int i = 0; i < PAGE_COUNT; i++) {
            View indicator = View.inflate(this, R.layout.page_indicator, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            if (i != 0) {
                lp.leftMargin = (int) layoutMargin;
            }

            indicators.addView(indicator, lp);
        }
        // The first dot starts selected, without animation.
        setIndicatorSelected(pageIndicator, 0, false);

        // Set up the view pager
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));

        // Handle restoring the state
        if (savedInstanceState != null) {
            // The saved page is restored only after the adapter is set, so the pager has its pages
            // when it moves.
            pager.setCurrentItem(savedInstanceState.getInt("SELECTED_PAGE", 0));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current page is saved under SELECTED_PAGE, which onCreate reads back with 0 as
        // default.
        outState.putInt("SELECTED_PAGE", pager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                // Only RESULT_CANCELED keeps the guide open; any other code from the wizard
                // finishes it.
                switch (resultCode) {
                    case RESULT_CANCELED:
                        break;
                    default:
                        finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Disables every dot and then enables the one at position, so exactly one is enabled; position
     * must lie from 0 to the dot count minus one, since getChildAt returns null outside that
     * range.
     */
    private void setIndicatorSelected(LinearLayout indicator, int position, boolean withAnimation) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View v = indicator.getChildAt(i);
            v.setEnabled(false);
        }

        View view = indicator.getChildAt(position);
        view.setEnabled(true);

        if (withAnimation) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.page_indicator_pop_animation);
            indicator.getChildAt(position).startAnimation(animation);
        }
    }

    @Override
    public final void onTripSelected(TripSettings tripSettings) {
        Intent intent = WizardActivity.createIntent(this, tripSettings, 4);
        startActivityForResult(intent, 1000);
    }

    @Override
    public final void onTripSelected(TripModel tripModel) {
        startActivity(MainActivity.createModelIntent(this, tripModel));
        finish();
    }

    @Override
    public final void showDestinationStep() {
        Intent intent = WizardActivity.createStartIntent(this);
        startActivityForResult(intent, 1000);
    }
}
