package com.pelvatec.giftcards.d.story;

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

/**
 * Tests the story list reached from the start page. Two stories must appear with titles and a
 * date. Tapping the first opens StoryActivity with its title, date and text, and its poster is
 * requested through the media helper.
 */
public class StoryListActivityTest extends AppTestBase {
    @Test
    public void readsAStoryFromTheHub() {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        start.findViewById(R.id.story_layout).performClick();
        StoryListActivity list = follow(start, StoryListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_story);
        // Polls because the stories arrive after the list screen is set up.
        waitFor(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).containsAll(Arrays.asList("The Thirsty Crow", "The Lion and the Mouse", "12 Nov 2018")));

        // The first row is the story checked below.
        rows.getChildAt(0).performClick();
        StoryActivity story = follow(list, StoryActivity.class);
        assertEquals(Arrays.asList("The Thirsty Crow", "12 Nov 2018",
                "A crow found a pot with little water and dropped pebbles into it until the water rose."),
                texts((View) story.findViewById(R.id.story_title).getParent()));
        // The poster loads separately from the text, so the test waits until media records its
        // URL.
        waitFor(() -> media.requested().contains("http://media.example/posters/crow.jpg"));
    }
}
