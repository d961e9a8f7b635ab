package android.support.v4.app;

import android.support.v4.a.i;
import android.support.v4.content.Loader;

/**
 * Stands in for the support library's LoaderManager under its full name. It is a platform
 * LoaderManager (so a Fragment can return it from getLoaderManager()); bh extends it and does the
 * work on the platform's.
 */
public abstract class LoaderManager extends android.app.LoaderManager {

    /** The callbacks under their full names; each short name hands on to its full one. */
    public interface LoaderCallbacks<D> extends bi<D> {

        Loader<D> onCreateLoader(int id);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset();

        @Override
        default i<D> a_(int id) {
            return onCreateLoader(id);
        }

        @Override
        default void a(i<D> loader, D data) {
            onLoadFinished((Loader<D>) loader, data);
        }

        @Override
        default void b() {
            onLoaderReset();
        }
    }

    public abstract <D> i<D> initLoader(int id, LoaderCallbacks<D> callbacks);

    public abstract <D> i<D> restartLoader(int id, LoaderCallbacks<D> callbacks);
}
