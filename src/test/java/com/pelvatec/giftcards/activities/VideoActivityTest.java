package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.retrofit.ApiUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoActivityTest extends EarnScreensTestBase {
    private static final long DAY = 24 * 3600_000L;

    @Test
    public void listsTheUsersVideoDaysAndOpensTheApp() throws Exception {
        MainActivity main = dashboard("9876500011");
        // Yesterday the user collected day 1 of "Cricket Clips".
        server.advanceTime(-DAY);
        ApiUtils.getAPIService(app).thirtyDaycoins(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject().put("regId", user.getInt("regId")).put("uniqueId", user.getString("uniqueId"))
                        .put("offerId", 301).put("package", "com.example.cricket").toString())).execute();
        server.advanceTime(DAY);

        VideoActivity video = open(main, R.id.watch_video_layout, VideoActivity.class);
        RecyclerView list = video.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        View cricket = texts(list.getChildAt(0)).contains("Cricket Clips") ? list.getChildAt(0) : list.getChildAt(1);
        assertEquals(Arrays.asList("Cricket Clips", "Open", "1\nSuccess", "2\nOpen", "3\nPending", "4\nPending", "5\nPending"),
                texts(cricket));
        cricket.findViewById(R.id.open_button).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.cricket", next(video).getDataString());
    }
}
