package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for Google Maps' MapView: a plain frame; its lifecycle helper a creates the map on
 * the first lifecycle call.
 */
public class MapView extends FrameLayout {

    public final n a;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new n(this);
    }

    /** The map, or null before onCreate reached it. */
    public final GoogleMap getMap() {
        return a.map;
    }
}
