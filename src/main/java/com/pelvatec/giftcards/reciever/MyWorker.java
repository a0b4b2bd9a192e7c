package com.pelvatec.giftcards.reciever;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.service.NotifyService;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.NotificationUtils;

/**
 * The periodic job ScheduleService enqueues: each run tries to start NotifyService (which keeps
 * InstallService running), and once four hours have passed since last_timing_ck it posts the "open
 * offer available" notification that leads to the offers screen.
 */
public class MyWorker extends Worker {

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        try {
            context.startService(new Intent(context, NotifyService.class));
        } catch (IllegalStateException ignored) {
            // Background service starts are not allowed while the app is in the background.
        }
        SharedPreferences preferences = context.getSharedPreferences(Common.pref_name, Context.MODE_PRIVATE);
        long last_timing_ck = preferences.getLong("last_timing_ck", 0);
        // This fires only once last_timing_ck has been set (0 means never) and at least 4 hours
        // have passed, that is 1000*60*60*4 = 14,400,000 ms, which fits in an int. Nothing here
        // moves last_timing_ck, so each later run posts the notification again.
        if (last_timing_ck != 0L && (System.currentTimeMillis() - last_timing_ck) >= (1000 * 60 * 60 * 4)) {
            new NotificationUtils(context).showNotificationMessage(context.getString(R.string.app_name),
                    context.getString(R.string.open_offer_available), 2);
        }
        // Success is returned even when the service could not start, so the periodic job keeps its
        // schedule instead of retrying.
        return Result.success();
    }
}
