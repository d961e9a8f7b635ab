package com.google.android.gms.maps.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.d_2;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.f;
import com.google.android.gms.maps.g;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Google Maps' map renderer: it draws nothing but keeps the map's markers, tile
 * overlays, camera and listeners, so the app's map code can be run and its result read. A test
 * plays the user or the device by calling a listener.
 */
public final class GoogleMapDelegate {

    private final View view;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final List<Marker> markers = new ArrayList<>();

    public final List<TileOverlayOptions> tileOverlays = new ArrayList<>();

    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);

    public e myLocationChangeListener;

    public g cameraChangeListener;

    public f markerClickListener;

    public d_2 mapClickListener;

    public GoogleMapDelegate(View view) {
        this.view = view;
    }

    /** setMyLocationEnabled. */
    public void c(boolean enabled) throws RemoteException {
    }

    /** setMapType. */
    public void a(int type) throws RemoteException {
    }

    public void a(e listener) throws RemoteException {
        myLocationChangeListener = listener;
    }

    /** Like a laid-out map, tells the new camera listener the camera afterwards on the main thread. */
    public void a(g listener) throws RemoteException {
        cameraChangeListener = listener;
        tellCamera();
    }

    public void a(f listener) throws RemoteException {
        markerClickListener = listener;
    }

    public void a(d_2 listener) throws RemoteException {
        mapClickListener = listener;
    }

    /** Moves the camera; the camera listener hears of it afterwards on the main thread. */
    public void moveCamera(CameraPosition position) {
        camera = position;
        tellCamera();
    }

    private void tellCamera() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.a(camera);
                }
            }
        });
    }

    /** The map's size in pixels: the view's, or the screen's before the view is laid out. */
    public int width() {
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    public int height() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    public float density() {
        return metrics().density;
    }

    private DisplayMetrics metrics() {
        return view.getResources().getDisplayMetrics();
    }
}
