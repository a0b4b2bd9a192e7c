package com.pelvatec.giftcards.d.inviteandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.DashboardTestBase;

import org.junit.Test;

public class SharingScreenActivityTest extends DashboardTestBase {

    @Test
    public void sharesTheReferralCodeAndLink() throws Exception {
        String code = signedIn("9876500001").getString("referralCode");
        SharingScreenActivity sharing = fromDashboard(R.id.group_leader_layout, SharingScreenActivity.class);
        assertTrue(texts(sharing.getWindow().getDecorView()).contains(code));

        sharing.findViewById(R.id.layer_more).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("referral code " + code));
        assertTrue(text.endsWith("details?id=com.pelvatec.giftcards&referrer=" + code));
    }
}
