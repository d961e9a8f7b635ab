package com.google.android.gms.a;

/**
 * Part of the stand-in for Play services' lifecycle classes: a lifecycle call for the delegate.
 */
public interface Op {

    /** Runs the call on the delegate. */
    void a(LifecycleDelegate delegate);
}
