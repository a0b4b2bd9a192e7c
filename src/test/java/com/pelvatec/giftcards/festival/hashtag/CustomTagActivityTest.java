package com.pelvatec.giftcards.festival.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/**
 * Covers a custom hashtag set's whole life: it is added through the form, listed, copied, shared
 * and then deleted from its read-only view. A controller drives the list screen's lifecycle, so
 * that the list is reloaded when it comes back after the form.
 */
public class CustomTagActivityTest extends HashtagTestBase {
    @Test
    public void addsListsCopiesSharesAndDeletesACustomSet() {
        HashActivity hash = openHashtags();
        hash.findViewById(R.id.cv_customtag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is built by hand into a controller, so the list's lifecycle can be
        // driven below.
        ActivityController<CustomTagActivity> controller =
                Robolectric.buildActivity(CustomTagActivity.class, shadowOf(hash).getNextStartedActivity()).setup();
        CustomTagActivity custom = controller.get();
        ListView list = custom.findViewById(R.id.customListView);
        // The empty-state view shows while no set is saved.
        assertEquals(View.VISIBLE, custom.findViewById(R.id.error_dialog).getVisibility());

        custom.findViewById(R.id.iv_add).performClick();
        AddNewCustomTagActivity add = follow(custom, AddNewCustomTagActivity.class);
        // Pausing and stopping the list matches it going under the form; the later restart and
        // resume bring it back to the front.
        controller.pause().stop();
        ((EditText) add.findViewById(R.id.title_edittext)).setText("Goa trip");
        ((EditText) add.findViewById(R.id.text_edittext)).setText("#goa #beach #sunset");
        add.findViewById(R.id.addButton).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Collections.singletonList("Goa trip: #goa #beach #sunset"), customSets());
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After coming back, the first row shows the new set's title and tags.
        assertEquals(Arrays.asList("Goa trip", "#goa #beach #sunset"), texts(list.getChildAt(0)));

        list.getChildAt(0).findViewById(R.id.options_copy).performClick();
        assertEquals("#goa #beach #sunset", clipboard());
        // Registering the package with a launcher activity lets the share button find it, and the
        // started intent must target that package.
        install("com.facebook.katana");
        list.getChildAt(0).findViewById(R.id.options_fb).performClick();
        assertEquals("com.facebook.katana", shadowOf(custom).getNextStartedActivity().getComponent().getPackageName());

        list.performItemClick(list.getChildAt(0), 0, 0);
        AddNewCustomTagActivity view = follow(custom, AddNewCustomTagActivity.class);
        controller.pause().stop();
        // When opened from a row, the form shows the set read-only with the title disabled, and it
        // offers delete.
        assertFalse(view.findViewById(R.id.title_edittext).isEnabled());
        view.findViewById(R.id.iv_delete).performClick();
        assertEquals("Delete HashTag", ShadowToast.getTextOfLatestToast());
        assertTrue(customSets().isEmpty());
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After deletion and return, the list has no rows and the empty-state view is shown again.
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, custom.findViewById(R.id.error_dialog).getVisibility());
    }
}
