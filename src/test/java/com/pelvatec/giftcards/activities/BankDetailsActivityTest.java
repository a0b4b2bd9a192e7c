/*
 * Redeems coins to a bank account through the bank-details screen and checks the coin balance, the
 * dialog text and the redeem request the server stores. The second test covers the screen's own
 * refusal of a blank field and the server's refusal when coins are short.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelvatec.giftcards.R;

import org.json.JSONObject;
import org.junit.Test;

public class BankDetailsActivityTest extends RedeemTestBase {

    /**
     * Types all four fields and presses the button in one step; tests pass a blank string to
     * trigger the screen's check.
     */
    private static void fill(BankDetailsActivity bank, String name, String mobile, String account, String ifsc) {
        ((EditText) bank.findViewById(R.id.bank_benefiname)).setText(name);
        ((EditText) bank.findViewById(R.id.bank_mobilenum)).setText(mobile);
        ((EditText) bank.findViewById(R.id.bank_accno)).setText(account);
        ((EditText) bank.findViewById(R.id.bank_ifsc)).setText(ifsc);
        bank.findViewById(R.id.bank_button).performClick();
    }

    @Test
    public void redeemsToTheTypedBankAccount() throws Exception {
        BankDetailsActivity bank = choose(withdrawal(1200000), R.id.bank_text_one, BankDetailsActivity.class);
        assertEquals("1000", text(bank, R.id.bank_amount));
        int before = balance();
        fill(bank, "Asha Rao", "9123456780", "001234567890", "SBIN0000123");
        // The screen shows 1000 while the balance falls by 1000000, so each shown unit costs 1000
        // of the balance.
        waitFor(() -> balance() == before - 1000000);

        waitFor(() -> dialogText().startsWith("Your redeem request is placed."));
        JSONObject details = server.redeems().get(0).getJSONObject("details");
        assertEquals("001234567890", details.getString("beneficiaryAccount"));
        assertEquals("SBIN0000123", details.getString("beneficiaryIFSC"));
        // Only the status line and the account-type line of the confirmation are checked, not its
        // whole text.
        assertTrue(dialogText().contains("Status: Pending\n") && dialogText().endsWith("Account type: New"));
    }

    @Test
    public void anEmptyFieldIsRefusedAndTooFewCoinsGetTheServersMessage() throws Exception {
        BankDetailsActivity bank = choose(withdrawal(3000), R.id.bank_text_one, BankDetailsActivity.class);
        // A single space counts as empty: with the IFSC set to " ", the screen refuses before any
        // request.
        fill(bank, "Asha Rao", "9123456780", "001234567890", " ");
        assertEquals("Please fill in all bank details.", dialogText());
        ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_okay)).performClick();

        int before = balance();
        fill(bank, "Asha Rao", "9123456780", "001234567890", "SBIN0000123");
        waitFor(() -> dialogText().equals("You do not have enough coins for this redeem."));
        // The server's refusal leaves the balance unchanged and records no redeem.
        assertEquals(before, balance());
        assertTrue(server.redeems().isEmpty());
    }
}
