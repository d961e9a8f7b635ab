package com.google.android.gms.a;

import android.os.Bundle;

/**
 * Stands in for Play services' deferred onCreate call (short name).
 */
public final class d_2 implements Op {

    private final Bundle savedInstanceState;

    public d_2(b_2 helper, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void a(LifecycleDelegate delegate) {
        delegate.a(savedInstanceState);
    }
}
