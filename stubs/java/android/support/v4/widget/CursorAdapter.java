package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for the support library's CursorAdapter: a platform CursorAdapter whose row views come
 * from newView(Context) and are filled by bindView(View, Cursor).
 */
public abstract class CursorAdapter extends android.widget.CursorAdapter {

    public CursorAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    /** A new row view. */
    public abstract View newView(Context context);

    /** Fills the row view from the cursor's current row. */
    public abstract void bindView(View view, Cursor cursor);

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newView(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindView(view, cursor);
    }
}
