package a.a.a.a;

import android.content.Context;

import com.a.a.a_2;

/**
 * Stands in for the crash-reporting kit host (short name): starts the kits it is given; they
 * report nothing.
 */
public final class f {

    private static f instance;

    public final a_2[] kits;

    private f(a_2[] kits) {
        this.kits = kits;
    }

    /** Starts the kits once for the application. */
    public static synchronized f a(Context context, a_2... kits) {
        if (instance == null) {
            instance = new f(kits);
        }
        return instance;
    }
}
