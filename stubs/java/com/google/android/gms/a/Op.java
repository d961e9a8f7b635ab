package com.google.android.gms.a;

/**
 * Part of the stand-in for Play services' lifecycle classes: a lifecycle call waiting for the
 * delegate, with the state it brings the delegate to.
 */
public interface Op {

    /** The state: 1 created, 5 resumed. */
    int a();

    /** Runs the call on the delegate. */
    void a(LifecycleDelegate delegate);
}
