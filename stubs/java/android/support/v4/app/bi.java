package android.support.v4.app;

import android.support.v4.a.i;

/**
 * Stands in for the support library's loader callbacks (short names). LoaderManager.LoaderCallbacks
 * extends it under the full names.
 */
public interface bi<D> {

    /** onCreateLoader. */
    i<D> a_(int id);

    /** onLoadFinished. */
    void a(i<D> loader, D data);

    /** onLoaderReset. */
    void b();
}
