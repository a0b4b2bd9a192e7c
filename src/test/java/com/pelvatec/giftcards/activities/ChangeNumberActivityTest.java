/*
 * Changes the mobile number from the profile and checks the confirmation, the return to the
 * profile and the stored numbers; a blank number is refused by the screen.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelvatec.giftcards.R;

import org.junit.Test;

public class ChangeNumberActivityTest extends DashboardTestBase {

    /**
     * Each test starts from a signed-in 9876500001 on the profile, opened from the dashboard tile.
     */
    private ChangeNumberActivity open() throws Exception {
        signedIn("9876500001");
        ProfilActivity profil = fromDashboard(R.id.myAccount_layout, ProfilActivity.class);
        waitFor(() -> !profil.wait);
        profil.findViewById(R.id.change_mobile).performClick();
        return follow(profil, ChangeNumberActivity.class);
    }

    @Test
    public void changesTheNumberAndReturnsToTheProfile() throws Exception {
        ChangeNumberActivity change = open();
        ((EditText) change.findViewById(R.id.number_edittext)).setText("9876500009");
        change.findViewById(R.id.chnage_number).performClick();
        waitFor(() -> !change.wait);
        assertTrue(dialogTexts().contains("Mobile number changed. Please verify it with OTP."));
        ok();
        Intent back = shadowOf(app).peekNextStartedActivity();
        // The intent back to the profile carries FLAG_ACTIVITY_CLEAR_TOP, so the profile already
        // on the stack is brought forward instead of being stacked again.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ProfilActivity profil = follow(change, ProfilActivity.class);
        waitFor(() -> !profil.wait);
        assertTrue(texts(profil.getWindow().getDecorView()).contains("9876500009"));
        assertEquals("9876500009", prefs().getString("mobileNumber", null));
        // The server keeps one account and renames it: the old number finds nothing, and the only
        // account now holds the new number.
        assertNull(server.account("9876500001"));
        assertEquals("9876500009", server.accounts().get(0).mobileNumber);
    }

    @Test
    public void anEmptyNumberIsNotSent() throws Exception {
        ChangeNumberActivity change = open();
        ((EditText) change.findViewById(R.id.number_edittext)).setText("  ");
        change.findViewById(R.id.chnage_number).performClick();
        assertTrue(dialogTexts().contains(change.getString(R.string.cnd3)));
        assertEquals("9876500001", server.accounts().get(0).mobileNumber);
    }
}
