/*
 * Tests sign-up from the point where the Google account step is done. signUpScreen fixes the
 * device id and the profile in preferences, then builds the activity. submit types a mobile number
 * and a referral code and returns the dialog the click brings up. A valid submission is confirmed
 * and registered on the server with the device data and the leader, then saved to preferences and
 * followed by the OTP screen. Local checks and the server's own refusal keep the user from moving
 * on.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Account;

public class SignUpActivityTest extends AppTestBase {

    private SignUpActivity signUpScreen() {
        // This fixed ANDROID_ID is what the server later records as the device's androidKey.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d2c3b4a697");
        // commit writes the preferences at once, so the name and email are in place before the
        // activity is created.
        prefs().edit().clear().putBoolean("gmailDone", true).putString("name", "Asha Rao")
                .putString("email", "asha@example.com").putString("image_url", "").commit();
        return Robolectric.buildActivity(SignUpActivity.class).setup().get();
    }

    private Dialog submit(SignUpActivity signUp, String mobile, String referral) {
        ((EditText) signUp.findViewById(R.id.user_mobile)).setText(mobile);
        ((EditText) signUp.findViewById(R.id.user_referral)).setText(referral);
        signUp.findViewById(R.id.signup_button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txt)).getText().toString();
    }

    @Test
    public void signsUpWithTheDeviceDataAndOpensOtp() throws Exception {
        JSONObject leader = signedIn("9000000001");
        SignUpActivity signUp = signUpScreen();
        Dialog confirm = submit(signUp, "9876543210", leader.getString("referralCode"));
        // A well-formed number first brings a confirmation with the chnage_n text, and clicking
        // its OK starts the registration.
        assertEquals(signUp.getString(R.string.chnage_n), message(confirm));
        confirm.findViewById(R.id.txt_okay).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(OTPActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Account account = server.account("9876543210");
        assertEquals("Asha Rao", account.name);
        assertEquals("9000000001", account.parent.mobileNumber);
        JSONObject device = account.deviceInfo;
        assertEquals("5e1f00d2c3b4a697", device.getString("androidKey"));
        assertEquals("1.20", device.getString("versionName"));
        assertFalse(device.getBoolean("safetynetIntegrity") || device.getBoolean("safetynetCts"));
        assertTrue(prefs().getBoolean("Login", false));
        // Login is set but IsVerify is false at this point, before the OTP screen.
        assertFalse(prefs().getBoolean("IsVerify", true));
        assertEquals(account.regId, prefs().getInt("regId", 0));
        assertEquals(account.referralCode, prefs().getString("referralCode", null));
        // parentName holds the leader's name from the server, "Test User" for the leader made by
        // signedIn.
        assertEquals("Test User", prefs().getString("parentName", null));
    }

    @Test
    public void refusesAnEmptyOrNonNumericNumberAndShowsTheServersRefusal() throws Exception {
        SignUpActivity signUp = signUpScreen();
        assertEquals(signUp.getString(R.string.empty_mobileNumber), message(submit(signUp, "", "")));
        assertEquals(signUp.getString(R.string.error_digit), message(submit(signUp, "98765abc10", "")));
        assertTrue(server.accounts().isEmpty());

        // "98765" contains only digits, so it passes the local checks and reaches the server. The
        // server's refusal arrives in a new dialog with a CONTACT US button, no screen opens, and
        // Login stays false.
        submit(signUp, "98765", "").findViewById(R.id.txt_okay).performClick();
        waitFor(() -> message(ShadowDialog.getLatestDialog()).startsWith("Please enter a valid 10 digit"));
        assertEquals("CONTACT US", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancle)).getText().toString());
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(prefs().getBoolean("Login", false));
    }
}
