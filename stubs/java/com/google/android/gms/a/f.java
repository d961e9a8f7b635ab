package com.google.android.gms.a;

/**
 * Stands in for Play services' deferred onResume call (short name).
 */
public final class f implements Op {

    public f(b_2 helper) {
    }

    @Override
    public void a(LifecycleDelegate delegate) {
        delegate.a();
    }
}
