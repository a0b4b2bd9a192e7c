/*
 * Tests the find-the-difference game opened from the dashboard after a video dialog. A touch away
 * from any difference leaves the count at 0 of 5. Touching each of the game's difference points,
 * scaled to the view, brings it to 5 of 5, shows a 50-coin dialog and records 50 coins under
 * action type 4. Pressing okay finishes the game.
 */
package com.pelvatec.giftcards.d.finddiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.TextView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.EarnScreensTestBase;
import com.pelvatec.giftcards.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Account;

public class FindDiffActivityTest extends EarnScreensTestBase {

    private static void touch(TouchImage image, DifferencePoint point) {
        // Scales a point from a 600×400 space to the view's size; for example, point (300, 200) on
        // a 1200×800 view becomes (600, 400).
        float x = point.getPosX() * image.getWidth() / 600f;
        float y = point.getPosY() * image.getHeight() / 400f;
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void findingEveryDifferenceEarnsTheCoins() throws Exception {
        MainActivity main = dashboard("9876500051");
        main.findViewById(R.id.find_deiffernce_layout).performClick();
        clickOk(ShadowDialog.getLatestDialog()); // watch the video that opens the game
        // The game starts after the video step, so the test waits for a started activity before
        // following it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        FindDiffActivity game = follow(main, FindDiffActivity.class);
        TextView found = game.findViewById(R.id.found_text);
        TouchImage changed = game.findViewById(R.id.changed_image);
        assertEquals("Differences found: 0 of 5", found.getText().toString());

        // A touch at the top-left corner must not count as a difference.
        changed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("Differences found: 0 of 5", found.getText().toString());
        // Uses the game's own differencePoints list, so the five touches match what it expects.
        for (DifferencePoint point : game.differencePoints) {
            touch(changed, point);
        }
        assertEquals("Differences found: 5 of 5", found.getText().toString());
        assertEquals("50 coins earned.", dialogText());
        int coins = 0;
        // Sums only actionType 4 entries, so the expected 50 comes from this game alone.
        for (Account.Entry e : server.account("9876500051").ledger) if (e.actionType == 4) coins += e.coins;
        assertEquals(50, coins);
        clickOk(ShadowDialog.getLatestDialog());
        assertTrue(game.isFinishing());
    }
}
