/*
 * Creates the app-wide services at startup: crash reporting, an analytics tracker and one cached
 * OkHttp client. getService and getSyncService lazily build Retrofit adapters on that client,
 * using the base URL from buildBaseUrl and a request interceptor, and keep the created async and
 * sync interfaces. Both depend on okClient being set in onCreate, which Android runs before any
 * activity. tripModel and analytics are public fields that other components read directly.
 */
package se.syrenor.itinerary.base;

import android.app.Application;
import android.os.Build;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RestAdapter.LogLevel;
import retrofit.client.OkClient;

import se.syrenor.itinerary.analytics.AnalyticsConfigBuilder;
import se.syrenor.itinerary.analytics.AnalyticsTracker;
import se.syrenor.itinerary.model.TripModel;
import se.syrenor.network.retrofit.ApolloService;
import se.syrenor.network.retrofit.ApolloServiceProvider;
import se.syrenor.network.retrofit.ApolloServiceSync;
import se.syrenor.network.retrofit.TlsSocketFactory;

public class ApolloApplication extends Application implements
        ApolloServiceProvider {

    private ApolloService service;

    private ApolloServiceSync syncService;

    private OkClient okClient;

    public TripModel tripModel;

    public AnalyticsTracker analytics;

    // Builds the user agent string for this app and device
    static String buildUserAgent() {
        StringBuilder userAgent = new StringBuilder();
        // Gives, for example, "Itinerary/1.5.4 (<manufacturer>; Android <release>)".
        userAgent.append("Itinerary/1.5.4 (").append(Build.MANUFACTURER)
                .append("; Android ").append(Build.VERSION.RELEASE)
                .append(")");
        return userAgent.toString();
    }

    @Override
    public void onCreate() {

        super.onCreate();

        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());

        AnalyticsConfigBuilder configBuilder = new AnalyticsConfigBuilder(this);

        // Two different literals never compare equal, so dry run and verbose logging are both off.
        configBuilder.dryRun = "release".equals("debug");
        configBuilder.verbose = "release".equals("debug");
        configBuilder.basePath = "se";

        analytics = new AnalyticsTracker(configBuilder.context,
                configBuilder.basePath, configBuilder.verbose, configBuilder.dryRun);

        // Setup HTTPS and caching via OkHttp

        OkHttpClient httpClient = new OkHttpClient();
        // 10485760 bytes is a 10 MiB response cache in the app's cache directory.
        httpClient.setCache(new Cache(getCacheDir(),
                10485760L));

        // Below API 20 (KitKat Watch) the TlsSocketFactory is installed; if it cannot be created,
        // the stack trace is printed and the client keeps its default factory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                httpClient.setSslSocketFactory(new TlsSocketFactory());
            } catch (KeyManagementException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        okClient = new OkClient(httpClient);
    }

    @Override
    public final ApolloService getService() {

        // Built on the first call and reused for every later one.
        if (service == null) {
            final RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(buildBaseUrl())
                    .setLogLevel(LogLevel.FULL)
                    .setRequestInterceptor(createRequestInterceptor())
                    .setClient(okClient).build();

            service = restAdapter.create(ApolloService.class);
        }
        return service;
    }

    @Override
    public final ApolloServiceSync getSyncService() {

        // Same adapter setup as getService, but it creates the synchronous interface and caches it
        // in its own field.
        if (syncService == null) {
            final RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(buildBaseUrl())
                    .setLogLevel(LogLevel.FULL)
                    .setRequestInterceptor(createRequestInterceptor())
                    .setClient(okClient).build();

            syncService = restAdapter.create(ApolloServiceSync.class);
        }
        return syncService;
    }

    private static String buildBaseUrl() {

        StringBuilder baseUrl = new StringBuilder();

        // Each flavor check compares different literals, so the endpoint comes from the
        // itinerary.api.url system property, with the built-in default when the property is unset.
        if ("release".equals("debug")) {
            baseUrl.append("http://uat.tripapi.example/v2/");
        } else if ("release".equals("develop")) {
            baseUrl.append("http://uat.tripapi.example/v2/");
        } else if ("release".equals("nightly")) {
            baseUrl.append("http://uat.tripapi.example/v2/");
        } else {
            baseUrl.append(System.getProperty("itinerary.api.url", "https://tripapi.example/v2/"));
        }
        // The package name starts with se.syrenor, so "se/" is appended and the base URL ends in
        // v2/se/.
        if ("se.syrenor.itinerary.release".startsWith("se.syrenor"))
            baseUrl.append("se/");
        else if ("se.syrenor.itinerary.release"
                .startsWith("no.apollo"))
            baseUrl.append("no/");
        else if ("se.syrenor.itinerary.release"
                .startsWith("dk.apollorejser"))
            baseUrl.append("dk/");
        else if ("se.syrenor.itinerary.release"
                .startsWith("fi.apollomatkat"))
            baseUrl.append("fi/");

        return baseUrl.toString();
    }

    private RequestInterceptor createRequestInterceptor() {
        // Each adapter gets its own interceptor, bound to this application.
        return new ApiRequestInterceptor(this);
    }
}
