package android.support.v4.app;

/**
 * Stands in for the support library's FragmentActivity: the same class as aa under its full name.
 */
public class FragmentActivity extends aa {
}
