/*
 * Tests the OTP screen for a user who has signed up but not verified. The right code verifies the
 * number and opens the dashboard, and the resend link waits out a 100-second countdown and then
 * sends a new code. A send that fails shows an error and leaves the form, and an empty or wrong
 * code verifies nothing. Each test first creates the account on the server and writes the
 * preferences the screen reads, then builds the screen directly.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.retrofit.ApiUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OTPActivityTest extends AppTestBase {
    private static final String MOBILE = "9876543210";

    /** A user who has signed up but not yet verified the number. */
    private void signedUpUnverified() throws Exception {
        JSONObject request = new JSONObject().put("mobileNumber", MOBILE).put("email", "asha@example.com")
                .put("name", "Asha Rao").put("referralCode", "").put("city", "N/A").put("country", "N/A")
                .put("deviceInfo", new JSONObject().put("androidKey", MOBILE));
        // Sign-up travels encrypted both ways: the request is encrypted with Crypto, and the reply
        // is decrypted to read the regId and uniqueId.
        JSONObject user = new JSONObject(Crypto.Decrypt(ApiUtils.getAPIService(app).signUp(RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(request.toString(), app))).execute().body(), app));
        // commit writes synchronously, so the screen built next already sees these values;
        // IsVerify is stored false here.
        prefs().edit().putBoolean("gmailDone", true).putBoolean("Login", true).putBoolean("IsVerify", false)
                .putInt("regId", user.getInt("regId")).putString("uniqueId", user.getString("uniqueId"))
                .putString("mobileNumber", MOBILE).commit();
    }

    /** The OTP screen of such a user, code sent. */
    private OTPActivity otpScreen() throws Exception {
        signedUpUnverified();
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class).setup().get();
        // The main layout is visible once the code has been sent; the tests read the code only
        // after that.
        waitFor(() -> otp.findViewById(R.id.mainLayout).getVisibility() == View.VISIBLE);
        return otp;
    }

    private static String verify(OTPActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.enter_otp)).setText(code);
        otp.findViewById(R.id.verify).performClick();
        // Reads the dialog at once, so it suits answers given without waiting for the server.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString();
    }

    @Test
    public void theCodeSentToTheNumberVerifiesItAndOpensTheDashboard() throws Exception {
        OTPActivity otp = otpScreen();
        // Only the last four digits of the number are shown.
        assertEquals("Enter the OTP sent by ******3210", ((TextView) otp.findViewById(R.id.desc_otp)).getText().toString());

        ((EditText) otp.findViewById(R.id.enter_otp)).setText(server.otpFor(MOBILE));
        otp.findViewById(R.id.verify).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().getBoolean("IsVerify", false));
        assertTrue(server.account(MOBILE).verified);
    }

    @Test
    public void resendIsOfferedOnlyWhenTheCountdownEnds() throws Exception {
        OTPActivity otp = otpScreen();
        TextView countdown = otp.findViewById(R.id.countdownview);
        View resend = otp.findViewById(R.id.resend_layout);
        // The countdown starts at 01:40, that is 100 seconds, and resend stays hidden until it
        // ends.
        assertEquals("01:40", countdown.getText().toString());
        assertEquals(View.GONE, resend.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Looper time drives the countdown: 60 seconds leave 40.
        assertEquals("00:40", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals(View.VISIBLE, resend.getVisibility());

        String session = prefs().getString("sessionId", null);
        resend.performClick();
        // A resend stores a new session; reading with the old value as fallback keeps a missing
        // key from counting as a change.
        waitFor(() -> !session.equals(prefs().getString("sessionId", session)));
        assertEquals(View.GONE, resend.getVisibility());
        // The countdown restarts at 01:40, and the code from the new send verifies the number.
        assertEquals("01:40", countdown.getText().toString());
        ((EditText) otp.findViewById(R.id.enter_otp)).setText(server.otpFor(MOBILE));
        otp.findViewById(R.id.verify).performClick();
        waitFor(() -> server.account(MOBILE).verified);
    }

    @Test
    public void aSendThatCannotReachTheServerShowsTheFormAgain() throws Exception {
        signedUpUnverified();
        // With the server down before the screen starts, sending the code fails.
        server.stop();
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(otp.getString(R.string.common_error), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString());
        // The form stays visible behind the error.
        assertEquals(View.VISIBLE, otp.findViewById(R.id.mainLayout).getVisibility());
    }

    @Test
    public void anEmptyOrWrongCodeLeavesTheNumberUnverified() throws Exception {
        OTPActivity otp = otpScreen();
        // A blank code is refused on the screen with the otpSent message.
        assertEquals(otp.getString(R.string.otpSent), verify(otp, " "));

        // A six-digit code whose first digit differs from the real one, so it can never match.
        String wrong = server.otpFor(MOBILE).startsWith("1") ? "200000" : "100000";
        verify(otp, wrong);
        // The server's refusal arrives later, hence the wait.
        waitFor(() -> "Wrong OTP. Please try again.".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString()));
        assertFalse(server.account(MOBILE).verified);
        // The fallback true makes this pass only if false was stored.
        assertFalse(prefs().getBoolean("IsVerify", true));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
