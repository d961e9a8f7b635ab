package com.google.android.gms.maps.model;

import android.os.RemoteException;

/**
 * Stands in for Google Maps' runtime remote exception (short name).
 */
public final class n extends RuntimeException {

    public n(RemoteException cause) {
        super(cause);
    }
}
