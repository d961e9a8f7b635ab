/*
 * Retrofit interface for the trip API. Each method maps to one GET path, fills {placeholders} from
 * @Path arguments and adds query parameters from @Query arguments. Every method returns nothing,
 * and the parsed body reaches the Callback instead. Most answers are wrapped in the Response type;
 * the destination and hotel lists come unwrapped.
 */
package se.syrenor.network.retrofit;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

import se.syrenor.dto.DestinationList;
import se.syrenor.dto.HotelList;
import se.syrenor.dto.Response;
import se.syrenor.dto.climate.Climate;
import se.syrenor.dto.destination.Destination;
import se.syrenor.dto.destination.Details;
import se.syrenor.dto.hotelactivity.HotelActivityList;
import se.syrenor.dto.message.Message;
import se.syrenor.dto.trip.Trip;

/**
 * The trip API, answering on the main thread through callbacks.
 */
public interface ApolloService {

    /**
     * @param authorization "Basic " + Base64(":" + last name)
     */
    @GET("/bookings/{booking}")
    void getTripForBooking(@Path("booking") String booking,
            @Header("Authorization") String authorization, Callback<Response<Trip>> callback);

    /**
     * Unlike most calls, the body parses straight into DestinationList with no Response wrapper.
     */
    @GET("/destinations")
    void getDestinations(Callback<DestinationList> callback);

    /**
     * The id is sent as text in the path, for example /destinations/42.
     */
    @GET("/destinations/{id}")
    void getDestination(@Path("id") String id, Callback<Response<Destination>> callback);

    @GET("/destinations/{id}/details")
    void getDestinationDetails(@Path("id") String id, Callback<Response<Details>> callback);

    /**
     * Like the destination list, the hotel list comes without a Response wrapper.
     */
    @GET("/destinations/{id}/hotels")
    void getHotelsForDestination(@Path("id") String id, Callback<HotelList> callback);

    /**
     * The coordinates go as query parameters, for example /weather?lat=59.3&lon=18.1.
     */
    @GET("/weather")
    void getWeatherForPosition(@Query("lat") double lat, @Query("lon") double lon,
            Callback<Response<Climate>> callback);

    /**
     * The data holds "phone", "email" and "website".
     */
    @GET("/contact")
    void getApolloContactInformation(Callback<Response<Map<String, String>>> callback);

    /**
     * The messages come as a list inside the Response wrapper.
     */
    @GET("/messages")
    void getMessages(Callback<Response<List<Message>>> callback);

    /**
     * The destination is named directly after /hotelactivities, not under /destinations.
     */
    @GET("/hotelactivities/{destinationId}")
    void getHotelActivitiesForDestination(@Path("destinationId") String destinationId,
            Callback<Response<HotelActivityList>> callback);
}
