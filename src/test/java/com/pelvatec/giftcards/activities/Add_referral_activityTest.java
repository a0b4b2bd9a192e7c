/*
 * Drives the add-referral screen the way a user reaches it, from the profile, and checks both the
 * dialog the app shows and the account the backend server records. Each test signs users up
 * through the app's own requests, so the last signedIn call decides whose preferences the screens
 * use.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class Add_referral_activityTest extends AppTestBase {

    /**
     * Waits until the profile has loaded the user's number and shown the add-referral link,
     * because a click before the link is visible would start nothing for follow to find.
     */
    private Add_referral_activity fromProfile() {
        ProfilActivity profile = Robolectric.buildActivity(ProfilActivity.class).setup().get();
        View link = profile.findViewById(R.id.add_referral);
        waitFor(() -> link.getVisibility() == View.VISIBLE && ((TextView) profile.findViewById(R.id.user_mobile)).length() > 0);
        link.performClick();
        return follow(profile, Add_referral_activity.class);
    }

    /**
     * Remembers the dialog already open, so the wait ends only on a newer dialog that has the
     * message text view.
     */
    private Dialog submit(Add_referral_activity screen, String code) {
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.referral_code)).setText(code);
        screen.findViewById(R.id.submit_button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.txt) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void joinsTheTeamOfTheCodesOwner() throws Exception {
        // Takes the first user's referral code; the second signedIn call then replaces the
        // preferences, so the screen acts for 9876543210.
        String code = signedIn("9000000001").getString("referralCode");
        signedIn("9876543210");
        Add_referral_activity screen = fromProfile();

        Dialog done = submit(screen, code);
        assertEquals("You joined Test User's team.", ((TextView) done.findViewById(R.id.txt)).getText().toString());
        assertEquals("9000000001", server.account("9876543210").parent.mobileNumber);
        done.findViewById(R.id.txt_okay).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyOrUnknownCodeJoinsNoTeam() throws Exception {
        signedIn("9876543210");
        Add_referral_activity screen = fromProfile();
        EditText field = screen.findViewById(R.id.referral_code);
        // With the field left empty, the screen sets an error on the field instead of opening a
        // dialog, so no wait is needed.
        screen.findViewById(R.id.submit_button).performClick();
        assertEquals(screen.getString(R.string.referral_empty), field.getError().toString());

        assertEquals("Invalid referral code.", ((TextView) submit(screen, "GC9999").findViewById(R.id.txt)).getText().toString());
        // The unknown code leaves the account with no parent.
        assertNull(server.account("9876543210").parent);
    }
}
