/*
 * Exercises the recharge screen reached from the withdrawal options. The helpers pick spinner
 * entries, type into fields and press Redeem, answering the coin confirmation when one appears.
 * One test recharges the registered number and checks the server record. The other steps through
 * each field check in turn, then confirms a redeem the balance cannot cover.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.pelvatec.giftcards.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RechargeActivityTest extends RedeemTestBase {

    private static void pick(RechargeActivity recharge, int spinner, int position) {
        ((Spinner) recharge.findViewById(spinner)).setSelection(position);
        // Idling the main looper lets callbacks queued by the selection change run before the next
        // field is typed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(RechargeActivity recharge, int field, String text) {
        ((EditText) recharge.findViewById(field)).setText(text);
    }

    /** Clicks Redeem and answers YES when the coins are asked to be confirmed. */
    private static String redeem(RechargeActivity recharge) {
        recharge.findViewById(R.id.rechage_button).performClick();
        // A coin confirmation is an AlertDialog, while field errors and server messages use the
        // app's own dialog, which dialogText reads instead. Returning the question lets the tests
        // assert the coin count that was asked for.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            String asked = ((android.widget.TextView) confirm.findViewById(android.R.id.message)).getText().toString();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return asked;
        }
        return dialogText();
    }

    private RechargeActivity recharge(int coins) throws Exception {
        return choose(withdrawal(coins), R.id.recharge_section_layout, RechargeActivity.class);
    }

    @Test
    public void rechargesTheRegisteredPrepaidNumber() throws Exception {
        RechargeActivity recharge = recharge(30000);
        assertEquals(NUMBER, ((EditText) recharge.findViewById(R.id.e_number)).getText().toString());
        pick(recharge, R.id.spin_select, 2);
        type(recharge, R.id.e_amount, "20");
        int before = balance();
        // An amount of 20 is asked as 20000 coins, and the balance then drops by exactly that.
        assertEquals("Redeem 20000 coins?", redeem(recharge));
        waitFor(() -> balance() == before - 20000);

        waitFor(() -> dialogText().startsWith("Your redeem request is placed."));
        JSONObject redeem = server.redeems().get(0);
        // Provider position 2 is stored with operatorId "AT", and the service field holds the
        // prefilled number.
        assertEquals(4, redeem.getInt("redeemType"));
        assertEquals("AT", redeem.getJSONObject("details").getString("operatorId"));
        assertEquals(NUMBER, redeem.getJSONObject("details").getString("service"));
        assertTrue(dialogText().endsWith("Status: Pending\nEstimated payment date: "
                + com.pelvatec.giftcards.utils.DateTime.getDate(redeem.getString("estimatedDate")) + "\nAccount type: New"));
    }

    @Test
    public void theFieldChecksAndTooFewCoins() throws Exception {
        RechargeActivity recharge = recharge(50000);
        type(recharge, R.id.e_amount, "20");
        assertEquals("Please choose your provider.", redeem(recharge));
        pick(recharge, R.id.spin_select, 1);
        type(recharge, R.id.e_amount, "");
        assertEquals("Please enter the recharge amount.", redeem(recharge));
        type(recharge, R.id.e_amount, "5");
        assertEquals("Minimum redeem amount is 10.", redeem(recharge));

        // With the second spin_mobile entry, a number or customer ID is required, and once it is
        // typed, 50 is below that mode's minimum of 100.
        pick(recharge, R.id.spin_mobile, 1);
        pick(recharge, R.id.spin_select, 3);
        type(recharge, R.id.e_amount, "50");
        assertEquals("Please enter the number / customer ID.", redeem(recharge));
        type(recharge, R.id.e_number, "3012345678");
        assertEquals("Minimum amount for DTH / postpaid is 100.", redeem(recharge));

        // The third spin_mobile entry also needs an STD code and a customer number, and until both
        // are typed the generic fill-in prompt is shown.
        pick(recharge, R.id.spin_mobile, 2);
        pick(recharge, R.id.spin_select, 2);
        type(recharge, R.id.e_number, "26543210");
        assertEquals("Please fill in all fields.", redeem(recharge));
        type(recharge, R.id.e_stdcode, "022");
        type(recharge, R.id.e_custNo_ll, "1122334455");
        type(recharge, R.id.e_amount, "60");
        int before = balance();
        // An amount of 60 asks for 60000 coins against a 50000 balance. The confirmation still
        // goes through, the server refuses, and the balance and redeem list stay unchanged.
        assertEquals("Redeem 60000 coins?", redeem(recharge));
        waitFor(() -> dialogText().equals("You do not have enough coins for this redeem."));
        assertEquals(before, balance());
        assertTrue(server.redeems().isEmpty());
    }
}
