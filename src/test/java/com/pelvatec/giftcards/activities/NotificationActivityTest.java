/*
 * Checks that the notifications screen lists the user's support queries, with support's reply
 * under the answered one.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.retrofit.ApiUtils;

import org.json.JSONObject;
import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NotificationActivityTest extends DashboardTestBase {

    private void ask(JSONObject user, String subject, String message) throws Exception {
        JSONObject query = new JSONObject().put("subject", subject).put("message", message)
                .put("regId", user.getInt("regId")).put("uniqueId", user.getString("uniqueId"));
        // Sends the query straight to the feedback API, identified by the user's regId and
        // uniqueId.
        ApiUtils.getAPIService(app).feedback(RequestBody.create(MediaType.parse("text/json; charset=utf-8"), query.toString())).execute();
    }

    @Test
    public void listsTheQueriesWithSupportsAnswers() throws Exception {
        JSONObject user = signedIn("9876500001");
        ask(user, "Payment not received yet", "Paytm redeem pending");
        ask(user, "Other", "How do levels work?");
        // Only the first ticket, the payment query, gets an answer.
        server.answerTicket(server.tickets().get(0).getInt("id"), "Your payment was sent today.");

        NotificationActivity notifications = fromDashboard(R.id.notificationb_layout, NotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.recycler_view);
        // Waits until the older query is shown as well.
        waitFor(() -> texts(list).contains("Paytm redeem pending"));
        // The later query comes first, each one shows its subject and then its message, and the
        // reply follows only the answered query.
        assertEquals(java.util.Arrays.asList("Other", "How do levels work?", "Payment not received yet", "Paytm redeem pending",
                "Your payment was sent today."), texts(list));
    }
}
