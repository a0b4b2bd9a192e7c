/*
 * Creates an ApiInterface from ApiClient, using the base URL that Urls decrypts. If ApiClient
 * throws FileNotFoundException, it returns null, so callers must handle a null service.
 */
package com.pelvatec.giftcards.retrofit;

import android.content.Context;

import java.io.FileNotFoundException;

public class ApiUtils {
    private ApiUtils() {
    }
    public static ApiInterface getAPIService(Context context) {
        ApiInterface service = null;
        try {
            service = ApiClient.getClient(context,Urls.url_api_utils(context)).create(ApiInterface.class);
        } catch (FileNotFoundException e) {
        }
        return service;
    }
}
