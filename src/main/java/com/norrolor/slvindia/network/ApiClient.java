/*
 * Builds Retrofit clients for the store API and turns them into ApiInterface proxies. Every
 * getClient or getNewUrlClient call builds a fresh OkHttpClient and Retrofit from the shared
 * static builder, with Gson conversion. It stores that Retrofit in a static field and returns it,
 * and the two service getters wrap these builders.
 */
package com.norrolor.slvindia.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit;

    /**
     * Public and mutable, with 60-second connect, read and write timeouts. A setting added here
     * reaches only clients built after the change, because each build() takes the builder's state
     * at that moment.
     */
    public static OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS);

    public static ApiClient apiClient;

    public static ApiClient getInstance()
    {
        if (apiClient==null)
        {
            apiClient = new ApiClient();
        }

        return apiClient;
    }


    /**
     * The store server's address: the system property "slvindia.base_url" when set, else the
     * production address.
     */
    public static String getBaseUrl()
    {
        // The property is read on every build, so setting it later changes only clients built
        // afterwards.
        return System.getProperty("slvindia.base_url", "https://store.example/");
    }

    /**
     * Retrofit requires the base URL to end in a slash and throws otherwise.
     */
    public Retrofit getClient()
    {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        return retrofit;

    }
    public Retrofit getNewUrlClient()
    {
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        return retrofit;

    }

    public ApiInterface getApiService()
    {
        return getClient().create(ApiInterface.class);
    }

    public ApiInterface getNewApiService()
    {
        return getNewUrlClient().create(ApiInterface.class);
    }

}
