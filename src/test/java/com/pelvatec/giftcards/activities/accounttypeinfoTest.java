/*
 * The account-type line on a withdrawal screen built with 0 opens accounttypeinfo. That screen
 * shows its heading and t9 text, and its visit button closes it.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatec.giftcards.R;

import org.junit.Test;

public class accounttypeinfoTest extends RedeemTestBase {

    @Test
    public void explainsTheAccountTypesFromTheWithdrawalScreen() throws Exception {
        accounttypeinfo info = choose(withdrawal(0), R.id.acount_type_textview, accounttypeinfo.class);
        assertEquals("About account types", text(info, R.id.t1));
        // Compared with the resource string, so the check does not depend on that text's wording.
        assertEquals(info.getString(R.string.t9), text(info, R.id.t9));
        info.findViewById(R.id.visit_button).performClick();
        assertTrue(info.isFinishing());
    }
}
