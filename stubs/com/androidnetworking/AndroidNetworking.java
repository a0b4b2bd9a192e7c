package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Stand-in for Fast Android Networking (not served by any registry): builds requests that run on
 * OkHttp, and cancels the ones in flight.
 */
public class AndroidNetworking {

    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }

    public static void forceCancelAll() {
        ANRequest.cancelAll();
    }
}
