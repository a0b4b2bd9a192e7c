package com.pelvatec.giftcards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;

import com.pelvatec.giftcards.activities.GmailLogin;
import com.pelvatec.giftcards.activities.OTPActivity;
import com.pelvatec.giftcards.activities.SignUpActivity;
import com.pelvatec.giftcards.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: fires the launcher intent and prints each screen the app reaches, its activity and
 * visible texts. Where the device's Google sign-in service is asked for an account, it hands back
 * the device's account. Run with: mvn -B -q test -Dtest=AppStart
 * With -Dstart.mobile=NUMBER the user types that number on the sign-up form, confirms, and types
 * the code the phone receives on the OTP screen.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        String mobile = System.getProperty("start.mobile");
        while (screen != null) {
            Activity shown = screen;
            settle();
            System.out.println("== " + shown.getClass().getSimpleName() + ": " + texts(shown.getWindow().getDecorView()));
            if (shown instanceof GmailLogin) {
                shown.findViewById(R.id.sign_in_button).performClick();
                // The sign-in click starts the Google sign-in activity. It is taken off the queue
                // and answered here, so the next started activity is the app's own.
                Intent signIn = shadowOf(app).getNextStartedActivity();
                System.out.println("   Google sign-in: the device's account user@example.com");
                shadowOf(shown).receiveResult(signIn, Activity.RESULT_OK, googleSignInResult("Device User", "user@example.com"));
            } else if (shown instanceof SignUpActivity && mobile != null) {
                System.out.println("   types " + mobile + ", signs up and confirms");
                ((EditText) shown.findViewById(R.id.user_mobile)).setText(mobile);
                shown.findViewById(R.id.signup_button).performClick();
                // The confirmation dialog must be accepted before the app starts the next screen.
                ShadowDialog.getLatestDialog().findViewById(R.id.txt_okay).performClick();
            } else if (shown instanceof OTPActivity && mobile != null) {
                System.out.println("   types the code the phone received: " + server.otpFor(mobile));
                ((EditText) shown.findViewById(R.id.enter_otp)).setText(server.otpFor(mobile));
                shown.findViewById(R.id.verify).performClick();
            }
            // The AssertionError from waitFor is the stop signal: if no further activity starts in
            // time, the walk ends.
            try {
                waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            } catch (AssertionError noMoreScreens) {
                return;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // The next screen is built from the started intent's component, so any activity the
            // app starts can be walked.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Lets the replies that are on their way arrive before the screen is read. */
    private static void settle() throws InterruptedException {
        // 50 rounds of 20 ms, about one second, idling the main looper each time so posted
        // callbacks run.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
