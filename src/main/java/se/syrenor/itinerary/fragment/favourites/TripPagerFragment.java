/*
 * Hosts a two-page ViewPager whose pages are driven by a radio-button tab group, and reports a
 * screen view for the visible page each time it resumes.
 */
package se.syrenor.itinerary.fragment.favourites;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import se.syrenor.itinerary.base.BaseFragment;
import se.syrenor.itinerary.release.R;

public final class TripPagerFragment extends BaseFragment {
	
	/**
	 * Holds the current page index while resumed and -1 while paused, so -1 marks the fragment as
	 * not in the foreground.
	 */
	int selectedTab = -1;
	private TripPagerAdapter adapter;

	public static TripPagerFragment newInstance() {
		return new TripPagerFragment();
	}

	RadioGroup tabGroup;
	ViewPager pager;

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this flag, onCreateOptionsMenu is never called for this fragment.
		super.setHasOptionsMenu(true);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the returned root is the layout's own root view.
		View rootView = inflater.inflate(R.layout.fragment_tripwrapper, null);
		
		/** Getting a reference to the ViewPager defined the layout file */
		pager = (ViewPager) rootView.findViewById(R.id.pager);
		
		/** Getting a reference to the RadioGroup, defined in the layout file */
		tabGroup = (RadioGroup) rootView.findViewById(R.id.RadioTab);

		/** Defining a OnCheckedChangeListener for RadioGroup  */
		tabGroup.setOnCheckedChangeListener(new TabChangeListener(this));
				
		
		// The child fragment manager keeps the page fragments nested inside this fragment's
		// lifecycle.
		adapter = new TripPagerAdapter(this, getChildFragmentManager());		
		pager.setAdapter(adapter);
				
		/** Defining ViewPager Page Change Listener */
		pager.setOnPageChangeListener(new TripPageChangeListener(this));
		
		return rootView;
		
	}

    @Override
    public final void onResume() {
        super.onResume();
        selectedTab = pager.getCurrentItem();

        // Page 0 is tracked under the destination name plus "my-trip" and every other page under
        // "favorites"; only the page shown at resume time is reported.
        if (pager.getCurrentItem() == 0) {
            Uri.Builder upb = getTracker().buildPath(getAppState().settings.destination.getName());
            upb.appendEncodedPath("my-trip");
            trackView(upb);
        } else {
            Uri.Builder upb = getTracker().buildPath(getAppState().settings.destination.getName());
            upb.appendEncodedPath("favorites");
            trackView(upb);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        selectedTab = -1;
    }

}
