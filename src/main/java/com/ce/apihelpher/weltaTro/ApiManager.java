/*
 * Keeps one lazily created Retrofit service whose OkHttp client records the raw text of each reply
 * through ResponseInterceptor, so callers can read it after a call. The base URL's scheme and host
 * can be replaced at start-up through the api.host system property.
 */
package com.ce.apihelpher.weltaTro;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {
    private ApiInterface apiService;
    private ResponseInterceptor responseInterceptor;
    private static ApiManager instance;

    private ApiManager() {

        responseInterceptor = new ResponseInterceptor();

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(responseInterceptor)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://bank.example/jsonapiv4/".replaceFirst("^\\w+://[^/]+", System.getProperty("api.host", "$0")))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiService = retrofit.create(ApiInterface.class);
    }

    /**
     * The first call builds the client and reads api.host; later calls return that same instance,
     * so later property changes have no effect.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public ApiInterface getApiService() {
        return apiService;
    }

    public String getResponseString() {
        return responseInterceptor.getResponseString();
    }

    public static class ResponseInterceptor implements Interceptor {
        /**
         * Overwritten by every reply passing through this interceptor, so it holds only the latest
         * body.
         */
        private String responseString;

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            // Reads the body once, keeps it, and hands on a fresh copy.
            ResponseBody responseBody = response.body();
            // string() reads the whole body into memory and closes it, so the response is rebuilt
            // with a new body holding the same text and content type; otherwise Retrofit would
            // find the stream already consumed. A reply without a body leaves the previous text in
            // place.
            if (responseBody != null) {
                responseString = responseBody.string();
                response = response.newBuilder()
                        .body(ResponseBody.create(responseBody.contentType(), responseString))
                        .build();
            }

            return response;
        }

        public String getResponseString() {
            return responseString;
        }
    }
}
