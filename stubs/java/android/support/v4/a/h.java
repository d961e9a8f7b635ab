package android.support.v4.a;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

/**
 * Stands in for the support library's cursor loader (short name): the same class as
 * android.support.v4.content.CursorLoader.
 */
public class h extends CursorLoader {

    public h(Context context, Uri uri, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, selection, selectionArgs, sortOrder);
    }
}
