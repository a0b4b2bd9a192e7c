/*
 * Tests the news feed reached from the start page. The list must show two items with titles and a
 * date. Tapping the second item opens NewsActivity with its title, date and body, and its poster
 * image is requested through the media helper.
 */
package com.pelvatec.giftcards.d.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.StartPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class NewsListActivityTest extends AppTestBase {
    @Test
    public void readsANewsItemFromTheHub() {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        start.findViewById(R.id.news_layout).performClick();
        NewsListActivity list = follow(start, NewsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_news);
        // Polls because the items arrive after the list screen is set up.
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).containsAll(Arrays.asList("New spin wheel", "Faster Paytm payments", "22 Nov 2018")));

        // The second row is the item checked below.
        rows.getChildAt(1).performClick();
        NewsActivity news = follow(list, NewsActivity.class);
        assertEquals(Arrays.asList("Faster Paytm payments", "22 Nov 2018", "Paytm redeem requests are now paid within a week."),
                texts((View) news.findViewById(R.id.tv_title).getParent()));
        waitFor(() -> media.requested().contains("http://media.example/posters/paytm.jpg"));
    }
}
