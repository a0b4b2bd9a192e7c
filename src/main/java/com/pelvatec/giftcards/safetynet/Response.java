/*
 * Reply from the verify endpoint that reports whether the signature was valid.
 */
package com.pelvatec.giftcards.safetynet;

public class Response {
    private boolean isValidSignature;

    public boolean isValidSignature() {
        return isValidSignature;
    }
}
