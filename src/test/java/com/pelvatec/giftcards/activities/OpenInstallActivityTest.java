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
        MainActivity main = dashboard(MOBILE);
        main.findViewById(R.id.install_open_layout).performClick();
        ActivityController<OpenInstallActivity> offers = open(main, OpenInstallActivity.class);
        runInstallService(offers.get());
        RecyclerView list = offers.get().findViewById(R.id.recycler_view);
        row(list, "Quick Notes").findViewById(R.id.install_button).performClick();
        ok(dialog(app.getString(R.string.install_predilogmessaeg)));
        assertEquals("market://details?id=com.example.quicknotes", shadowOf(app).getNextStartedActivity().getDataString());

        offers.pause().stop();
        install("com.example.quicknotes");
        offers.restart().start().resume();
        View row = row(list, app.getString(R.string.installed));
        row.findViewById(R.id.open_button).performClick();
        ActivityController<OpenAppActivity> opening = open(offers.get(), OpenAppActivity.class);
        ok(dialog(app.getString(R.string.open_msg).replace("mmm", "150")));
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.quicknotes", launched.getComponent().getPackageName());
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
        stayAway(opening, 10_000);
        dialog(app.getString(R.string.open_app_alert));
        assertFalse(opening.get().isFinishing());
        assertEquals(0, credited(MOBILE, 1));
    }
}
