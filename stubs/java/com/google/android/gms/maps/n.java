package com.google.android.gms.maps;

import android.os.Bundle;

import com.google.android.gms.a.LifecycleDelegate;
import com.google.android.gms.a.b_2;
import com.google.android.gms.maps.a.GoogleMapDelegate;

/**
 * Stands in for the MapView's lifecycle helper (short name): its delegate holds the map. The
 * stand-in draws nothing, so the lifecycle calls have no work to do.
 */
public final class n extends b_2 {

    private final MapView view;

    /** The map, once the delegate exists. */
    GoogleMap map;

    n(MapView view) {
        this.view = view;
    }

    @Override
    protected LifecycleDelegate createDelegate() {
        map = new GoogleMap(new GoogleMapDelegate(view));
        return new LifecycleDelegate() {
            @Override
            public void a(Bundle savedInstanceState) {
            }

            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void b(Bundle outState) {
            }

            @Override
            public void c() {
            }

            @Override
            public void d() {
            }
        };
    }
}
