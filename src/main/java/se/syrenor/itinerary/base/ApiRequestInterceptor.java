package se.syrenor.itinerary.base;

import android.content.Context;

import retrofit.RequestInterceptor;

/**
 * Adds the headers every trip API request carries: the app's User-Agent.
 */
class ApiRequestInterceptor implements RequestInterceptor {
    private final String userAgent;

    ApiRequestInterceptor(Context context) {
        userAgent = ApolloApplication.buildUserAgent();
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", userAgent);
    }
}
