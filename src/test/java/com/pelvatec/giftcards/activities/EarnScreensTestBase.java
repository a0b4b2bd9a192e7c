package com.pelvatec.giftcards.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/** The way in to the earning screens: a signed-in user starts the app and lands on the dashboard. */
public abstract class EarnScreensTestBase extends AppTestBase {
    /**
     * Set by dashboard; null until it has run.
     */
    protected JSONObject user;

    /** Signs the user up, starts the launcher and follows it to the dashboard with its home data. */
    protected MainActivity dashboard(String mobileNumber) throws Exception {
        user = signedIn(mobileNumber);
        MainActivity main = launchToDashboard();
        // Empties the queue of started screens, so the peek in open waits for the tile's screen
        // and not one the dashboard opened by itself.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the dashboard itself opened are not part of the job
        }
        return main;
    }

    /** Taps a dashboard tile and opens the screen it starts. */
    protected <T extends Activity> T open(MainActivity main, int tile, Class<T> screen) {
        main.findViewById(tile).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow(main, screen);
    }

    /** The message of the latest dialog, once one with a message is showing. */
    protected String dialogText() {
        // The latest dialog can change while waiting, so the dialog must be showing and have a
        // message view before its text is read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt) != null);
        return texts(ShadowDialog.getLatestDialog().findViewById(R.id.txt)).get(0);
    }

    public static void clickOk(Dialog dialog) {
        dialog.findViewById(R.id.txt_okay).performClick();
    }

    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
