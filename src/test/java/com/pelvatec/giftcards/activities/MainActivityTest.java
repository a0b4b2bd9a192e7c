/*
 * Drives the dashboard as a signed-in user. It shows the coins, ticker and flags from the home
 * reply, each tile leads to its screen (some only after the video their gate asks for), the menu
 * switches between English and Hindi texts, and the chat, help, what's-new, rate and quit actions
 * behave as asked. The private open helper is the common path: it taps a view, clears a video gate
 * if one appears and returns what was started, either a class name or, for links to other apps,
 * the URI.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSource;
import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.d.finddiff.FindDiffActivity;
import com.pelvatec.giftcards.d.inviteandearn.SharingScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends AppTestBase {
    private static final String NUMBER = "9876543210";

    /** The signed-in user's dashboard, once the home reply has filled it. */
    private MainActivity dashboard() throws Exception {
        signedIn(NUMBER);
        // Builds the dashboard directly, without the splash screen.
        return loaded(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private MainActivity loaded(MainActivity main) {
        // The filled text reads like "650 Coins"; waiting for its space waits for the home reply
        // to fill it.
        waitFor(() -> coins(main).contains(" "));
        return main;
    }

    private static String coins(Activity main) {
        return ((TextView) main.findViewById(R.id.coinsTextview)).getText().toString();
    }

    /** Taps a tile (watching the video its gate asks for) and returns the screen it starts. */
    private String open(Activity main, int tile) {
        main.findViewById(tile).performClick();
        // Either the tile starts a screen at once, or a gate dialog asking to watch a video shows
        // first.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(main.getString(R.string.widraw_message)));
        if (shadowOf(app).peekNextStartedActivity() == null) {
            // OK on the gate leads to the screen only afterwards, so the wait is repeated.
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_okay).performClick();
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        // Links to other apps are started with no component, so their data URI is returned
        // instead.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getData().toString();
    }

    @Test
    public void signedInUserSeesTheServersCoinsAndEachTileOpensItsScreen() throws Exception {
        signedIn(NUMBER);
        server.credit(NUMBER, 1, 150);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Builds the dashboard from the intent the splash screen started, as the system would.
        ActivityController<MainActivity> dashboard = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = loaded(dashboard.get());

        assertEquals(server.account(NUMBER).balance() + " Coins", coins(main));
        // 500 starting coins plus the 150 credited above; the line before ties the text to
        // whatever balance the server holds.
        assertEquals("650 Coins", coins(main));
        assertEquals("Ravi just redeemed ₹100", ((TextView) main.findViewById(R.id.alertTextview)).getText().toString());
        // The same 650, split between the two stored counters.
        assertEquals(650, prefs().getInt("selfEarning", 0) + prefs().getInt("newBonus", 0));
        assertTrue(prefs().getBoolean("dailycheckindone", false) && prefs().getBoolean("isRecharge", false));
        // One child means one banner ad was placed in the ad container.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.adView)).getChildCount());

        // The spin screen takes the rewarded video over while it is in front; back on the dashboard
        // the gates' videos open their screens again.
        assertEquals(SpinActivity.class.getName(), open(main, R.id.lucky_layout));
        // The dashboard is stopped while the spin screen runs its whole life, and resumed only
        // after that screen is destroyed, as in a real visit.
        dashboard.pause().stop();
        Robolectric.buildActivity(SpinActivity.class).setup().pause().stop().destroy();
        dashboard.restart().start().resume();
        assertEquals(WithdrawalActivity.class.getName(), open(main, R.id.withdraw_layout));
        assertEquals(SharingScreenActivity.class.getName(), open(main, R.id.group_leader_layout));
        assertEquals(WhatsNewActivity.class.getName(), open(main, R.id.whatsnew_layout));
        assertEquals(OpenInstallActivity.class.getName(), open(main, R.id.install_open_layout));
        assertEquals(CoolActivity.class.getName(), open(main, R.id.cool_offer_layout));
        assertEquals(VideoActivity.class.getName(), open(main, R.id.watch_video_layout));
        assertEquals(FindDiffActivity.class.getName(), open(main, R.id.find_deiffernce_layout));
        assertEquals(MyTeam.class.getName(), open(main, R.id.myteam_layout));
        assertEquals(LeaderBoardActivity.class.getName(), open(main, R.id.leaderboard_layout));
        assertEquals(CreditActivity.class.getName(), open(main, R.id.credithistory_layout));
        assertEquals(RedeemActivity.class.getName(), open(main, R.id.debithistory_layout));
        assertEquals(ProfilActivity.class.getName(), open(main, R.id.myAccount_layout));
        assertEquals(NotificationActivity.class.getName(), open(main, R.id.notificationb_layout));
        assertEquals(ContactusActivity.class.getName(), open(main, R.id.contactus_layout));
        // with only Unity's video ready, watching it opens the screen too
        ReflectionHelpers.<java.util.Set<?>>getStaticField(IronSource.class, "initialized").clear();
        // The same withdraw tile as before, now opened through the other video network.
        assertEquals(WithdrawalActivity.class.getName(), open(main, R.id.withdraw_layout));

        main.findViewById(R.id.dashboard_layout).performClick();
        BalanceDetails details = follow(main, BalanceDetails.class);
        // The balance screen shows the same 650 with a lower-case unit.
        assertEquals("650 coins", ((TextView) details.findViewById(R.id.available)).getText().toString());
    }

    @Test
    public void hindiFromTheMenuSwitchesTheScreensTexts() throws Exception {
        MainActivity main = dashboard();
        shadowOf(main).clickMenuItem(R.id.action_hindi);
        // The switch is done once the coin text ends in the Hindi unit.
        waitFor(() -> coins(main).endsWith(main.getString(R.string.Hcoins)));

        // Hindi is stored as index 2; the fallback 1 would fail the check if nothing were stored.
        assertEquals(2, prefs().getInt("language_index", 1));
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "500 सिक्के", main.getString(R.string.Hhot_offer), main.getString(R.string.Hwithdm), main.getString(R.string.Hinstall_open))));
        main.findViewById(R.id.dashboard_layout).performClick();
        BalanceDetails details = follow(main, BalanceDetails.class);
        assertEquals("500 " + main.getString(R.string.Hscoins), ((TextView) details.findViewById(R.id.available)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.action_english);
        // English restores both the coin unit and the tile texts.
        waitFor(() -> coins(main).equals("500 Coins"));
        assertTrue(texts(main.getWindow().getDecorView()).contains(main.getString(R.string.hot_offer)));
    }

    @Test
    public void chatHelpWhatsNewRateAndExit() throws Exception {
        MainActivity main = dashboard();
        // The exact intent the WhatsApp button sends, used below to make the package manager
        // resolve it.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("whatsapp://send?phone=+910000000000"));

        main.findViewById(R.id.whatsapp).performClick();
        // With nothing able to handle the link, the dashboard only shows a toast.
        assertEquals("Whatsapp not found", ShadowToast.getTextOfLatestToast());
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.Conversation";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(chat, whatsapp);
        // Once WhatsApp resolves the intent, the button starts it and open returns its URI.
        assertEquals("whatsapp://send?phone=+910000000000", open(main, R.id.whatsapp));
        assertEquals("https://giftcard-help.example/2018/11/help.html", open(main, R.id.Help_layout));

        main.findViewById(R.id.whatsnew_layout).performClick();
        WhatsNewActivity whatsNew = follow(main, WhatsNewActivity.class);
        whatsNew.findViewById(R.id.one).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("New withdraw option added."));

        main.onBackPressed();
        // The first back press asks for a rating rather than quitting.
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals("Rate now", ((TextView) rate.findViewById(R.id.txt_neg)).getText().toString());
        rate.findViewById(R.id.txt_neg).performClick();
        assertEquals("market://details?id=com.pelvatec.giftcards", shadowOf(app).getNextStartedActivity().getData().toString());
        // Rate now opens the store page of this package and records rate_done as 1.
        assertEquals(1, prefs().getInt("rate_done", 0));

        main.onBackPressed();
        // The next back press asks to quit, and OK finishes the dashboard.
        Dialog quit = ShadowDialog.getLatestDialog();
        assertEquals("Are you want to quit?", ((TextView) quit.findViewById(R.id.txt)).getText().toString());
        quit.findViewById(R.id.txt_okay).performClick();
        assertTrue(main.isFinishing());
    }
}
