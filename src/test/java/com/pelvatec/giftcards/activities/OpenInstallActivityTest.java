package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OpenInstallActivityTest extends EarningTestBase {
    static final String MOBILE = "9876500011";

    /** Dashboard → Install & Open → install Quick Notes from the store → Open → the open prompt's OK launches it. */
    ActivityController<OpenAppActivity> installAndLaunchOffer() throws Exception {
        ActivityController<OpenInstallActivity> offers = offersScreen(dashboard(MOBILE));
        RecyclerView list = offers.get().findViewById(R.id.recycler_view);
        row(list, "Quick Notes").findViewById(R.id.install_button).performClick();
        // The install button first shows a pre-install dialog, and only confirming it starts the
        // store intent that is checked next.
        ok(dialog(app.getString(R.string.install_predilogmessaeg)));
        assertEquals("market://details?id=com.example.quicknotes", shadowOf(app).getNextStartedActivity().getDataString());

        // The screen is stopped before the package is installed and restarted after it, so it
        // returns to the foreground with Quick Notes present, as when the user comes back from the
        // store.
        offers.pause().stop();
        install("com.example.quicknotes");
        offers.restart().start().resume();
        // The expected prompt is the open_msg template with its "mmm" placeholder replaced by the
        // offer's coins, 150 here.
        ActivityController<OpenAppActivity> opening = openFromList(offers, app.getString(R.string.installed),
                app.getString(R.string.open_msg).replace("mmm", "150"));
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.quicknotes", launched.getComponent().getPackageName());
        // The launch intent carries the offer id as an extra, and this test pins it to 101 for
        // Quick Notes.
        assertEquals(101, launched.getIntExtra("offerId", 0));
        return opening;
    }

    @Test
    public void installingAndOpeningAnOfferEarnsItsCoins() throws Exception {
        ActivityController<OpenAppActivity> opening = installAndLaunchOffer();
        stayAway(opening, 31_000);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("150 coins earned.", ShadowToast.getTextOfLatestToast());
        assertEquals(150, credited(MOBILE, 1));
    }

    @Test
    public void comingBackTooSoonAsksToReopenAndEarnsNothing() throws Exception {
        ActivityController<OpenAppActivity> opening = installAndLaunchOffer();
        // Ten seconds is far short of the 31 seconds that earns in the first test, so the alert
        // asks for a reopen, the screen stays open and no coins are credited.
        stayAway(opening, 10_000);
        dialog(app.getString(R.string.open_app_alert));
        assertFalse(opening.get().isFinishing());
        assertEquals(0, credited(MOBILE, 1));
    }

    @Test
    public void openingAnotherInstalledAppEarnsCoins() throws Exception {
        ActivityController<OpenInstallActivity> offers = offersScreen(dashboard(MOBILE));
        row(offers.get().findViewById(R.id.recycler_view), "Quick Notes");
        offers.pause().stop();
        install("com.example.chess");
        offers.restart().start().resume();
        // Chess is not an offer row; it is found by its label among the installed apps, and its
        // prompt names 10 coins instead of 150.
        ActivityController<OpenAppActivity> opening = openFromList(offers, "chess", app.getString(R.string.open_msg).replace("mmm", "10"));
        assertEquals("com.example.chess", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        stayAway(opening, 31_000);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("10 coins earned", ShadowToast.getTextOfLatestToast());
        assertEquals(10, credited(MOBILE, 3));
    }
}
