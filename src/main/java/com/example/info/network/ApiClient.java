/*
 * Builds one Retrofit instance on the first getService call, using the base URL from
 * Constants.mediaPath and a Gson converter, and returns that same instance on later calls.
 */
package com.example.info.network;

import com.example.info.util.Constants;
import retrofit2.Retrofit;

public class ApiClient {

    private static Retrofit service = null;

    public static Retrofit getService() {
        if (service == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(Constants.mediaPath);
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            service = builder.build();
        }
        return service;
    }

}
