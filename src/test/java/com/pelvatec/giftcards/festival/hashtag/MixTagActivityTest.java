/*
 * Drives the mix-tags screen from the hashtag hub: it checks the first three category headers,
 * opens the third category's popup of tag sets, copies one set, shares another to Instagram once
 * that package is installed, and closes the popup. Each list is read only after the main looper is
 * idled, so posted work has run and the rows exist.
 */
package com.pelvatec.giftcards.festival.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class MixTagActivityTest extends HashtagTestBase {
    @Test
    public void browsesACategoryAndCopiesOrSharesItsTags() {
        HashActivity hash = openHashtags();
        hash.findViewById(R.id.cv_mixtags).performClick();
        MixTagActivity mix = follow(hash, MixTagActivity.class);
        ListView headers = mix.findViewById(R.id.mixListView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Love", "Travel", "Food"), texts(headers).subList(0, 3));

        // Position 2 is the third header, Food. The dialog it opens lists two tag sets, and row 1
        // is the one titled Food 2, whose full line must reach the clipboard.
        headers.performItemClick(headers.getChildAt(2), 2, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView tags = dialog.findViewById(R.id.popuplistview);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tags.getChildCount());
        assertEquals("Food 2", texts(tags.getChildAt(1)).get(0));
        tags.getChildAt(1).findViewById(R.id.options_copy).performClick();
        assertEquals("#food #indianfood #streetfood #desserts #sweet #cake #chocolate #healthyfood #vegan #breakfast"
                + " #foodblogger #chef #cooking #recipe #foodgasm", clipboard());
        // Instagram is installed before row 0 is shared. The share must then start an activity in
        // that package and leave the first Food set, beginning #food #foodie #instafood, on the
        // clipboard.
        install("com.instagram.android");
        tags.getChildAt(0).findViewById(R.id.options_insta).performClick();
        assertEquals("com.instagram.android", shadowOf(mix).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(clipboard().startsWith("#food #foodie #instafood"));

        // The close icon must dismiss the popup and not just hide its list.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
