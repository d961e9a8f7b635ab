package com.google.android.gms.maps.a;

import android.os.RemoteException;

import com.google.android.gms.maps.model.a.d_2;

/**
 * Stands in for Google Maps' creator (short name): makes the factory delegates.
 */
public final class z {

    /** The camera update factory delegate. */
    public a_2 a() throws RemoteException {
        return new a_2();
    }

    /** The bitmap descriptor factory delegate. */
    public d_2 b() throws RemoteException {
        return new d_2();
    }
}
