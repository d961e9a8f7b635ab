package android.support.v4.content;

import android.content.Context;
import android.support.v4.a.i;

/**
 * Stands in for the support library's Loader under its full name: the same class as
 * android.support.v4.a.i.
 */
public class Loader<D> extends i<D> {

    public Loader(Context context) {
        super(context);
    }
}
