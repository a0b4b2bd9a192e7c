/*
 * Tests the ad rooms reached from the start page. The list must show two rows built from server
 * data: a contact row and a blog banner with its link. The banner image URL must be requested
 * through the media helper, and tapping the second row's image opens that link in an ACTION_VIEW
 * intent.
 */
package com.pelvatec.giftcards.d.adroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.StartPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class AdRoomsActivityTest extends AppTestBase {
    @Test
    public void opensABannersPage() {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        start.findViewById(R.id.ad_layout).performClick();
        AdRoomsActivity rooms = follow(start, AdRoomsActivity.class);
        RecyclerView rows = rooms.findViewById(R.id.rv_adrooms);
        // Polls because the rows arrive after the screen is set up.
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).containsAll(Arrays.asList("Advertise with us", "Advertise here. Contact us.",
                "Gift Cards blog", "http://127.0.0.1/blog.html")));
        // The banner image is loaded separately from the row texts, so the test waits until media
        // records the request.
        waitFor(() -> media.requested().contains("http://media.example/banners/blog.png"));

        // The second row is the banner row, and its image view is the click target for opening the
        // link.
        rows.getChildAt(1).findViewById(R.id.iv_ads_img).performClick();
        Intent page = shadowOf(rooms).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1/blog.html", page.getDataString());
    }
}
