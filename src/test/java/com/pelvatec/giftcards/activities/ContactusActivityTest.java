/*
 * Sends a support query from the dashboard's contact tile and checks the ticket the server stores,
 * including the user's regId. Blank queries and subject index 0 are refused before any request.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.pelvatec.giftcards.R;

import org.json.JSONObject;
import org.junit.Test;

public class ContactusActivityTest extends DashboardTestBase {

    private ContactusActivity open() throws Exception {
        signedIn("9876500001");
        return fromDashboard(R.id.contactus_layout, ContactusActivity.class);
    }

    /**
     * Idling the main looper after the selection lets the spinner's selection callback run before
     * the query is typed and submitted.
     */
    private void send(ContactusActivity contact, int subject, String query) {
        ((Spinner) contact.findViewById(R.id.spinner1)).setSelection(subject);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) contact.findViewById(R.id.query_edittext)).setText(query);
        contact.findViewById(R.id.submit_button).performClick();
        waitFor(() -> !contact.wait);
    }

    @Test
    public void sendsAQuery() throws Exception {
        ContactusActivity contact = open();
        // Subject index 4 is stored on the ticket as "Not able to withdraw money".
        send(contact, 4, "My Paytm redeem is still pending.");
        assertTrue(dialogTexts().contains("Your query has been received successfully. We will reply you in 24 hours."));
        JSONObject ticket = server.tickets().get(0);
        assertEquals("Not able to withdraw money", ticket.getString("subject"));
        assertEquals("My Paytm redeem is still pending.", ticket.getString("message"));
        assertEquals(server.account("9876500001").regId, ticket.getInt("regId"));
    }

    @Test
    public void anEmptyQueryOrNoSubjectIsNotSent() throws Exception {
        ContactusActivity contact = open();
        send(contact, 4, " ");
        assertTrue(dialogTexts().contains(contact.getString(R.string.coomon_enter_query)));
        // Index 0 is not accepted as a subject, so the same message appears and no ticket is
        // created.
        send(contact, 0, "Where are my coins?");
        assertTrue(dialogTexts().contains(contact.getString(R.string.coomon_enter_query)));
        assertTrue(server.tickets().isEmpty());
    }
}
