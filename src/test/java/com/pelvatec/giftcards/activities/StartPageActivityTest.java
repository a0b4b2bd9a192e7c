/*
 * Tests StartPageActivity. On a fresh install the festival view opens FestivalActivity, and the
 * start view finishes the page and opens GmailLogin. After a user is signed in, a new start page
 * sends its start button to MainActivity. A build tagged test-keys gets the rooted dialog at
 * setup, and its okay view closes the page.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.activity.FestivalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBuild;

public class StartPageActivityTest extends AppTestBase {
    @Test
    public void startLeadsIntoSignInOrTheDashboard() throws Exception {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // a new install: the launcher has not stored the ad ids yet
        start.findViewById(R.id.festival_layout).performClick();
        // The festival intent is consumed here, so the follow after the start click reads the
        // GmailLogin intent and not this one.
        follow(start, FestivalActivity.class);
        start.findViewById(R.id.start_button).performClick();
        assertTrue(start.isFinishing());
        follow(start, GmailLogin.class);

        // signedIn stores a user first, so the second start page is built against the signed-in
        // state.
        signedIn("9876500002");
        StartPageActivity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        again.findViewById(R.id.start_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRootedDeviceIsTurnedAway() {
        // Setting the build tags before setup is what makes the page show the rooted-device dialog
        // as soon as it is created.
        ShadowBuild.setTags("test-keys");
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rooted), ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
        dialog.findViewById(R.id.txt_okay).performClick();
        assertTrue(start.isFinishing());
    }
}
