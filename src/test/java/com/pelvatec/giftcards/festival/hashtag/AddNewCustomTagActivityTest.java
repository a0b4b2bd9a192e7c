/*
 * Checks the custom-set form's validation: an empty title and then an empty tag text are each
 * refused with a toast, and nothing is saved. Once both are filled in, one row is written to the
 * tag database.
 */
package com.pelvatec.giftcards.festival.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class AddNewCustomTagActivityTest extends HashtagTestBase {
    /** The form as CustomTagActivity's add button opens it, on a tag database the helper made itself. */
    @Test
    public void aSetNeedsATitleAndTags() {
        // The earlier app start stores the settings that the form's screen reads.
        startedBefore();
        AddNewCustomTagActivity add = Robolectric.buildActivity(AddNewCustomTagActivity.class,
                new Intent(app, AddNewCustomTagActivity.class).putExtra("istruedata", true)).setup().get();
        add.findViewById(R.id.addButton).performClick();
        assertEquals("Title can't be empty!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.title_edittext)).setText("Food");
        add.findViewById(R.id.addButton).performClick();
        assertEquals("Put atleast one tag!", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the form open and write nothing.
        assertFalse(add.isFinishing());
        assertTrue(customSets().isEmpty());

        ((EditText) add.findViewById(R.id.text_edittext)).setText("#yummy");
        add.findViewById(R.id.addButton).performClick();
        // With a title and a tag filled in, the set is saved as exactly one row.
        assertEquals(Collections.singletonList("Food: #yummy"), customSets());
    }
}
