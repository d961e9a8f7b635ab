package android.support.v4.app;

import android.app.FragmentManager;

/**
 * Stands in for the support library's fragment manager (short name): hands on to a platform
 * FragmentManager.
 */
public class ah {

    /** The platform fragment manager this one hands on to. */
    public final FragmentManager manager;

    public ah(FragmentManager manager) {
        this.manager = manager;
    }

    /** findFragmentByTag. */
    public Fragment a(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }

    /** popBackStack(name, flags); flag 1 also pops the named entry. */
    public void a(String name, int flags) {
        manager.popBackStack(name, flags);
    }
}
