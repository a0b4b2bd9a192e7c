/*
 * Checks the two-day install bonus in the install history. Opening a freshly installed offer app
 * earns its open coins at once, while the 100-coin bonus for keeping it can be collected only
 * after the server's clock has moved on two days, and once collected the row says so.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class InstallHistoryTest extends EarningTestBase {
    static final String MOBILE = "9876500014";

    @Test
    public void theInstallBonusIsCollectedAfterTwoDays() throws Exception {
        install("com.example.recipes");
        ActivityController<OpenInstallActivity> offers = offersScreen(dashboard(MOBILE));
        ActivityController<OpenAppActivity> opening = openFromList(offers, "Daily Recipes", app.getString(R.string.open_msg).replace("mmm", "120"));
        stayAway(opening, 31_000);
        // Action 1 is the open reward; 120 is the amount the prompt promised.
        waitFor(() -> credited(MOBILE, 1) == 120);

        offers.get().findViewById(R.id.installed_text).performClick();
        ActivityController<InstallHistory> history = open(offers.get(), InstallHistory.class);
        RecyclerView list = history.get().findViewById(R.id.recycler_view);
        View row = row(list, "Daily Recipes");
        assertTrue(texts(row).contains("Collect 100"));
        row.findViewById(R.id.coin_button).performClick();
        ok(dialog(app.getString(R.string.coin_diloagText).replace("mmm", "100")));
        // Collecting too early only shows the wait message; nothing is credited under action 11.
        assertEquals(0, credited(MOBILE, 11));

        // 48 × 3,600,000 ms is two days on the server's clock.
        server.advanceTime(48 * 3600_000L);
        SwipeRefreshLayout refresh = history.get().findViewById(R.id.swipe_refresh_layout);
        history.get().onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        row(list, "Daily Recipes").findViewById(R.id.coin_button).performClick();
        ok(dialog("Coins earned successfully."));
        assertEquals(100, credited(MOBILE, 11));
        // Collecting makes the history screen start a new copy of itself, which must show the row
        // as collected.
        InstallHistory reloaded = open(history.get(), InstallHistory.class).get();
        assertTrue(texts(row(reloaded.findViewById(R.id.recycler_view), "Daily Recipes")).contains("Collected 100"));
    }
}
