/*
 * Builds a two-level team under one referrer and checks the team screen: member counts and coins
 * for each level, the paged member list of level one, and that tapping a member's number opens a
 * WhatsApp chat with that number. Levels follow the referral code each user joined with, so the
 * set-up below fixes every expected number.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvatec.giftcards.R;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class MyTeamTest extends DashboardTestBase {

    @Test
    public void showsTheTeamByLevelPagesMembersAndWhatsAppsOne() throws Exception {
        String code = signedIn("9876500001").getString("referralCode");
        String child = joined("9876500002", code).getString("referralCode");
        joined("9876500003", code);
        joined("9876500004", code);
        // Three users join with the referrer's code (level one) and one with the first child's
        // code (level two).
        joined("9876500005", child);
        server.credit("9876500002", 1, 1000);
        server.credit("9876500005", 1, 1000);
        // A page size of 2 makes the three level-one members span more than one page.
        server.data().getJSONObject("rewards").put("pageSize", 2);

        MyTeam team = fromDashboard(R.id.myteam_layout, MyTeam.class);
        waitFor(() -> !team.wait);
        assertEquals("3", ((TextView) team.findViewById(R.id.TextViewMember1)).getText().toString());
        // Level one earns 100 from the 1,000 credited to 9876500002; level two earns 50 from the
        // 1,000 credited to 9876500005.
        assertEquals("100", ((TextView) team.findViewById(R.id.TextViewTotalCoins1)).getText().toString());
        assertEquals("1", ((TextView) team.findViewById(R.id.TextViewMember2)).getText().toString());
        assertEquals("50", ((TextView) team.findViewById(R.id.TextViewTotalCoins2)).getText().toString());

        team.findViewById(R.id.lv1_row).performClick();
        MemberActivity members = follow(team, MemberActivity.class);
        RecyclerView list = members.findViewById(R.id.recycler_view);
        // Waits for 9876500004, then checks that the rest of level one and 9876500002's 100 coins
        // are listed too.
        waitFor(() -> texts(list).contains("Member 9876500004"));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("Member 9876500002", "100", "Member 9876500003")));

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("whatsapp");
        // Registers an app for whatsapp links so that the tap below can start one.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.number);
            if (number != null && number.getText().toString().equals("9876500004")) number.performClick();
        }
        // The number gets the +91 prefix in the chat link.
        assertEquals("whatsapp://send?phone=+919876500004", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
