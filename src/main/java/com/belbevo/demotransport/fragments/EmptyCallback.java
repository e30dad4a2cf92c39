/*
 * Retrofit callback for String calls whose onResponse and onFailure both do nothing, so any result
 * is discarded.
 */
package com.belbevo.demotransport.fragments;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EmptyCallback implements Callback<String>{
    @Override
    public void onResponse(Call<String> call, Response<String> response) {

    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }
}
