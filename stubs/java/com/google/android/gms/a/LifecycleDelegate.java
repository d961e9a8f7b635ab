package com.google.android.gms.a;

import android.os.Bundle;

/**
 * Stands in for Play services' lifecycle delegate: the lifecycle calls a view hands on.
 */
public interface LifecycleDelegate {

    /** onCreate. */
    void a(Bundle savedInstanceState);

    /** onResume. */
    void a();

    /** onPause. */
    void b();

    /** onSaveInstanceState. */
    void b(Bundle outState);

    /** onDestroy. */
    void c();

    /** onLowMemory. */
    void d();
}
