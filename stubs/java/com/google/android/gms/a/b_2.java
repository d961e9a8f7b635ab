package com.google.android.gms.a;

import android.os.Bundle;

/**
 * Stands in for Play services' deferred lifecycle helper (short name): creates the delegate on
 * the first lifecycle call and runs each call on it. The stand-in's delegate is always created,
 * so no call waits for it.
 */
public abstract class b_2 {

    /** The delegate, from the first lifecycle call on. */
    public LifecycleDelegate a;

    /** The saved state kept while there is no delegate (never, with the stand-in). */
    public Bundle b;

    /** Creates the delegate. */
    protected abstract LifecycleDelegate createDelegate();

    /** Runs the call on the delegate, creating it first if need be. */
    public final void a(Bundle savedInstanceState, Op op) {
        if (a == null) {
            a = createDelegate();
        }
        op.a(a);
    }

    /** Drops the calls waiting for the delegate; none waits with the stand-in. */
    public final void a(int state) {
    }
}
