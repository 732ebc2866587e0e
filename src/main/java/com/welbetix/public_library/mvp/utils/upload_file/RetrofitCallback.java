/*
 * Adapts Retrofit's Callback for uploads: every response, whatever its status, goes to onSuccess,
 * onLoading is a progress hook with an empty default, and onFailure does nothing.
 */
package com.welbetix.public_library.mvp.utils.upload_file;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Upload callback: onLoading reports the bytes sent, onSuccess the answer.
 */
public abstract class RetrofitCallback<T> implements Callback<T> {

    public void onLoading(long count, long total) {
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onSuccess(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
    }
}
