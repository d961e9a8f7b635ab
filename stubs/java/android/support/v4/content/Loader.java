package android.support.v4.content;

import android.content.Context;

/**
 * Stands in for the support library's Loader: a platform Loader.
 */
public class Loader<D> extends android.content.Loader<D> {

    public Loader(Context context) {
        super(context);
    }
}
