package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

/**
 * Stands in for the support library's cursor adapter (short names): a platform CursorAdapter whose
 * row views come from a(Context) and are filled by a(View, Cursor).
 */
public abstract class c_2 extends CursorAdapter {

    public c_2(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    /** A new row view. */
    public abstract View a(Context context);

    /** Fills the row view from the cursor's current row. */
    public abstract void a(View view, Cursor cursor);

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return a(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        a(view, cursor);
    }
}
