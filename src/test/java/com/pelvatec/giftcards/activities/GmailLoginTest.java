/*
 * Walks one new user through the first run. The launcher opens Google sign-in, the sign-in result
 * fills and locks the sign-up form, the OTP from the server verifies the number, and the dashboard
 * shows the starting coins. Each step waits until the screen before it has started the next
 * activity, then follows that intent, so the screens must appear in exactly this order.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class GmailLoginTest extends AppTestBase {

    /** Sign-in from the launcher, and on through sign-up and OTP to the dashboard. */
    @Test
    public void aNewUserSignsInWithGoogleSignsUpAndVerifiesTheNumberToReachTheDashboard() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        GmailLogin login = follow(splash, GmailLogin.class);
        login.findViewById(R.id.sign_in_button).performClick();
        // Hands the login screen the intent its button started, as if the Google account picker
        // returned this account; the preferences below show what the screen stored from it.
        shadowOf(login).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
                googleSignInResult("Asha Rao", "asha@example.com"));
        assertTrue(prefs().getBoolean("gmailDone", false));
        assertEquals("", prefs().getString("image_url", null));

        SignUpActivity signUp = follow(login, SignUpActivity.class);
        EditText name = signUp.findViewById(R.id.user_name);
        EditText email = signUp.findViewById(R.id.use_email);
        assertEquals("Asha Rao", name.getText().toString());
        assertEquals("asha@example.com", email.getText().toString());
        // Both fields come from the Google account, so neither may be edited; the check fails if
        // either is enabled.
        assertFalse(name.isEnabled() || email.isEnabled());
        ((EditText) signUp.findViewById(R.id.user_mobile)).setText("9876543210");
        signUp.findViewById(R.id.signup_button).performClick();
        // The sign-up tap shows a dialog, and the next screen is awaited only after its OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_okay).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        OTPActivity otp = follow(signUp, OTPActivity.class);
        // The form becomes visible once the code has been sent, so the OTP is read from the server
        // only after that.
        waitFor(() -> otp.findViewById(R.id.mainLayout).getVisibility() == View.VISIBLE);
        ((EditText) otp.findViewById(R.id.enter_otp)).setText(server.otpFor("9876543210"));
        otp.findViewById(R.id.verify).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        MainActivity main = follow(otp, MainActivity.class);
        TextView coins = main.findViewById(R.id.coinsTextview);
        // A new account starts at 500 coins; the text is checked by prefix because a unit follows
        // the number.
        waitFor(() -> coins.getText().toString().startsWith("500"));
        assertTrue(server.account("9876543210").verified);
        assertEquals("Asha Rao", server.account("9876543210").name);
    }
}
