package android.support.v4.a;

import android.content.Context;

/**
 * Stands in for the support library's Loader (short name): a platform Loader that also carries
 * its id in n_2. android.support.v4.content.Loader extends it under the full name.
 */
public class i<D> extends android.content.Loader<D> {

    /** The id the loader manager created this loader under. */
    public int n_2;

    public i(Context context) {
        super(context);
    }
}
