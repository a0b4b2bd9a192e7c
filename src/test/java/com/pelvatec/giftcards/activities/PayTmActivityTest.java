/*
 * Covers redeeming coins to Paytm. One test places a request from a 30000-coin balance and checks
 * both the server record and the confirmation dialog. The other shows that a balance too low for
 * the first choice is refused by the server with nothing spent.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatec.giftcards.R;

import org.json.JSONObject;
import org.junit.Test;

public class PayTmActivityTest extends RedeemTestBase {

    @Test
    public void redeemsToTheRegisteredPaytmNumber() throws Exception {
        PayTmActivity paytm = choose(withdrawal(30000), R.id.paytm_text_two, PayTmActivity.class);
        assertEquals("Amount will be sent to Paytm number " + NUMBER + ".", text(paytm, R.id.description));
        int before = balance();
        paytm.findViewById(R.id.paytm_button).performClick();
        // The second choice costs 25000 coins and is recorded as an amount of 25, so 1000 coins
        // make one unit.
        waitFor(() -> balance() == before - 25000);

        waitFor(() -> dialogText().startsWith("Your redeem request is placed."));
        JSONObject redeem = server.redeems().get(0);
        assertEquals(NUMBER, redeem.getJSONObject("details").getString("paytmNumber"));
        assertEquals(25, redeem.getInt("amount"));
        assertTrue(dialogText().endsWith("Status: Pending\nEstimated payment date: "
                + com.pelvatec.giftcards.utils.DateTime.getDate(redeem.getString("estimatedDate")) + "\nAccount type: New"));
    }

    @Test
    public void tooFewCoinsShowsTheServersMessage() throws Exception {
        // 9000 coins fall short of the first choice, which the redeem-history test shows costs
        // 10000 coins.
        PayTmActivity paytm = choose(withdrawal(9000), R.id.paytm_text_one, PayTmActivity.class);
        int before = balance();
        paytm.findViewById(R.id.paytm_button).performClick();
        waitFor(() -> dialogText().equals("You do not have enough coins for this redeem."));
        assertEquals(before, balance());
        assertTrue(server.redeems().isEmpty());
    }
}
