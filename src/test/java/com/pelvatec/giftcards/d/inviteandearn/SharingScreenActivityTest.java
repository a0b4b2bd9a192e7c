package com.pelvatec.giftcards.d.inviteandearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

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
        // The share text sits in the inner intent carried in the chooser's EXTRA_INTENT, not in
        // the chooser itself.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("referral code " + code));
        assertTrue(text.endsWith("details?id=com.pelvatec.giftcards&referrer=" + code));

        // WhatsApp on the device: the invite goes to it with the text and the stored image.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // Registers both the activity and a MAIN/LAUNCHER filter so that package-manager lookups
        // on the device find the WhatsApp package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp,
                new IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});
        sharing.findViewById(R.id.layer_whatsapp).performClick();
        Intent invite = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, invite.getAction());
        assertEquals("com.whatsapp", invite.getPackage());
        // The WhatsApp invite must reuse exactly the text sent through the chooser.
        assertEquals(text, invite.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(invite.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://media/"));
    }
}
