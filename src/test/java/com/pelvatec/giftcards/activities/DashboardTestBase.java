package com.pelvatec.giftcards.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.retrofit.ApiUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Jobs started from the dashboard of a signed-in user; teams built through the app's own signUp request. */
public abstract class DashboardTestBase extends AppTestBase {

    /** Signs a new user up with a referral code through the app's signUp request; returns the reply. */
    protected JSONObject joined(String mobileNumber, String referralCode) throws Exception {
        // Email and device keys derive from the number, so each member is a distinct user on a
        // distinct device.
        JSONObject request = new JSONObject().put("mobileNumber", mobileNumber).put("email", mobileNumber + "@example.com")
                .put("name", "Member " + mobileNumber).put("referralCode", referralCode).put("city", "N/A").put("country", "N/A")
                .put("deviceInfo", new JSONObject().put("deviceKey", mobileNumber).put("androidKey", mobileNumber));
        return new JSONObject(Crypto.Decrypt(ApiUtils.getAPIService(app).signUp(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),
                Crypto.Encrypt(request.toString(), app))).execute().body(), app));
    }

    /** Opens the dashboard, clicks the tile and returns the screen it starts, once set up. */
    protected <T extends Activity> T fromDashboard(int tile, Class<T> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_refresh_layout);
        // The refresh ending marks the home data as loaded.
        waitFor(() -> !refresh.isRefreshing());
        // Drains every start queued while the dashboard loaded, so the next start is the tile's.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        main.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (shadowOf(app).peekNextStartedActivity() == null) {
            ok(); // the rewarded-video gate: watch the video
        }
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow(main, expected);
    }

    /** The texts of the dialog shown last. */
    protected static List<String> dialogTexts() {
        // Throws if no dialog has been shown; inside waitFor that counts as not yet true.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Clicks OK on the message dialog shown last. */
    protected void ok() {
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_okay).performClick();
        // Idling runs what the dismissal posts, such as the next activity start.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
