/*
 * Tests the advertiser contact form reached through the start page and ad rooms. A complete form
 * sends one inquiry, whose fields the server records, and shows a thank-you toast. A missing name
 * or a malformed email sets an error on that field, and nothing is sent and no toast appears.
 */
package com.pelvatec.giftcards.d.adroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.StartPageActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AdsContactActivityTest extends AppTestBase {

    /** The hub's ad rooms, then the contact row, as a would-be advertiser goes. */
    private AdsContactActivity openForm() {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        start.findViewById(R.id.ad_layout).performClick();
        AdRoomsActivity rooms = follow(start, AdRoomsActivity.class);
        RecyclerView rows = rooms.findViewById(R.id.rv_adrooms);
        waitFor(() -> rows.getChildCount() == 2);
        // The first ad-room row holds the contact view that opens the form.
        rows.getChildAt(0).findViewById(R.id.ll_contact).performClick();
        return follow(rooms, AdsContactActivity.class);
    }

    /**
     * Sets an EditText's text directly, so no key events or text watchers beyond setText are
     * needed.
     */
    private static void type(AdsContactActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void sendsAnInquiry() throws Exception {
        AdsContactActivity form = openForm();
        type(form, R.id.ct_name, "Asha Traders");
        type(form, R.id.ct_email, "asha@example.com");
        type(form, R.id.ct_mobile, "9876500001");
        type(form, R.id.ct_skype, "asha.traders");
        type(form, R.id.ct_country, "India");
        type(form, R.id.ct_website, "https://asha.example");
        // Submission may finish after the click, so the test polls for a toast before reading it.
        form.findViewById(R.id.signup_btn).performClick();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Thank you, our team will contact you soon.", ShadowToast.getTextOfLatestToast());
        // The server's field names differ from the form's: mobile goes to phone, skype to skypeId,
        // website to appInfo. The country value is typed but not checked.
        JSONObject inquiry = server.adsInquiries().get(0);
        assertEquals("Asha Traders", inquiry.getString("name"));
        assertEquals("asha@example.com", inquiry.getString("email"));
        assertEquals("9876500001", inquiry.getString("phone"));
        assertEquals("asha.traders", inquiry.getString("skypeId"));
        assertEquals("https://asha.example", inquiry.getString("appInfo"));
    }

    @Test
    public void needsANameAndAValidEmail() {
        AdsContactActivity form = openForm();
        form.findViewById(R.id.signup_btn).performClick();
        // With every field empty, the name error is the one checked.
        assertEquals("Please enter your name", ((EditText) form.findViewById(R.id.ct_name)).getError().toString());

        type(form, R.id.ct_name, "Asha Traders");
        // "asha@" has no domain part, so the email check rejects it even though the name is now
        // filled.
        type(form, R.id.ct_email, "asha@");
        form.findViewById(R.id.signup_btn).performClick();
        assertEquals("Please enter valid email id", ((EditText) form.findViewById(R.id.ct_email)).getError().toString());

        // Neither rejected submission may reach the server or raise a toast.
        assertTrue(server.adsInquiries().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
