/*
 * Checks the profile screen reached from the dashboard tile. For a user who joined with a leader's
 * referral code, it lists the member's details, stores the leader's number in preferences and
 * changes the account type on submit. For a user without a leader, the leader section is hidden
 * and add-referral opens that screen.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.pelvatec.giftcards.R;

import org.json.JSONObject;
import org.junit.Test;

public class ProfilActivityTest extends DashboardTestBase {

    @Test
    public void showsTheLeaderAndChangesTheAccountType() throws Exception {
        JSONObject leader = signedIn("9876500001");
        joined("9876500002", leader.getString("referralCode"));
        signedIn("9876500002");
        // Five 100-coin credits are given before the screen opens, and after submitting, the
        // account type reads 2 both locally and on the server.
        for (int i = 0; i < 5; i++) server.credit("9876500002", 1, 100);
        ProfilActivity profil = fromDashboard(R.id.myAccount_layout, ProfilActivity.class);
        // The activity's wait flag is polled until it clears, so the assertions run only after its
        // load has finished.
        waitFor(() -> !profil.wait);
        assertTrue(texts(profil.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "Member 9876500002", "9876500002", "Test User", "user@example.com")));
        assertEquals("9876500001", prefs().getString("parentNumber", null));

        profil.findViewById(R.id.submit_button).performClick();
        waitFor(() -> !profil.wait);
        assertTrue(dialogTexts().contains("Your account type is changed."));
        assertEquals(2, prefs().getInt("accountType", 0));
        assertEquals(2, server.account("9876500002").accountType);
    }

    @Test
    public void withoutALeaderOffersAddReferral() throws Exception {
        signedIn("9876500001");
        ProfilActivity profil = fromDashboard(R.id.myAccount_layout, ProfilActivity.class);
        waitFor(() -> !profil.wait);
        assertEquals(View.GONE, profil.findViewById(R.id.leaderaccount_layout).getVisibility());
        profil.findViewById(R.id.add_referral).performClick();
        assertEquals(Add_referral_activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
