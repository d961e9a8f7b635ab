package com.google.android.gms.a;

import android.os.Bundle;

import java.util.LinkedList;

/**
 * Stands in for Play services' deferred lifecycle helper (short name): creates the delegate on
 * the first lifecycle call and runs the calls made before it exists once it does.
 */
public abstract class b_2 {

    /** The delegate, or null while it cannot be created. */
    public LifecycleDelegate a;

    /** The saved state given before the delegate existed. */
    public Bundle b;

    private final LinkedList<Op> waiting = new LinkedList<>();

    /** Creates the delegate, or returns null. */
    protected abstract LifecycleDelegate createDelegate();

    /** Runs the call now, or once the delegate exists. */
    public final void a(Bundle savedInstanceState, Op op) {
        if (a != null) {
            op.a(a);
            return;
        }
        if (savedInstanceState != null) {
            b = new Bundle(savedInstanceState);
        }
        waiting.add(op);
        a = createDelegate();
        if (a != null) {
            for (Op each : waiting) {
                each.a(a);
            }
            waiting.clear();
        }
    }

    /** Drops the waiting calls that bring the delegate to the state or beyond. */
    public final void a(int state) {
        while (!waiting.isEmpty() && waiting.getLast().a() >= state) {
            waiting.removeLast();
        }
    }
}
