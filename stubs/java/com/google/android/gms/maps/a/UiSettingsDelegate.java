package com.google.android.gms.maps.a;

import android.os.RemoteException;

/**
 * Stands in for Google Maps' UI settings delegate: the stand-in map shows no controls, so the
 * settings change nothing.
 */
public final class UiSettingsDelegate {

    /** setZoomControlsEnabled. */
    public void a(boolean enabled) throws RemoteException {
    }

    /** setMyLocationButtonEnabled. */
    public void c(boolean enabled) throws RemoteException {
    }

    /** setZoomGesturesEnabled. */
    public void e(boolean enabled) throws RemoteException {
    }
}
