/*
 * Covers the redeem-history screen. A Paytm request placed through the withdrawal flow appears as
 * one row with its type, amount, coins and status. Tapping the status shows the new value after
 * the server changes it. With no requests, a no-record dialog appears, and its OK closes the
 * screen.
 */
package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RedeemActivityTest extends RedeemTestBase {

    @Test
    public void listsTheRedeemRequestsAndChecksARowsStatus() throws Exception {
        MainActivity main = dashboard(20000);
        // The withdrawal tile and the history tile both pass the rewarded-video gate, so each one
        // is opened with throughVideo.
        WithdrawalActivity withdrawal = throughVideo(main, R.id.withdraw_layout, WithdrawalActivity.class);
        PayTmActivity paytm = choose(withdrawal, R.id.paytm_text_one, PayTmActivity.class);
        paytm.findViewById(R.id.paytm_button).performClick();
        waitFor(() -> server.redeems().size() == 1);

        RedeemActivity history = throughVideo(main, R.id.debithistory_layout, RedeemActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_redeem);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Paytm", text(row, R.id.type));
        // The first Paytm choice appears as an amount of 10 for 10000 coins.
        assertEquals("Amount: 10", text(row, R.id.amount));
        assertEquals("Coins: 10000", text(row, R.id.coins));
        assertEquals("Status: Pending", text(row, R.id.status));

        // After the server status is set to 1, tapping the status again brings the row's text to
        // "Status: Success".
        server.setRedeemStatus(server.redeems().get(0).getInt("Id"), 1);
        row.findViewById(R.id.status).performClick();
        waitFor(() -> text(row, R.id.status).equals("Status: Success"));
    }

    @Test
    public void noRequestsYetShowsNoRecordAndCloses() throws Exception {
        // dashboard(0) credits no coins and places no requests, so the history starts empty.
        RedeemActivity history = throughVideo(dashboard(0), R.id.debithistory_layout, RedeemActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().equals("No record found.."));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_okay).performClick();
        assertTrue(history.isFinishing());
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
