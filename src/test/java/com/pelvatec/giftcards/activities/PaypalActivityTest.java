/*
 * Covers the PayPal redeem screen. The email field is prefilled with the signed-in user's email
 * and can be replaced, and the typed address is what the server records. Malformed input is
 * rejected on the device before any request is sent.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelvatec.giftcards.R;

import org.json.JSONObject;
import org.junit.Test;

public class PaypalActivityTest extends RedeemTestBase {

    @Test
    public void redeemsToTheTypedPaypalEmail() throws Exception {
        PaypalActivity paypal = choose(withdrawal(60000), R.id.paypal_text_one, PaypalActivity.class);
        assertEquals("user@example.com", text(paypal, R.id.use_email));
        ((EditText) paypal.findViewById(R.id.use_email)).setText("payee@example.com");
        int before = balance();
        paypal.findViewById(R.id.paypal_button).performClick();
        waitFor(() -> balance() == before - 50000);

        waitFor(() -> dialogText().startsWith("Your redeem request is placed."));
        JSONObject redeem = server.redeems().get(0);
        assertEquals("payee@example.com", redeem.getJSONObject("details").getString("paypalEmail"));
        assertTrue(dialogText().contains("Status: Pending\n"));
    }

    @Test
    public void anEmptyOrInvalidEmailIsRefusedOnScreen() throws Exception {
        PaypalActivity paypal = choose(withdrawal(60000), R.id.paypal_text_one, PaypalActivity.class);
        EditText email = paypal.findViewById(R.id.use_email);
        // An empty field and an address with nothing after the at sign both bring the same prompt,
        // and the screen then stays open with no redeem stored.
        for (String typed : new String[]{"", "payee@"}) {
            email.setText(typed);
            paypal.findViewById(R.id.paypal_button).performClick();
            assertEquals("Please enter your email.", dialogText());
        }
        assertFalse(paypal.isFinishing());
        assertTrue(server.redeems().isEmpty());
    }
}
