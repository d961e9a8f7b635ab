package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Stands in for the support library's FragmentPagerAdapter: each page is the fragment
 * getItem(position) gives, added to the pager's container in the fragment manager under a tag
 * of the pager's id and the position, detached when the page leaves and attached when it comes
 * back.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager manager;

    /** The fragments this adapter added, by position (their transactions may still be pending). */
    private final SparseArray<android.app.Fragment> pages = new SparseArray<>();

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment of the page at the position. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        FragmentTransaction transaction = manager.beginTransaction();
        android.app.Fragment fragment = pages.get(position);
        if (fragment == null) {
            fragment = manager.findFragmentByTag(tag);
        }
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, tag);
        }
        pages.put(position, fragment);
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        manager.beginTransaction().detach((android.app.Fragment) page).commitAllowingStateLoss();
    }
}
