package com.google.android.gms.maps.a;

import android.os.RemoteException;

/**
 * Stands in for Google Maps' UI settings delegate: keeps the settings.
 */
public final class UiSettingsDelegate {

    public boolean zoomControlsEnabled = true;

    public boolean myLocationButtonEnabled;

    public boolean zoomGesturesEnabled = true;

    /** setZoomControlsEnabled. */
    public void a(boolean enabled) throws RemoteException {
        zoomControlsEnabled = enabled;
    }

    /** setMyLocationButtonEnabled. */
    public void c(boolean enabled) throws RemoteException {
        myLocationButtonEnabled = enabled;
    }

    /** setZoomGesturesEnabled. */
    public void e(boolean enabled) throws RemoteException {
        zoomGesturesEnabled = enabled;
    }
}
