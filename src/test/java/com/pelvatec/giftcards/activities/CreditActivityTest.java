package com.pelvatec.giftcards.activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Credits three actions on the server and checks that the credit history lists them newest first,
 * each with its action label and coins.
 */
public class CreditActivityTest extends EarnScreensTestBase {

    @Test
    public void listsEachCreditWithItsActionLabel() throws Exception {
        MainActivity main = dashboard("9876500031");
        // Action codes 5, 4 and 12 show as Spin, Find Differene and Rating bonus.
        server.credit("9876500031", 5, 9);
        server.credit("9876500031", 4, 50);
        server.credit("9876500031", 12, 100);

        CreditActivity credit = open(main, R.id.credithistory_layout, CreditActivity.class);
        RecyclerView list = credit.findViewById(R.id.recycler_view);
        // The adapter holds four items while the test reads the first three laid-out rows; waiting
        // on both keeps the reads from running before layout.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 3);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.type)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.coins)).getText());
        }
        assertEquals(Arrays.asList(": Rating bonus : 100", ": Find Differene : 50", ": Spin : 9"), rows);
    }
}
