/*
 * Checks the periodic open-offer check. Starting ScheduleService twice leaves one enqueued
 * simple_work job and stamps last_timing_ck. Running that job once four hours have passed posts
 * notification 333 and starts NotifyService. Opening MainActivity then cancels the job and shows a
 * dialog whose okay opens OpenInstallActivity and resets the stamp to 0.
 */
package com.pelvatec.giftcards.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.MainActivity;
import com.pelvatec.giftcards.activities.OpenInstallActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class ScheduleServiceTest extends AppTestBase {

    /** WorkManager running its work on the calling thread, in place of the host's. */
    @Before
    public void startWorkManager() {
        // WorkManager.initialize throws when an instance already exists, so forgetWorkManager is
        // called first.
        forgetWorkManager();
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).build());
    }

    private List<WorkInfo> simpleWork() throws Exception {
        return WorkManager.getInstance().getWorkInfosByTag("simple_work").get();
    }

    @Test
    public void scheduledCheckNotifiesAfterFourHoursAndTheDashboardOffersTheOpenOffers() throws Exception {
        signedIn("9876543210");
        prefs().edit().putBoolean("first_time_intl", true).putBoolean("newv2", false).commit();
        long before = System.currentTimeMillis();
        Robolectric.buildService(ScheduleService.class).create().startCommand(0, 1);
        // A second start with a new startId must still leave exactly one tagged job.
        Robolectric.buildService(ScheduleService.class).create().startCommand(0, 2); // started again
        assertEquals(1, simpleWork().size());
        long stamp = prefs().getLong("last_timing_ck", 0);
        assertTrue(before <= stamp && stamp <= System.currentTimeMillis());
        WorkInfo work = simpleWork().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());

        // four hours later (the app reads the wall clock)
        prefs().edit().putLong("last_timing_ck", stamp - Duration.ofHours(4).toMillis()).commit();
        // startWork runs the enqueued job by id at once instead of waiting for its schedule, and
        // the inline executor keeps it on this thread.
        WorkManagerImpl.getInstance(app).startWork(work.getId().toString());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getNotification(333) != null);
        assertEquals(app.getString(R.string.open_offer_available),
                shadowOf(shadowOf(manager).getNotification(333)).getContentText().toString());
        assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TextView) main.findViewById(R.id.coinsTextview)).getText().toString().contains(" "));
        // Opening the dashboard must cancel the scheduled job.
        assertEquals(WorkInfo.State.CANCELLED, simpleWork().get(0).getState());
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_okay).performClick();
        assertEquals(OpenInstallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Reading with a default of -1 tells a stored 0 from a missing key, so the stamp must
        // really have been written back as 0.
        assertEquals(0, prefs().getLong("last_timing_ck", -1));
    }
}
