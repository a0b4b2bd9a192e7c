package com.pelvatec.giftcards;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvatec.giftcards.activities.GmailLogin;
import com.pelvatec.giftcards.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: fires the launcher intent and prints each screen the app reaches, its activity and
 * visible texts. Where the device's Google sign-in service is asked for an account, it hands back
 * the device's account. Run with: mvn -B -q test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        while (screen != null) {
            Activity shown = screen;
            System.out.println("== " + shown.getClass().getSimpleName() + ": " + texts(shown.getWindow().getDecorView()));
            if (shown instanceof GmailLogin) {
                shown.findViewById(R.id.sign_in_button).performClick();
                Intent signIn = shadowOf(app).getNextStartedActivity();
                System.out.println("   Google sign-in: the device's account user@example.com");
                shadowOf(shown).receiveResult(signIn, Activity.RESULT_OK, googleSignInResult("Device User", "user@example.com"));
            }
            try {
                waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            } catch (AssertionError noMoreScreens) {
                return;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
