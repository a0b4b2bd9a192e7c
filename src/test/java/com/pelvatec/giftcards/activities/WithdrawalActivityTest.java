/*
 * Tests WithdrawalActivity built by the RedeemTestBase helper with 20000. It shows install, video
 * and account-type summary lines, and passes a rupee amount in the "rs" extra to the payment
 * screen that is chosen.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvatec.giftcards.R;

import org.junit.Test;

public class WithdrawalActivityTest extends RedeemTestBase {

    @Test
    public void showsTheRedeemCheckAndOpensTheChosenMethod() throws Exception {
        WithdrawalActivity withdrawal = withdrawal(20000);
        assertEquals("Installs: 1", text(withdrawal, R.id.last_install_textview));
        assertEquals("Videos watched: 0", text(withdrawal, R.id.last_video_textview));
        assertEquals("Account type: New", text(withdrawal, R.id.acount_type_textview));

        // The first payment option carries rs 10 to PayTmActivity, and the second bank option
        // carries 2500 to BankDetailsActivity.
        PayTmActivity paytm = choose(withdrawal, R.id.paytm_text_one, PayTmActivity.class);
        assertEquals(10, paytm.getIntent().getIntExtra("rs", 0));
        withdrawal.findViewById(R.id.bank_text_two).performClick();
        // The bank intent is read from the withdrawal activity's own shadow after waiting, because
        // the launch may follow the click later.
        waitFor(() -> shadowOf(withdrawal).peekNextStartedActivity() != null);
        Intent bank = shadowOf(withdrawal).getNextStartedActivity();
        assertEquals(BankDetailsActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals(2500, bank.getIntExtra("rs", 0));
    }
}
