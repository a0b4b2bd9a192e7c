/*
 * Supplies the backend base URL. It loads a native library, reads an encrypted string from its
 * BASE_URL function once at class load, and decrypts that string with AESHelper using the key Init
 * derives from the context.
 */
package com.pelvatec.giftcards.retrofit;

import android.content.Context;

import com.pelvatec.giftcards.utils.AESHelper;
import com.pelvatec.giftcards.utils.Init;

public class Urls {
    static {
        // This static block precedes the Url initializer, so the library is loaded before the
        // native method runs.
        System.loadLibrary("native-lib");
    }

    public static native String BASE_URL();

    static String Url = BASE_URL();

    public static String url_api_utils(Context context){
        String encyptedUrl = Url;
        return getOriginalURL(encyptedUrl,context);
    }

    private static String getOriginalURL(String key, Context context) {
        // Stays null if Init or decryption throws.
        String url = null;
        try {
            Init init = new Init(context);
            url = AESHelper.decrypt(init.getSignatureKey(), key);
        } catch (Exception g) {
        }
        return url;
    }


}
