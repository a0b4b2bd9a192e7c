package com.pelvatec.giftcards.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.service.InstallService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Account;

/**
 * The device's part in the earning jobs: the dashboard, installing apps, leaving for them and coming back.
 * The screens that time the user's stay in another app read System.currentTimeMillis; Robolectric routes
 * that to the looper clock only in classes it instruments, so those two screens are instrumented and the
 * tests let time pass on the looper clock.
 */
@Config(shadows = UnrootedPhone.class, instrumentedPackages = {
        "com.pelvatec.giftcards.activities.OpenAppActivity", "com.pelvatec.giftcards.activities.CoolOfferDetails"})
public abstract class EarningTestBase extends AppTestBase {

    /** A signed-in user opening the app from the launcher: Splash stores the settings and opens the dashboard. */
    protected MainActivity dashboard(String mobile) throws Exception {
        signedIn(mobile);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = follow(splash, MainActivity.class);
        waitFor(() -> prefs().getBoolean("dailycheckindone", false));
        return main;
    }

    /** Starts the activity that the given one started last, as the system would, keeping its controller. */
    protected <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The system creates the service the offers screen started. */
    protected void runInstallService(Activity from) {
        Intent started = shadowOf(from).getNextStartedService();
        Robolectric.buildService(InstallService.class, started).create().startCommand(0, 1);
    }

    /** The store installs an app with a launcher activity, and the system tells the listening receivers. */
    protected void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The user leaves the screen for the app it launched, stays there for the given time and comes back. */
    protected void stayAway(ActivityController<?> screen, long millis) {
        screen.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        screen.restart().start().resume();
    }

    /** Waits for the list row that shows the text, laid out as on screen. */
    protected View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++)
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** The message of the dialog on top, once one with the given text shows. */
    protected Dialog dialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    protected static void ok(Dialog dialog) {
        dialog.findViewById(R.id.txt_okay).performClick();
    }

    /** Coins the server credited to the user for the action. */
    protected int credited(String mobile, int actionType) {
        int sum = 0;
        for (Account.Entry e : server.account(mobile).ledger) if (e.actionType == actionType) sum += e.coins;
        return sum;
    }
}
