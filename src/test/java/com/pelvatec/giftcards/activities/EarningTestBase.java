package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Account;

/**
 * The device's part in the earning jobs: the dashboard, installing apps, leaving for them and coming back
 * (robolectric.properties makes the looper clock the clock of the screens that time the stay).
 */
public abstract class EarningTestBase extends AppTestBase {

    /** A signed-in user opening the app from the launcher: Splash stores the settings and opens the dashboard. */
    protected MainActivity dashboard(String mobile) throws Exception {
        signedIn(mobile);
        return launchToDashboard();
    }

    /** Starts the activity that the given one started last, as the system would, keeping its controller. */
    protected <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        // Fails, naming the intent it got or null, when the started screen is not of the expected
        // class.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        // setup runs create, start and resume. The controller is returned so stayAway can drive
        // the screen's lifecycle later.
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** The system creates the service the offers screen started. */
    protected void runInstallService(Activity from) {
        Intent started = shadowOf(from).getNextStartedService();
        // Flags 0, start id 1. The service does nothing until it is created and started here.
        Robolectric.buildService(InstallService.class, started).create().startCommand(0, 1);
    }

    /** The store installs an app with a launcher activity, and the system tells the listening receivers. */
    protected void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 1;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is the text after the last dot, e.g. "com.example.steps" gives "steps".
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        // The launcher activity with a MAIN/LAUNCHER filter lets the package manager resolve a
        // launch intent for the new package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        // Runs the receivers of the broadcast before returning, so callers see the install
        // handled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The user leaves the screen for the app it launched, stays there for the given time and comes back. */
    protected void stayAway(ActivityController<?> screen, long millis) {
        // The screen is stopped while the looper clock moves on. That time is the stay the screen
        // measures when it restarts.
        screen.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        screen.restart().start().resume();
    }

    /** Waits for the list row that shows the text, laid out as on screen. */
    protected View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            // The list has no child rows until it is measured and laid out. It is laid out again
            // on every poll because its data can arrive later.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            // Only rows that fit the 1080×4000 layout are searched. If several match, the last one
            // wins.
            for (int i = 0; i < list.getChildCount(); i++)
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** The showing dialog with the given message, once there is one. */
    protected Dialog dialog(String text) {
        Dialog[] found = new Dialog[1];
        try {
            waitFor(() -> {
                for (Dialog d : ShadowDialog.getShownDialogs())
                    if (d.isShowing() && d.findViewById(R.id.txt) != null
                            && text.equals(((TextView) d.findViewById(R.id.txt)).getText().toString())) found[0] = d;
                return found[0] != null;
            });
        } catch (AssertionError e) {
            // On a timeout the error lists the latest dialog's texts, to show what was showing
            // instead.
            Dialog shown = ShadowDialog.getLatestDialog();
            throw new AssertionError("no dialog \"" + text + "\"; latest: " + (shown == null ? null : texts(shown.getWindow().getDecorView())));
        }
        return found[0];
    }

    protected static void ok(Dialog dialog) {
        dialog.findViewById(R.id.txt_okay).performClick();
    }

    /** The dashboard's Install & Open tile, with the install service the screen starts running. */
    protected ActivityController<OpenInstallActivity> offersScreen(MainActivity main) {
        main.findViewById(R.id.install_open_layout).performClick();
        ActivityController<OpenInstallActivity> offers = open(main, OpenInstallActivity.class);
        // The service the offers screen started runs only once it is created here.
        runInstallService(offers.get());
        return offers;
    }

    /** Taps Open on the row of an installed app and OK on the prompt, which launches the app. */
    protected ActivityController<OpenAppActivity> openFromList(ActivityController<OpenInstallActivity> offers, String rowText, String prompt) {
        row(offers.get().findViewById(R.id.recycler_view), rowText).findViewById(R.id.open_button).performClick();
        ActivityController<OpenAppActivity> opening = open(offers.get(), OpenAppActivity.class);
        ok(dialog(prompt));
        return opening;
    }

    /** Dashboard → Cool offer → Step Counter: the day's card opens the app, and coming back after the time asked claims the day. */
    protected ActivityController<CoolActivity> keepAppForADay(String mobile) throws Exception {
        install("com.example.steps");
        MainActivity main = dashboard(mobile);
        main.findViewById(R.id.cool_offer_layout).performClick();
        ActivityController<CoolActivity> cool = open(main, CoolActivity.class);
        row(cool.get().findViewById(R.id.recycler_view), "Step Counter").performClick();
        ActivityController<CoolOfferDetails> details = open(cool.get(), CoolOfferDetails.class);
        TextView day1 = details.get().findViewById(R.id.d1_status);
        waitFor(() -> day1.getText().toString().equals(app.getString(R.string.inprocess)));
        details.get().findViewById(R.id.d1_layout).performClick();
        // "mmm" in the prompt is replaced by the offer's coins, here 500.
        ok(dialog(app.getString(R.string.open_msg).replace("mmm", "500")));
        // OK on the prompt launches the offer's app.
        assertEquals("com.example.steps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // 31 s of looper time away; on return the screen credits day 1.
        stayAway(details, 31_000);
        ok(dialog("30 coins added for day 1."));
        waitFor(() -> day1.getText().toString().equals(app.getString(R.string.successC)));
        // Closes the details screen; the caller gets the Cool screen back.
        details.pause().stop().destroy();
        return cool;
    }

    /** Coins the server credited to the user for the action. */
    protected int credited(String mobile, int actionType) {
        int sum = 0;
        // Adds every ledger entry of the action type, so repeated credits add up. The result is 0
        // when there are none.
        for (Account.Entry e : server.account(mobile).ledger) if (e.actionType == actionType) sum += e.coins;
        return sum;
    }
}
