package android.support.v4.app;

/**
 * Stands in for the support library's Fragment: a platform android.app.Fragment, run by the
 * activity's platform FragmentManager, whose loader manager is the support one.
 */
public class Fragment extends android.app.Fragment {

    private LoaderManager loaderManager;

    /** The fragment's loader manager, over the platform's. */
    @Override
    public LoaderManager getLoaderManager() {
        if (loaderManager == null) {
            loaderManager = new LoaderManager(super.getLoaderManager());
        }
        return loaderManager;
    }
}
