package com.pelvatec.giftcards.festival;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;


import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.SplashActivity;
import com.pelvatec.giftcards.activities.StartPageActivity;
import com.pelvatec.giftcards.festival.activity.FestivalActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The way into the festival module: the app has been started once (the launcher stores the
 * server's settings, the ad ids among them), then the content hub's festival tile.
 */
public abstract class FestivalTestBase extends AppTestBase {

    /** An earlier start of the app: the launcher has stored the server's settings and the ad ids. */
    protected void startedBefore() {
        // The splash stores the settings and ad ids. Its started activity is consumed here, so a
        // later follow sees only the hub's start.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> shadowOf(app).getNextStartedActivity() != null);
    }

    protected FestivalActivity festival() {
        startedBefore();
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        // Uses tap, not a bare click, so the interstitial posted by the click shows and closes
        // before following.
        tap(start.findViewById(R.id.festival_layout));
        return follow(start, FestivalActivity.class);
    }

    /** Clicks, then lets the main looper run what the click posted (an interstitial shows and closes). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The window manager's part that Robolectric leaves out: it tells the activity's window that
     * the app is visible, so views see their window as visible (Fresco's views load only then).
     */
    protected static <T extends Activity> T onScreen(T activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The message of the dialog on screen, or null. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing AlertDialog counts. A dismissed dialog or any other dialog type gives
        // null.
        return dialog instanceof AlertDialog && dialog.isShowing() ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : null;
    }

    /** The files saved to the app's "Make Money" folder. */
    protected static File[] savedFiles() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Make Money").listFiles();
        // listFiles gives null when the folder is absent or unreadable. An empty array lets
        // callers loop and count without a null check.
        return files == null ? new File[0] : files;
    }
}
