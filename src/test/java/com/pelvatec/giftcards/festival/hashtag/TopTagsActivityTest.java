/*
 * Walks the top-tags flow end to end. Picking grid cells builds a tag line, and copying it opens
 * the edit screen with that line. Each share either falls back to the Play Store page or starts
 * the installed app. The line is saved as a custom set named Weekend, and the hub's custom-tags
 * list then shows it. The hub activity stays alive throughout, so its cards can still be clicked
 * at the end.
 */
package com.pelvatec.giftcards.festival.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class TopTagsActivityTest extends HashtagTestBase {
    @Test
    public void picksTopTagsCopiesSharesAndSavesThemAsACustomSet() {
        HashActivity hash = openHashtags();
        hash.findViewById(R.id.cv_toptag).performClick();
        TopTagsActivity top = follow(hash, TopTagsActivity.class);
        GridView grid = top.findViewById(R.id.gridview);
        shadowOf(Looper.getMainLooper()).idle();
        // Three distinct cells are clicked but only two tags are expected, so the second click on
        // cell 4 must take its tag back. Cells 0 and 2 then give #love and #picoftheday, in click
        // order.
        for (int position : new int[]{0, 4, 2, 4}) {
            grid.performItemClick(grid.getChildAt(position), position, position);
        }
        assertEquals("#love #picoftheday", ((TextView) top.findViewById(R.id.txttag)).getText().toString());
        top.findViewById(R.id.iv_copy).performClick();
        EditTopTagActivity edit = follow(top, EditTopTagActivity.class);
        assertEquals("#love #picoftheday", clipboard());
        TextView panel = edit.findViewById(R.id.tx_main_panel);
        assertEquals("#love #picoftheday", panel.getText().toString());
        // Instagram is not installed at this point. The share must therefore toast and open the
        // Play Store listing for com.instagram.android instead of the app.
        click(panel.getRootView(), "Instagram");
        assertEquals("Download the Instagram First!", ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(edit).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.instagram.android", store.getDataString());
        // With WhatsApp installed, the share starts that package and leaves the selected line on
        // the clipboard.
        install("com.whatsapp");
        click(panel.getRootView(), "WhatsApp");
        assertEquals("com.whatsapp", shadowOf(edit).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("#love #picoftheday", clipboard());

        // Add to custom tags hands the current line to the add screen's text field. Only the title
        // is typed here, and saving must finish the screen and store exactly one set.
        click(panel.getRootView(), "Add to custom tags");
        AddNewCustomTagActivity add = follow(edit, AddNewCustomTagActivity.class);
        assertEquals("#love #picoftheday", ((EditText) add.findViewById(R.id.text_edittext)).getText().toString());
        ((EditText) add.findViewById(R.id.title_edittext)).setText("Weekend");
        add.findViewById(R.id.addButton).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Collections.singletonList("Weekend: #love #picoftheday"), customSets());

        // After the empty-list option, Copy only warns by toast, which shows the panel is left
        // with no tags to copy.
        edit.findViewById(R.id.main_menu_options_empty_list).performClick();
        click(panel.getRootView(), "Copy");
        assertEquals("First select some Tags", ShadowToast.getTextOfLatestToast());

        hash.findViewById(R.id.cv_customtag).performClick();
        CustomTagActivity custom = follow(hash, CustomTagActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The custom list must show both the saved title and its tag line, proving the set was
        // stored where that screen reads.
        assertTrue(texts(custom.findViewById(R.id.customListView)).containsAll(Arrays.asList("Weekend", "#love #picoftheday")));
    }
}
