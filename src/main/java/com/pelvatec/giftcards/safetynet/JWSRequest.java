/*
 * Request body carrying one signed attestation string for the verify endpoint.
 */
package com.pelvatec.giftcards.safetynet;

public class JWSRequest {
    private String signedAttestation;

    public void setSignedAttestation(String signedAttestation) {
        this.signedAttestation = signedAttestation;
    }
}
