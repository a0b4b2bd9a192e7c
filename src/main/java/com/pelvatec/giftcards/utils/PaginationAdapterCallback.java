/*
 * Declares a single no-argument callback, retryPageLoad, for implementers.
 */
package com.pelvatec.giftcards.utils;

public interface PaginationAdapterCallback {

    void retryPageLoad();

}
