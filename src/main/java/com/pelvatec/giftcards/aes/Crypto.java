package com.pelvatec.giftcards.aes;

import android.content.Context;

import com.pelvatec.giftcards.utils.AESHelper;
import com.pelvatec.giftcards.utils.Init;

/**
 * Encryption of request and response bodies shared with the server, under the app's key.
 */
public class Crypto {
    /**
     * A new Init is made on every call. Exceptions from AESHelper pass to the caller.
     */
    public static String Encrypt(String text, Context context) throws Exception {
        return AESHelper.encrypt(new Init(context).k(), text);
    }

    public static String Decrypt(String text, Context context) throws Exception {
        return AESHelper.decrypt(new Init(context).k(), text);
    }
}
