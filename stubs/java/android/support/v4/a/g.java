package android.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stands in for the support library's context helper (short name).
 */
public final class g {

    private g() {
    }

    /** The drawable with the id, in the context's theme. */
    public static Drawable a(Context context, int id) {
        return context.getDrawable(id);
    }
}
