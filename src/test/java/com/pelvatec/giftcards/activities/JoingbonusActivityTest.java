/*
 * Claims the joining bonus from the invite screen as a user who joined through a referral code,
 * and checks that it is paid exactly once.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.d.inviteandearn.SharingScreenActivity;

import org.junit.Before;
import org.junit.Test;

public class JoingbonusActivityTest extends DashboardTestBase {

    @Before
    public void memberOfATeam() throws Exception {
        joined("9876500002", signedIn("9876500001").getString("referralCode"));
        // The member signs in last, so the screens act for 9876500002, whose balance the tests
        // check.
        signedIn("9876500002");
    }

    private JoingbonusActivity claim() {
        SharingScreenActivity sharing = fromDashboard(R.id.group_leader_layout, SharingScreenActivity.class);
        sharing.findViewById(R.id.joing_bonus_layer).performClick();
        JoingbonusActivity bonus = follow(sharing, JoingbonusActivity.class);
        bonus.findViewById(R.id.claim_button).performClick();
        // Waits until the screen's wait flag is cleared before the dialog is read.
        waitFor(() -> !bonus.wait);
        return bonus;
    }

    @Test
    public void claimsTheJoiningBonus() {
        JoingbonusActivity bonus = claim();
        assertTrue(dialogTexts().contains("1000 coins joining bonus added."));
        // 500 starting coins plus the 1000 bonus.
        assertEquals(1500, server.account("9876500002").balance());
        ok();
        assertTrue(bonus.isFinishing());
    }

    @Test
    public void theBonusIsGivenOnce() {
        claim();
        ok();
        JoingbonusActivity again = claim();
        assertTrue(dialogTexts().contains("You have already received the joining bonus."));
        assertEquals(1500, server.account("9876500002").balance());
        ok();
        // After a refused claim the OK keeps the screen open, while the first claim's OK finishes
        // it.
        assertTrue(!again.isFinishing());
    }
}
