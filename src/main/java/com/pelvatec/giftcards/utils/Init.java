package com.pelvatec.giftcards.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * Keys derived from the app's signing certificate: a re-signed app gets other keys, so the
 * encrypted base URL and ids no longer decrypt.
 */
public class Init {
    private final byte[] certificate;

    public Init(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        // Only the first signature is used, and a change of signing key changes every key derived
        // here.
        certificate = info.signatures[0].toByteArray();
    }

    public String getSignatureKey() throws Exception {
        return digest("SHA-256");
    }

    /**
     * Returns Base64 of the SHA-1 of the certificate: 20 bytes, 28 characters. getSignatureKey
     * gives SHA-256: 32 bytes, 44 characters.
     */
    public String k() throws Exception {
        return digest("SHA-1");
    }

    private String digest(String algorithm) throws Exception {
        return Base64.encodeToString(MessageDigest.getInstance(algorithm).digest(certificate), Base64.NO_WRAP);
    }
}
