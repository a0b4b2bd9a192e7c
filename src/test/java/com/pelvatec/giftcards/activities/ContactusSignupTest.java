/*
 * Reaches the sign-up contact form through a refused sign-up and checks the ticket it sends. The
 * refusal comes from registering a number under one device key and then signing it up again from a
 * device whose ANDROID_ID differs. The form then sends the typed number, the email from the
 * preferences and the device's ANDROID_ID with the query.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvatec.giftcards.AppTestBase;
import com.pelvatec.giftcards.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ContactusSignupTest extends AppTestBase {

    /** Sign-up of a number registered on another device: the refusal's CONTACT US opens the form. */
    private ContactusSignup fromSignUpRefusal() throws Exception {
        // signedIn registers 9000000001 with the number itself as its device key, so the later
        // sign-up from this ANDROID_ID comes from another device.
        signedIn("9000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f00d2c3b4a697");
        // Clearing the preferences but keeping gmailDone, name and email leaves the app as it is
        // after Google sign-in and before sign-up; the ticket's email comes from here.
        prefs().edit().clear().putBoolean("gmailDone", true).putString("name", "Asha Rao")
                .putString("email", "asha@example.com").commit();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.user_mobile)).setText("9000000001");
        signUp.findViewById(R.id.signup_button).performClick();
        // The first dialog asks to confirm the number; OK sends the sign-up, and the wait ends
        // when the refusal dialog replaces it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_okay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("This mobile number is already registered on another device.", text(refusal, R.id.txt));
        // On the refusal dialog, the txt_cancle button is the one that opens the contact form.
        refusal.findViewById(R.id.txt_cancle).performClick();
        return follow(signUp, ContactusSignup.class);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Returns the dialog that is latest right after the click: for a refusal by the screen that is
     * the message itself, and for a sent query it is the dialog to wait past.
     */
    private static Dialog submit(ContactusSignup screen, int subject, String query) {
        ((Spinner) screen.findViewById(R.id.spinner1)).setSelection(subject);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.query_edittext)).setText(query);
        screen.findViewById(R.id.submit_button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sendsTheQueryWithTheDeviceOfTheRefusedSignUp() throws Exception {
        ContactusSignup screen = fromSignUpRefusal();
        Dialog before = submit(screen, 8, "I changed my phone");
        waitFor(() -> ShadowDialog.getLatestDialog() != before);

        assertEquals("Your query has been received successfully. We will reply you in 24 hours.", text(ShadowDialog.getLatestDialog(), R.id.txt));
        JSONObject ticket = server.tickets().get(0);
        assertEquals("By mistake my account blocked", ticket.getString("subject"));
        // The server receives the query with "DR" in front of the typed text; subject index 8 is
        // stored as "By mistake my account blocked".
        assertEquals("DRI changed my phone", ticket.getString("message"));
        assertEquals("9000000001", ticket.getString("mobileNumber"));
        assertEquals("asha@example.com", ticket.getString("email"));
        assertEquals("5e1f00d2c3b4a697", ticket.getString("androidKey"));
    }

    @Test
    public void asksForASubjectAndAQuery() throws Exception {
        ContactusSignup screen = fromSignUpRefusal();
        assertEquals(screen.getString(R.string.coomon_enter_query), text(submit(screen, 0, "Help"), R.id.txt));
        assertEquals(screen.getString(R.string.coomon_enter_query), text(submit(screen, 8, " "), R.id.txt));
        // Neither a missing subject nor a blank query sends a ticket.
        assertTrue(server.tickets().isEmpty());
    }
}
