package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * The way into the withdraw and redeem-history jobs: the launcher stores the server's settings and
 * the ad ids, the user is signed in with coins, and the dashboard's tiles pass the rewarded-video
 * gate.
 */
public abstract class RedeemTestBase extends AppTestBase {
    protected static final String NUMBER = "9876543210";

    /**
     * Coins are credited before launch, so the dashboard starts with this balance.
     */
    protected MainActivity dashboard(int coins) throws Exception {
        signedIn(NUMBER);
        server.credit(NUMBER, 1, coins);
        return launchToDashboard();
    }

    /** Clicks a dashboard tile, watches the offered video and opens the screen behind it. */
    protected <T extends Activity> T throughVideo(MainActivity main, int tile, Class<T> screen) {
        main.findViewById(tile).performClick();
        TextView watch = ShadowDialog.getLatestDialog().findViewById(R.id.txt_okay);
        // The tile's dialog must offer the video; its OK button is labelled watch_video.
        assertEquals(main.getString(R.string.watch_video), watch.getText().toString());
        watch.performClick();
        // The screen starts only after the video, so the test waits for it instead of expecting it
        // at once.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, screen);
    }

    protected WithdrawalActivity withdrawal(int coins) throws Exception {
        WithdrawalActivity withdrawal = throughVideo(dashboard(coins), R.id.withdraw_layout, WithdrawalActivity.class);
        // The choices are clicked only after the account type text has been filled in.
        waitFor(() -> ((TextView) withdrawal.findViewById(R.id.acount_type_textview)).length() > 0);
        return withdrawal;
    }

    /** Picks a withdrawal choice and opens the method screen it leads to. */
    protected <T extends Activity> T choose(WithdrawalActivity withdrawal, int choice, Class<T> screen) {
        withdrawal.findViewById(choice).performClick();
        waitFor(() -> shadowOf(withdrawal).peekNextStartedActivity() != null);
        return follow(withdrawal, screen);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String dialogText() {
        // Reads the latest dialog and throws if no dialog has been shown yet.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString();
    }

    protected int balance() {
        // Read from the server account, not from the screen.
        return server.account(NUMBER).balance();
    }
}
