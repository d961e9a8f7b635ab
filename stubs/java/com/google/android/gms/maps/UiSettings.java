package com.google.android.gms.maps;

import com.google.android.gms.maps.a.UiSettingsDelegate;

/**
 * Stands in for Google Maps' UiSettings.
 */
public final class UiSettings {

    public final UiSettingsDelegate delegate;

    UiSettings(UiSettingsDelegate delegate) {
        this.delegate = delegate;
    }
}
