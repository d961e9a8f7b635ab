package se.syrenor.itinerary.fragment.events;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Reloads the events (loader 1001) when the stored points of interest change.
 */
final class EventsObserver extends ContentObserver {

    private final EventsFragment fragment;

    EventsObserver(EventsFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public void onChange(boolean selfChange) {
        fragment.getLoaderManager().restartLoader(1001, fragment);
    }
}
