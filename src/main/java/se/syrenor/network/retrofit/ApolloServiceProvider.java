package se.syrenor.network.retrofit;

/**
 * Hands out the trip API services (the application implements it).
 */
public interface ApolloServiceProvider {

    ApolloService getService();

    ApolloServiceSync getSyncService();
}
