package se.syrenor.itinerary.base;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;

import se.syrenor.itinerary.analytics.AnalyticsTracker;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.network.retrofit.ApolloService;

/**
 * Base of the app's fragments: the app-wide trip model, tracker and service, and the title.
 */
public class BaseFragment extends Fragment {

    /** Kept from onAttach, so that a reply arriving after the fragment is detached still reaches it. */
    private ApolloApplication application;

    @Override
    public void onAttach(Activity activity) {
        application = (ApolloApplication) activity.getApplication();
        super.onAttach(activity);
    }

    private ApolloApplication getApplication() {
        return application;
    }

    public TripModel getAppState() {
        return getApplication().tripModel;
    }

    public AnalyticsTracker getTracker() {
        return getApplication().analytics;
    }

    public ApolloService getService() {
        return getApplication().getService();
    }

    public void setTitle(int titleId) {
        getActivity().setTitle(titleId);
    }

    public void setTitle(CharSequence title) {
        getActivity().setTitle(title);
    }

    /**
     * Sends a screen view for the path.
     */
    public void trackView(Uri.Builder path) {
        getTracker().trackView(path);
    }
}
