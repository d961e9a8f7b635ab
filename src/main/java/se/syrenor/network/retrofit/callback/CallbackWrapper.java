/*
 * Passes each success (with its result and the raw HTTP response) and each failure (with its
 * RetrofitError) unchanged to the wrapped callback. Subclasses can override either method to add
 * work around the call.
 */
package se.syrenor.network.retrofit.callback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Hands a service call's result on to another callback.
 */
public class CallbackWrapper<T> implements Callback<T> {
    private final Callback<T> callback;

    public CallbackWrapper(Callback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void success(T result, Response response) {
        callback.success(result, response);
    }

    @Override
    public void failure(RetrofitError error) {
        callback.failure(error);
    }
}
