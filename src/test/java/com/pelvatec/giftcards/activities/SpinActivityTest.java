package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.retrofit.ApiUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rubikstudio.library.LuckyWheelView;
import standin.Account;

public class SpinActivityTest extends EarnScreensTestBase {

    private String spinsText(SpinActivity spin) {
        return ((TextView) spin.findViewById(R.id.availableSpin)).getText().toString();
    }

    private SpinActivity openSpin(String mobile) throws Exception {
        SpinActivity spin = open(dashboard(mobile), R.id.lucky_layout, SpinActivity.class);
        // Waits until the label carries the spin count before the test reads it.
        waitFor(() -> spinsText(spin).startsWith("Available spins"));
        return spin;
    }

    /** The slice under the pointer once the wheel has stopped, counted from 1 as the wheel counts. */
    private static int sliceUnderPointer(LuckyWheelView wheel) throws Exception {
        java.lang.reflect.Field angle = LuckyWheelView.class.getDeclaredField("angle");
        angle.setAccessible(true);
        // 360 minus the angle is divided into 45-degree slices and rounded. Near a full turn this
        // rounds to 8, which % 8 wraps to 0. For example, an angle of 270 gives 90 / 45 = 2, so
        // slice 3. An angle of 20 gives 340 / 45 ≈ 7.6, which rounds to 8, wraps to 0 and gives
        // slice 1.
        return Math.round(((360f - (float) angle.get(wheel)) % 360f) / 45f) % 8 + 1;
    }

    /** Spends spins through the app's own request, as spinning on another visit would. */
    private void spendSpins(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // CoinType 2 with the user's regId and uniqueId spends one spin, and the body is
            // encrypted with Crypto.Encrypt as the app sends it.
            String body = new JSONObject().put("CoinType", 2).put("regId", user.getInt("regId"))
                    .put("uniqueId", user.getString("uniqueId")).toString();
            ApiUtils.getAPIService(app).coins(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),
                    Crypto.Encrypt(body, app))).execute();
        }
    }

    private int spinCoins(Account account) {
        int sum = 0;
        for (Account.Entry e : account.ledger) if (e.actionType == 5) sum += e.coins;
        return sum;
    }

    @Test
    public void spinsTheWheelToThePickedSliceAndCreditsItsCoins() throws Exception {
        SpinActivity spin = openSpin("9876500001");
        assertEquals("Available spins: 5", spinsText(spin));
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel);
        int index;
        do {
            wheel.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            index = sliceUnderPointer(wheel);
        } while (index == 1 && ShadowToast.getTextOfLatestToast().equals("You got an extra spin!"));
        // The expected coins are read from the server's spinItems table, keyed by the slice number
        // as a string.
        int coins = server.data().getJSONObject("spinItems").getInt(String.valueOf(index));
        waitFor(() -> spinsText(spin).equals("Available spins: 4"));
        assertEquals("You won " + coins + " coins.", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, spinCoins(server.account("9876500001")));
    }

    @Test
    public void openedOfflineAndSpunBackOnlineItClosesOnBack() throws Exception {
        MainActivity main = dashboard("9876500004");
        SpinActivity first = open(main, R.id.lucky_layout, SpinActivity.class);
        waitFor(() -> spinsText(first).equals("Available spins: 5"));
        first.onBackPressed();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The working network info is kept so it can be restored after the screen has been opened
        // offline.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        main.findViewById(R.id.lucky_layout).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Connectivity is cut after the click has queued the start but before the activity is
        // created, so the new screen finds no network and shows the internet_error dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SpinActivity spin = follow(main, SpinActivity.class);
        assertEquals(app.getString(R.string.internet_error), dialogText());
        clickOk(ShadowDialog.getLatestDialog());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel);
        do {
            wheel.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        } while (sliceUnderPointer(wheel) == 1);
        waitFor(() -> spinCoins(server.account("9876500004")) > 0);
        // Idling once more runs whatever the credit left queued before back is pressed, and the
        // screen then finishes.
        shadowOf(Looper.getMainLooper()).idle();
        spin.onBackPressed();
        assertTrue(spin.isFinishing());
    }

    /** The spins the server holds for the user, through the app's own register request. */
    private int serverSpins() throws Exception {
        String body = new JSONObject().put("regId", user.getInt("regId")).put("uniqueId", user.getString("uniqueId")).toString();
        return ApiUtils.getAPIService(app).register(RequestBody.create(MediaType.parse("text/json; charset=utf-8"), body))
                .execute().body().getAsJsonObject("Spin").get("AvailableSpin").getAsInt();
    }

    @Test
    public void watchesARewardedVideoForMoreSpins() throws Exception {
        MainActivity main = dashboard("9876500002");
        spendSpins(5);
        SpinActivity spin = open(main, R.id.lucky_layout, SpinActivity.class);
        waitFor(() -> spinsText(spin).equals("Available spins: 0"));
        spin.findViewById(R.id.luckyWheel).performClick();
        assertEquals("Watch a video to get a spin", dialogText());
        clickOk(ShadowDialog.getLatestDialog());
        // Confirming the video dialog raises the count from 0 to 2, both on screen and on the
        // server.
        waitFor(() -> spinsText(spin).equals("Available spins: 2"));
        assertEquals(2, serverSpins());
    }

    @Test
    public void withNoSpinsLeftTheNextVideoWaitsTwoHours() throws Exception {
        MainActivity main = dashboard("9876500003");
        spendSpins(5);
        String body = new JSONObject().put("regId", user.getInt("regId")).put("uniqueId", user.getString("uniqueId")).toString();
        // One video request followed by two spent spins leaves 0 spins with the video already
        // used, so the next video is on its wait.
        ApiUtils.getAPIService(app).video(RequestBody.create(MediaType.parse("text/json; charset=utf-8"), body)).execute();
        spendSpins(2);
        SpinActivity spin = open(main, R.id.lucky_layout, SpinActivity.class);
        waitFor(() -> spinsText(spin).equals("Available spins: 0"));
        LuckyWheelView wheel = spin.findViewById(R.id.luckyWheel);
        wheel.performClick();
        // The countdown starts near two hours, and the pattern allows 02:00 or 01:59 because a
        // little time passes between the video request and the click.
        assertTrue(dialogText().matches("Next video available in 0(1:59|2:00):\\d\\d"));
        clickOk(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // After a minute of idle time on the main looper, the counter reads 01:5x, which shows it
        // counts down.
        assertTrue(((TextView) spin.findViewById(R.id.counter)).getText().toString().matches("Next spin in 01:5\\d:\\d\\d"));
        assertEquals(0, serverSpins());
    }
}
