package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

/**
 * Stands in for the support library's PagerAdapter: gives a ViewPager its pages. c() is the page
 * count and d() tells the pager the pages changed (the names the app's adapters use).
 */
public abstract class PagerAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    /** The number of pages. */
    public abstract int c();

    /** Adds the page at the position to the container and returns its key. */
    public abstract Object a(ViewGroup container, int position);

    /** Takes the page with the key out of the container. */
    public abstract void a(ViewGroup container, int position, Object page);

    /** notifyDataSetChanged. */
    public void d() {
        observable.notifyChanged();
    }

    void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
