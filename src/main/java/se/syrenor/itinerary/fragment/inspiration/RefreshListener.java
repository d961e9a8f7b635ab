package se.syrenor.itinerary.fragment.inspiration;

import android.support.v4.widget.SwipeRefreshLayout;

import se.syrenor.itinerary.utils.provider.SyncHelper;

/**
 * A swipe refresh: like the refresh menu item, shows the spinner, lets each section take the next
 * delivery and syncs the destination.
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final InspirationFragment fragment;

    RefreshListener(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.recommendationsLoaded = false;
        fragment.hotelActivitiesLoaded = false;
        fragment.tipsLoaded = false;
        fragment.eventsLoaded = false;
        fragment.vouchersLoaded = false;
        SyncHelper.requestSync(fragment.getActivity(), fragment.getAppState().settings.destination);
    }
}
