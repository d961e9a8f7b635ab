package se.syrenor.itinerary.fragment.map.factory;

import com.google.android.gms.maps.a_2;
import com.google.android.gms.maps.b_2;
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

    public static a_2 forDestination(Destination destination) {
        return b_2.a(new LatLng(destination.getLat(), destination.getLon()), DESTINATION_ZOOM);
    }

    public static a_2 forHotel(Hotel hotel) {
        return b_2.a(new LatLng(hotel.getLat(), hotel.getLon()), HOTEL_ZOOM);
    }
}
