package se.syrenor.network.retrofit;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import se.syrenor.dto.ExcursionList;
import se.syrenor.dto.Response;
import se.syrenor.dto.poi.PoiResponse;

/**
 * The trip API calls that block until the answer is there; for background work only.
 */
public interface ApolloServiceSync {

    @GET("/destinations/{id}/poi")
    Response<PoiResponse> getPoiForDestination(@Path("id") String id);

    @GET("/destinations/{id}/excursions")
    ExcursionList getExcursionsForDestination(@Path("id") String id);

    /**
     * Only the excursions with a date from {@code from} to {@code to} (the API's date-time text).
     */
    @GET("/destinations/{id}/excursions")
    ExcursionList getExcursionsForDestination(@Path("id") String id, @Query("from") String from,
            @Query("to") String to);
}
