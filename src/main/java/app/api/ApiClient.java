/*
 * Turns the RanchatApi interface into an HTTP client with Retrofit, whose Gson converter reads and
 * writes the JSON bodies.
 */
package app.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Creates the API, in the one place that does; the base URL is the caller's setting.
public final class ApiClient {
    /**
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    public static RanchatApi create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RanchatApi.class);
    }
}
