package com.google.android.gms.maps.model;

import android.os.RemoteException;

/**
 * Stands in for Google Maps' RuntimeRemoteException.
 */
public final class RuntimeRemoteException extends RuntimeException {

    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
