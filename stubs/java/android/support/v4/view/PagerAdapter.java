package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

/**
 * Stands in for the support library's PagerAdapter: gives a ViewPager its pages.
 */
public abstract class PagerAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    /** The number of pages. */
    public abstract int getCount();

    /** Adds the page at the position to the container and returns its key. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Takes the page with the key out of the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object page);

    /** Tells the pager the pages changed. */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
