package se.syrenor.itinerary.fragment.map.factory;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.hotel.Hotel;

/**
 * The camera moves that open the map on a destination or a hotel.
 */
public final class CameraFactory {

    /** Shows the town. */
    private static final float DESTINATION_ZOOM = 12;

    /** Shows the streets around the hotel. */
    private static final float HOTEL_ZOOM = 15;

    private CameraFactory() {
    }

    public static CameraUpdate forDestination(Destination destination) {
        return CameraUpdateFactory.newLatLngZoom(new LatLng(destination.getLat(), destination.getLon()), DESTINATION_ZOOM);
    }

    public static CameraUpdate forHotel(Hotel hotel) {
        return CameraUpdateFactory.newLatLngZoom(new LatLng(hotel.getLat(), hotel.getLon()), HOTEL_ZOOM);
    }
}
