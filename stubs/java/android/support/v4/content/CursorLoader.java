/*
 * Runs each query as an AsyncTask on the thread pool and hands its cursor to deliverResult, which
 * keeps it and closes the one it replaces.
 */
package android.support.v4.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Stands in for the support library's CursorLoader: queries the ContentResolver off the main
 * thread, delivers the cursor on the main thread, and loads again when the cursor's content
 * changes.
 */
public class CursorLoader extends Loader<Cursor> {

    private final Uri uri;
    private final String selection;
    private final String[] selectionArgs;
    private final String sortOrder;

    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

    private Cursor cursor;

    private QueryTask task;

    public CursorLoader(Context context, Uri uri, String selection, String[] selectionArgs,
            String sortOrder) {
        super(context);
        this.uri = uri;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    /** Runs on a background thread. */
    public Cursor loadInBackground() {
        // A null projection returns every column, since this stub takes no projection, unlike the
        // support library's CursorLoader, whose constructor takes one.
        return getContext().getContentResolver().query(uri, null, selection, selectionArgs,
                sortOrder);
    }

    @Override
    protected void onStartLoading() {
        if (cursor != null) {
            deliverResult(cursor);
        }
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        cancelLoad();
        task = new QueryTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected boolean onCancelLoad() {
        if (task == null) {
            return false;
        }
        task.cancel(false);
        task = null;
        return true;
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }

    @Override
    public void deliverResult(Cursor data) {
        if (isReset()) {
            if (data != null) {
                data.close();
            }
            return;
        }
        Cursor old = cursor;
        cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data && !old.isClosed()) {
            old.close();
        }
    }

    /** One query; a cancelled or superseded one closes its cursor instead of delivering it. */
    private final class QueryTask extends AsyncTask<Void, Void, Cursor> {

        @Override
        protected Cursor doInBackground(Void... params) {
            Cursor result = loadInBackground();
            if (result != null) {
                result.getCount();
                result.registerContentObserver(observer);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Cursor result) {
            if (task == this) {
                task = null;
                deliverResult(result);
            } else if (result != null) {
                result.close();
            }
        }

        @Override
        protected void onCancelled(Cursor result) {
            if (result != null && !result.isClosed()) {
                result.close();
            }
        }
    }
}
