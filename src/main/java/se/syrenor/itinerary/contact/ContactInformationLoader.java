package se.syrenor.itinerary.contact;

import android.content.Context;

import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.itinerary.prefs.FeatureFlags;
import se.syrenor.network.retrofit.ApolloService;

/**
 * Receives the contact information from the trip API and stores its phone, e-mail and website
 * where the About screen reads them. A failed call keeps what is stored.
 */
public class ContactInformationLoader implements Callback<se.syrenor.dto.Response<Map<String, String>>> {
    public final ApolloService apolloService;
    private final Context context;

    public ContactInformationLoader(ApolloService apolloService, Context context) {
        this.apolloService = apolloService;
        this.context = context;
    }

    @Override
    public void success(se.syrenor.dto.Response<Map<String, String>> result, Response response) {
        Map<String, String> contact = result.getData();
        if (contact != null) {
            for (String key : new String[] { "phone", "email", "website" }) {
                FeatureFlags.putString(context, key, contact.get(key));
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
    }
}
