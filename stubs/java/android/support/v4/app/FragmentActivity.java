package android.support.v4.app;

import android.app.Activity;

/**
 * Stands in for the support library's FragmentActivity: a platform Activity whose fragments run in
 * the platform FragmentManager.
 */
public class FragmentActivity extends Activity {
}
