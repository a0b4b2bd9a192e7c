/*
 * Tests the visit offers. Every catalogue offer is deactivated and a partner package is installed,
 * so the offers screen lists visit slots and the current one opens VisitActivity. That visit
 * starts the partner app with offer data, credits 50 coins under 15 and starts ScheduleService. A
 * second visit soon afterwards gets the wait_hours dialog, starts nothing and earns nothing. The
 * offers row then answers with the wait dialog once isVisit is false.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.service.ScheduleService;
import com.pelvatec.giftcards.utils.Common;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class VisitActivityTest extends EarningTestBase {
    static final String MOBILE = "9876500013";
    /**
     * The offers screen from the last visitFromDashboard call; the second test restarts it after
     * dismissing the refusal.
     */
    ActivityController<OpenInstallActivity> offers;

    /** No install offers are left (the catalogue has none active), so the offers screen lists visit slots and opens the visit that is due now. */
    ActivityController<VisitActivity> visitFromDashboard() throws Exception {
        JSONArray catalogue = server.data().getJSONArray("offers");
        for (int i = 0; i < catalogue.length(); i++) catalogue.getJSONObject(i).put("isActive", false);
        // Installed so that the package the visit later launches is present.
        install("com.example.quicknotes");
        offers = offersScreen(dashboard(MOBILE));
        // row is called for the slot labelled with the now string before the visit is opened.
        row(offers.get().findViewById(R.id.recycler_view), app.getString(R.string.now));
        return open(offers.get(), VisitActivity.class);
    }

    @Test
    public void aVisitOpensThePartnerAppAndEarnsCoins() throws Exception {
        visitFromDashboard();
        // The launch may come after open returns, so the test waits for it. The intent targets
        // Common.visitOfer_pckg in the partner package and carries offerId 401, data1 "visit-home"
        // and the stored regId.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent partner = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.quicknotes", partner.getComponent().getPackageName());
        assertEquals(Common.visitOfer_pckg, partner.getComponent().getClassName());
        assertEquals(401, partner.getIntExtra("offerId", 0));
        assertEquals("visit-home", partner.getStringExtra("data1"));
        assertEquals(prefs().getInt("regId", 0), partner.getIntExtra("regId", -1));
        assertEquals(50, credited(MOBILE, 15));
        // the next four-hour reminder window starts
        List<String> started = new ArrayList<>();
        // Drains every queued service intent into a list, because ScheduleService need not be the
        // first one started.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) started.add(s.getComponent().getClassName());
        assertTrue(started.contains(ScheduleService.class.getName()));
    }

    @Test
    public void anotherVisitWithinFourHoursIsRefused() throws Exception {
        ActivityController<VisitActivity> visit = visitFromDashboard();
        waitFor(() -> credited(MOBILE, 15) == 50);
        // Clearing started activities first is what lets the assertNull below show that the second
        // visit launched nothing.
        shadowOf(app).clearNextStartedActivities();
        // Restarts the visit screen and opens VisitActivity again while the first visit is recent;
        // the result must be the wait_hours dialog and an unchanged credit of 50.
        visit.pause().stop().restart().start().resume();
        open(visit.get(), VisitActivity.class);
        Dialog refused = dialog(app.getString(R.string.wait_hours));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(50, credited(MOBILE, 15));

        ok(refused);
        // After the refusal is dismissed, the offers screen is restarted and the test waits for
        // isVisit to read false. The open-and-install row's visit view must then show the wait
        // dialog.
        offers.pause().stop().restart().start().resume();
        waitFor(() -> !prefs().getBoolean("isVisit", true));
        row(offers.get().findViewById(R.id.recycler_view), app.getString(R.string.open_offer_and_install)).findViewById(R.id.visit_layout).performClick();
        dialog(app.getString(R.string.wait));
    }
}
