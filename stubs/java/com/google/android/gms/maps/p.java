package com.google.android.gms.maps;

import com.google.android.gms.maps.a.UiSettingsDelegate;

/**
 * Stands in for Google Maps' UiSettings (short name).
 */
public final class p {

    public final UiSettingsDelegate a;

    p(UiSettingsDelegate delegate) {
        a = delegate;
    }
}
