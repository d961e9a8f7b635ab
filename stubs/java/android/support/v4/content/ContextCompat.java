package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stands in for the support library's ContextCompat.
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    /** The drawable with the id, in the context's theme. */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
