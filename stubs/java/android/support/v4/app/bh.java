package android.support.v4.app;

import android.content.Loader;
import android.os.Bundle;
import android.support.v4.a.i;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Stands in for the support library's loader manager (short names). It hands every call on to the
 * fragment's platform LoaderManager, which starts, stops, keeps and delivers the loaders.
 */
public class bh extends LoaderManager {

    private final android.app.LoaderManager platform;

    public bh(android.app.LoaderManager platform) {
        this.platform = platform;
    }

    /** initLoader: creates the loader once, or delivers what an existing one holds. */
    @SuppressWarnings("unchecked")
    public <D> i<D> a(int id, bi<D> callbacks) {
        return (i<D>) platform.initLoader(id, null, new Callbacks<D>(callbacks));
    }

    /** restartLoader: drops the loader with this id and starts a new one. */
    @SuppressWarnings("unchecked")
    public <D> i<D> b(int id, bi<D> callbacks) {
        return (i<D>) platform.restartLoader(id, null, new Callbacks<D>(callbacks));
    }

    /** getLoader: the loader with this id, or null. */
    @SuppressWarnings("unchecked")
    public <D> i<D> b(int id) {
        return (i<D>) platform.getLoader(id);
    }

    /** destroyLoader. */
    public void a(int id) {
        platform.destroyLoader(id);
    }

    @Override
    public <D> i<D> initLoader(int id, LoaderCallbacks<D> callbacks) {
        return a(id, callbacks);
    }

    @Override
    public <D> i<D> restartLoader(int id, LoaderCallbacks<D> callbacks) {
        return b(id, callbacks);
    }

    @Override
    public <D> Loader<D> initLoader(int id, Bundle args,
            android.app.LoaderManager.LoaderCallbacks<D> callbacks) {
        return platform.initLoader(id, args, callbacks);
    }

    @Override
    public <D> Loader<D> restartLoader(int id, Bundle args,
            android.app.LoaderManager.LoaderCallbacks<D> callbacks) {
        return platform.restartLoader(id, args, callbacks);
    }

    @Override
    public void destroyLoader(int id) {
        platform.destroyLoader(id);
    }

    @Override
    public <D> Loader<D> getLoader(int id) {
        return platform.getLoader(id);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        platform.dump(prefix, fd, writer, args);
    }

    /** The platform's callbacks, handing on to the app's; the loader learns its id here. */
    private static final class Callbacks<D> implements android.app.LoaderManager.LoaderCallbacks<D> {

        private final bi<D> callbacks;

        Callbacks(bi<D> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public Loader<D> onCreateLoader(int id, Bundle args) {
            i<D> loader = callbacks.a_(id);
            if (loader != null) {
                loader.n_2 = id;
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<D> loader, D data) {
            callbacks.a((i<D>) loader, data);
        }

        @Override
        public void onLoaderReset(Loader<D> loader) {
            callbacks.b();
        }
    }
}
