/*
 * Tests the thirty-day video offer. One collection of offer 301 is posted straight to the API
 * while the server clock is a day back, so it counts as yesterday's day 1. VideoActivity should
 * then list day 1 as Success, day 2 as Open and days 3 to 5 as Pending. CoolOfferDetails opens the
 * partner package for day 2 and credits it after the user stays away. When the video list is
 * restarted, day 2 must show Success.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.retrofit.ApiUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoActivityTest extends EarningTestBase {
    /**
     * One day in milliseconds: 24 × 3,600,000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600_000L;
    private static final String MOBILE = "9876500011";

    @Test
    public void listsTheUsersVideoDaysAndCreditsTodaysDay() throws Exception {
        install("com.example.cricket");
        MainActivity main = dashboard(MOBILE);
        // Yesterday the user collected day 1 of "Cricket Clips".
        server.advanceTime(-DAY);
        // Calls thirtyDaycoins with the stored regId and uniqueId for offer 301 and the installed
        // package. The call runs between the two clock shifts, so the server dates it a day before
        // "now".
        ApiUtils.getAPIService(app).thirtyDaycoins(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject().put("regId", prefs().getInt("regId", 0)).put("uniqueId", prefs().getString("uniqueId", ""))
                        .put("offerId", 301).put("package", "com.example.cricket").toString())).execute();
        server.advanceTime(DAY);

        main.findViewById(R.id.watch_video_layout).performClick();
        ActivityController<VideoActivity> video = open(main, VideoActivity.class);
        RecyclerView list = video.get().findViewById(R.id.recycler_view);
        View cricket = row(list, "Cricket Clips");
        // The row's texts in view order: the title, the open button, then one "day\nstatus" label
        // for each of days 1 to 5.
        assertEquals(Arrays.asList("Cricket Clips", "Open", "1\nSuccess", "2\nOpen", "3\nPending", "4\nPending", "5\nPending"),
                texts(cricket));

        cricket.findViewById(R.id.open_button).performClick();
        ActivityController<CoolOfferDetails> details = open(video.get(), CoolOfferDetails.class);
        TextView day2 = details.get().findViewById(R.id.d2_status);
        waitFor(() -> day2.getText().toString().equals(app.getString(R.string.inprocess)));
        details.get().findViewById(R.id.d2_layout).performClick();
        // The open_msg string has its "mmm" placeholder replaced by 500 before the dialog is
        // matched by its text.
        ok(dialog(app.getString(R.string.open_msg).replace("mmm", "500")));
        Intent watching = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.cricket", watching.getComponent().getPackageName());
        // Keeps the details screen away for 31,000 ms, after which the day 2 credit dialog is
        // expected.
        stayAway(details, 31_000);
        ok(dialog("20 coins added for day 2."));
        // After both collections, credited for this mobile with argument 2 must total 40.
        assertEquals(40, credited(MOBILE, 2));

        // Destroys the details screen and runs the video screen through restart and resume, after
        // which its list is polled until day 2 reads Success.
        details.pause().stop().destroy();
        video.pause().stop().restart().start().resume();
        waitFor(() -> texts(row(list, "Cricket Clips")).contains("2\nSuccess"));
    }
}
