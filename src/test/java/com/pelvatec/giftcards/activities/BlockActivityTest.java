/*
 * Marks the account blocked on the server after sign-in, then checks that the dashboard hands over
 * to the block screen with the server's reason, and that the block screen's contact button opens
 * the contact form.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Account;

public class BlockActivityTest extends AppTestBase {

    @Test
    public void aBlockedAccountIsStoppedOnTheDashboardWithTheServersReason() throws Exception {
        signedIn("9876543210");
        Account account = server.account("9876543210");
        // Set on the server's account before the dashboard is built, so its first data request
        // already sees the block.
        account.blocked = true;
        account.blockMessage = "Blocked for <b>fake installs</b>";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        BlockActivity block = follow(main, BlockActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(prefs().getBoolean("isBlock", false));
        // The reason is sent with bold tags, but the description shows only the words, so the
        // markup is rendered, not printed.
        assertEquals("Blocked for fake installs", ((TextView) block.findViewById(R.id.block_description)).getText().toString());
        block.findViewById(R.id.btn_contact).performClick();
        follow(block, ContactusActivity.class);
    }
}
