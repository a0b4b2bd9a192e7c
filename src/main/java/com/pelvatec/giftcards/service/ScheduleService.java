/*
 * A one-shot started service. It stamps "last_timing_ck" with the current time, then registers a
 * unique periodic WorkManager job that runs MyWorker about every 15 minutes while the battery is
 * not low, and finally stops itself. START_NOT_STICKY means it runs again only when something
 * starts it.
 */
package com.pelvatec.giftcards.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.pelvatec.giftcards.reciever.MyWorker;
import com.pelvatec.giftcards.utils.Common;

import java.util.concurrent.TimeUnit;

public class ScheduleService extends Service {
    SharedPreferences preferences;

    public ScheduleService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preferences = getSharedPreferences(Common.pref_name, MODE_PRIVATE);
        long chk_time = System.currentTimeMillis();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("last_timing_ck", chk_time);
        editor.commit();

        // WorkManager defers each run until the device reports that the battery is not low.
        Constraints constraints = new Constraints.Builder()
                .setRequiresBatteryNotLow(true)
                .build();
        // 15 minutes is WorkManager's minimum periodic interval; a shorter value would be raised
        // to it.
        PeriodicWorkRequest simpleWorkRequest2 = new PeriodicWorkRequest.Builder(MyWorker.class,15 , TimeUnit.MINUTES)
                .addTag("simple_work")
                .setConstraints(constraints)
                .build();
        // Uses unique work, so a later start of this service keeps the existing periodic request
        // tagged "simple_work" instead of adding another.
        WorkManager.getInstance().enqueueUniquePeriodicWork("simple_work",
                ExistingPeriodicWorkPolicy.KEEP, simpleWorkRequest2);

        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


}
