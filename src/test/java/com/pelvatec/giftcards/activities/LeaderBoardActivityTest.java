/*
 * Checks that the leaderboard orders users by total coins and labels each one with its name and
 * balance.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.pelvatec.giftcards.R;

import org.junit.Test;

import java.util.Arrays;

public class LeaderBoardActivityTest extends EarnScreensTestBase {

    @Test
    public void ranksTheUsersByTheCoinsTheyEarned() throws Exception {
        signedIn("9876500021");
        server.account("9876500021").name = "Asha";
        server.credit("9876500021", 5, 300);
        MainActivity main = dashboard("9876500022");
        server.credit("9876500022", 4, 50);

        LeaderBoardActivity board = open(main, R.id.leaderboard_layout, LeaderBoardActivity.class);
        ListView list = board.findViewById(R.id.leader_list);
        waitFor(() -> list.getChildCount() == 2);
        // Balances include the 500 each account starts with: 500 + 300 = 800 ranks above 500 + 50
        // = 550, and the second user, never renamed, shows as Test User.
        assertEquals(Arrays.asList("1. Asha (800 coins)", "2. Test User (550 coins)"), texts(list));
    }
}
