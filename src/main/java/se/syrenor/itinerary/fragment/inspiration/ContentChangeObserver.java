package se.syrenor.itinerary.fragment.inspiration;

import android.database.ContentObserver;
import android.os.Handler;
import android.support.v4.app.LoaderManager;

import se.syrenor.itinerary.utils.HotelEligibility;

/**
 * Reloads the inspiration sections when stored points of interest or vouchers change (e.g. after
 * a refresh), running on the handler's thread.
 */
final class ContentChangeObserver extends ContentObserver {

    private final InspirationFragment fragment;

    ContentChangeObserver(InspirationFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        // InspirationFragment's loader ids, started as in its onActivityCreated()
        LoaderManager manager = fragment.getLoaderManager();
        manager.restartLoader(1001, fragment);
        manager.restartLoader(1003, fragment);
        manager.restartLoader(1007, fragment);
        manager.restartLoader(1008, fragment);
        if (HotelEligibility.isHotelEligible(fragment.getAppState())) {
            manager.restartLoader(1002, fragment);
        }
    }
}
