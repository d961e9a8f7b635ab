/*
 * Retrofit callback for a list of messages. On success it starts one MessagePopupActivity per
 * message, in list order, each given its message under the "MESSAGE" extra.
 */
package se.syrenor.itinerary.messages;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import se.syrenor.dto.message.Message;
import se.syrenor.itinerary.MessagePopupActivity;
import se.syrenor.network.retrofit.ApolloService;

/**
 * Receives the messages from the trip API and shows each one in a {@link MessagePopupActivity}.
 */
public class MessagesLoader implements Callback<se.syrenor.dto.Response<List<Message>>> {
    public final ApolloService apolloService;
    private final Context context;

    public MessagesLoader(ApolloService apolloService, Context context) {
        this.apolloService = apolloService;
        this.context = context;
    }

    @Override
    public void success(se.syrenor.dto.Response<List<Message>> result, Response response) {
        // A response without data starts nothing.
        if (result.getData() != null) {
            for (Message message : result.getData()) {
                Intent intent = new Intent(context, MessagePopupActivity.class);
                intent.putExtra("MESSAGE", message);
                context.startActivity(intent);
            }
        }
    }

    /**
     * A failed request is ignored and shows nothing.
     */
    @Override
    public void failure(RetrofitError error) {
    }
}
