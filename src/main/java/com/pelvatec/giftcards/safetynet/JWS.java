package com.pelvatec.giftcards.safetynet;

/**
 * The decoded SafetyNet attestation payload, filled by Gson; a verdict stays false if it is absent.
 */
public class JWS {

    /**
     * Gson sets these fields by name, so renaming either one loses its verdict.
     */
    private boolean ctsProfileMatch;
    private boolean basicIntegrity;

    public boolean isCtsProfileMatch() {
        return ctsProfileMatch;
    }

    public boolean isBasicIntegrity() {
        return basicIntegrity;
    }
}
