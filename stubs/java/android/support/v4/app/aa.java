package android.support.v4.app;

import android.app.Activity;

/**
 * Stands in for the support library's fragment activity under its short name: a platform
 * Activity whose fragments run in the platform FragmentManager. FragmentActivity extends it, and
 * the app's activities extend FragmentActivity, so both names reach them.
 */
public class aa extends Activity {

    private ah fragmentManager;

    /** The activity's fragment manager. */
    public ah b() {
        if (fragmentManager == null) {
            fragmentManager = new ah(getFragmentManager());
        }
        return fragmentManager;
    }
}
