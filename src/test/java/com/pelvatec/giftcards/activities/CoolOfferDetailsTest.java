/*
 * Keeps the app for a day as user 9876500015 and expects credited(MOBILE, 15) to equal 30.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import org.junit.Test;

public class CoolOfferDetailsTest extends EarningTestBase {
    static final String MOBILE = "9876500015";

    @Test
    public void openingTheAppOnItsDayEarnsTheDaysCoins() throws Exception {
        keepAppForADay(MOBILE);
        assertEquals(30, credited(MOBILE, 15));
    }
}
