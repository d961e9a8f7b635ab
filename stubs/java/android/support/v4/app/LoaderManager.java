package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Stands in for the support library's LoaderManager. It is a platform LoaderManager (so a Fragment
 * can return it from getLoaderManager()) and hands every call on to the fragment's platform
 * LoaderManager, which starts, stops, keeps and delivers the loaders.
 */
public class LoaderManager extends android.app.LoaderManager {

    /** The app's loader callbacks. */
    public interface LoaderCallbacks<D> {

        Loader<D> onCreateLoader(int id);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset();
    }

    private final android.app.LoaderManager platform;

    public LoaderManager(android.app.LoaderManager platform) {
        this.platform = platform;
    }

    /** Creates the loader once, or delivers what an existing one holds. */
    @SuppressWarnings("unchecked")
    public <D> Loader<D> initLoader(int id, LoaderCallbacks<D> callbacks) {
        return (Loader<D>) platform.initLoader(id, null, new Callbacks<D>(callbacks));
    }

    /** Drops the loader with this id and starts a new one. */
    @SuppressWarnings("unchecked")
    public <D> Loader<D> restartLoader(int id, LoaderCallbacks<D> callbacks) {
        return (Loader<D>) platform.restartLoader(id, null, new Callbacks<D>(callbacks));
    }

    @Override
    public <D> android.content.Loader<D> initLoader(int id, Bundle args,
            android.app.LoaderManager.LoaderCallbacks<D> callbacks) {
        return platform.initLoader(id, args, callbacks);
    }

    @Override
    public <D> android.content.Loader<D> restartLoader(int id, Bundle args,
            android.app.LoaderManager.LoaderCallbacks<D> callbacks) {
        return platform.restartLoader(id, args, callbacks);
    }

    @Override
    public void destroyLoader(int id) {
        platform.destroyLoader(id);
    }

    /** The loader with this id, or null. */
    @Override
    @SuppressWarnings("unchecked")
    public <D> Loader<D> getLoader(int id) {
        return (Loader<D>) platform.getLoader(id);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        platform.dump(prefix, fd, writer, args);
    }

    /** The platform's callbacks, handing on to the app's. */
    private static final class Callbacks<D> implements android.app.LoaderManager.LoaderCallbacks<D> {

        private final LoaderCallbacks<D> callbacks;

        Callbacks(LoaderCallbacks<D> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public android.content.Loader<D> onCreateLoader(int id, Bundle args) {
            return callbacks.onCreateLoader(id);
        }

        @Override
        public void onLoadFinished(android.content.Loader<D> loader, D data) {
            callbacks.onLoadFinished((Loader<D>) loader, data);
        }

        @Override
        public void onLoaderReset(android.content.Loader<D> loader) {
            callbacks.onLoaderReset();
        }
    }
}
