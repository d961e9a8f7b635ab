package a.a.a.a;

import android.content.Context;

import com.a.a.a_2;

/**
 * Stands in for the crash-reporting kit host (short name): the kits it is given report nothing.
 */
public final class f {

    private f() {
    }

    /** Starts the kits for the application. */
    public static void a(Context context, a_2... kits) {
    }
}
