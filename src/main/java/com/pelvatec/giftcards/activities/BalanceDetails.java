/*
 * Reads earning counters stored as ints in the app's private SharedPreferences, derives an
 * available balance from them and writes the results into a fixed screen of TextViews. onCreate
 * must call initView before any setText, because the TextView fields are only assigned there. The
 * coin suffix and the note text depend on the stored language_index: 2 selects the H-prefixed
 * string resources, and any other value selects the plain ones, including the default 1 used when
 * the key is absent. Nothing is written back to the preferences.
 */
package com.pelvatec.giftcards.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Common;

public class BalanceDetails extends AppCompatActivity {

    /**
     * Row containers bound in initView; onCreate reads none of them, so they only hold references
     * to the inflated layout.
     */
    private LinearLayout mainScrollLayout,
            oldBalanceLayout,  oldBalanceLeftlayout
            , oldBalanceRightlayout, oldBalanceBottomlayout,
            newBalanceLayout,  newBalanceLeftlayout
            , newBalanceRightlayout, newBalanceBottomlayout,
            bottomLayout,  redeemLayout, availableLayout;

    /**
     * onCreate writes only the value labels and note; the title labels keep whatever text the
     * layout gives them.
     */
    private TextView
            oldSelfEraning,
            oldEarningTitle,
            oldReferralEraning,
            oldBonus,
            newEarningTitle,
            newSelfEraning,
            newSelfEraningTitle,
            newReferralEraning,
            newBonus,
            redeem,
            available,
            oldSelfEraningTitle,
            oldReferralEraningTitle,
            oldBonusTitle,
            newReferralEraningTitle,
            newBonusTitle,
            redeemTitla,
            availableTitla,
            note;

    /**
     * Same preference file name that BankDetailsActivity reads through Common.pref_name, so both
     * screens see the same stored values.
     */
    String pref_name = Common.pref_name;

    SharedPreferences sharedPreferences;
    AppCompatActivity activity;

    /**
     * Localized redeem note picked in the language branch and shown in the note view.
     */
    String noteDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_details);

        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        activity = this;

        // Must run before the setText calls below, or every label field is still null.
        initView();


        // A missing key reads as 0, so with no stored values every label shows 0 followed by the
        // suffix.
        int balance = sharedPreferences.getInt("balance", 0);
        int bonus = sharedPreferences.getInt("bonus", 0);
        int redeemValue = sharedPreferences.getInt("redeem", 0);
        int referralValue = sharedPreferences.getInt("referral", 0);
        int invalidBalance = sharedPreferences.getInt("invalidBalance", 0);

        int selfEraning = sharedPreferences.getInt("selfEarning", 0);
        int newBonus = sharedPreferences.getInt("newBonus", 0);
        int newReferral = sharedPreferences.getInt("newReferral", 0);

        // Example: balance 500, bonus 100 and referral 50 give previous_eranings 650;
        // invalidBalance 20 and redeem 200 give a deduction of 220, so old_availableBalance is
        // 430.
        int previous_eranings = balance + bonus + referralValue;
        int deduction = invalidBalance + redeemValue;

        int old_availableBalance = previous_eranings - deduction;

        // Equals old_availableBalance plus the three new counters; with the numbers above and
        // selfEarning 30, newBonus 10, newReferral 5, this is 430 + 45 = 475. The sums use plain
        // int arithmetic, so a negative result is shown as is.
        int new_availableBalance = selfEraning + newBonus + newReferral + balance + bonus + referralValue - redeemValue - invalidBalance;

        String line1;
        String line2;
        String line3;

        String line4;
        String line5;
        String line6;

        String line7 ;
        String line8 ;
        String line9 = null;

        // The final else repeats the index-1 strings, so an unknown index falls back to the plain
        // resources.
        if (sharedPreferences.getInt("language_index", 1) == 1) {

            // Each value label is the number, a space, then the localized coin suffix, e.g. 500
            // becomes "500" + " " + suffix.
            line1 = balance + " " + getString(R.string.scoins);
            line2 = referralValue + " " + getString(R.string.scoins);
            line3 = bonus + " " + getString(R.string.scoins);

            line4 = selfEraning + " " + getString(R.string.scoins);
            line5 = newReferral + " " + getString(R.string.scoins);
            line6 = newBonus + " " + getString(R.string.scoins);

            line7 = redeemValue + " " + getString(R.string.scoins);
            line8 = "<b>" + getString(R.string.Balance) + old_availableBalance + "</b>";
            line9 = new_availableBalance + " " + getString(R.string.scoins);

            noteDesc = getString(R.string.noteRedeem);


        } else if (sharedPreferences.getInt("language_index", 1) == 2) {

            // Index 2 uses the H-prefixed resources; the numbers are formatted the same way as in
            // the other branches.
            line1 = balance + " " + getString(R.string.Hscoins);
            line2 = referralValue + " " + getString(R.string.Hscoins);
            line3 = bonus + " " + getString(R.string.Hscoins);

            line4 = selfEraning + " " + getString(R.string.Hscoins);
            line5 = newReferral + " " + getString(R.string.Hscoins);
            line6 = newBonus + " " + getString(R.string.Hscoins);

            line7 = redeemValue + " " + getString(R.string.Hscoins);
            line8 = "<b>" + getString(R.string.HBalance) + old_availableBalance + "</b>";
            line9 = new_availableBalance + " " + getString(R.string.Hscoins);

            noteDesc = getString(R.string.HnoteRedeem);

        } else {

            line1 = balance + " " + getString(R.string.scoins);
            line2 = referralValue + " " + getString(R.string.scoins);
            line3 = bonus + " " + getString(R.string.scoins);

            line4 = selfEraning + " " + getString(R.string.scoins);
            line5 = newReferral + " " + getString(R.string.scoins);
            line6 = newBonus + " " + getString(R.string.scoins);

            line7 = redeemValue + " " + getString(R.string.scoins);
            line8 = "<b>" + getString(R.string.Balance) + old_availableBalance + "</b>";
            line9 = new_availableBalance + " " + getString(R.string.scoins);

            noteDesc = getString(R.string.noteRedeem);

        }

        // old* labels get the stored base counters, while the new* labels get the additional
        // counters.
        oldSelfEraning.setText(line1);
        oldReferralEraning.setText(line2);
        oldBonus.setText(line3);

        newSelfEraning.setText(line4);
        newReferralEraning.setText(line5);
        // The this. prefix is required because the local int newBonus shadows the TextView field
        // of the same name.
        this.newBonus.setText(line6);

        redeem.setText(line7);
        // The available label shows new_availableBalance, the total that includes the new
        // counters.
        available.setText(line9);

        note.setText(noteDesc);
    }

    /**
     * Binds each field to its view in activity_balance_details by id; if an id is not in that
     * layout, the field stays null and the matching setText in onCreate throws
     * NullPointerException.
     */
    private void initView() {

        note = (TextView) findViewById(R.id.note);

        mainScrollLayout = (LinearLayout) findViewById(R.id.main_scroll_layout);

        oldBalanceLayout = (LinearLayout) findViewById(R.id.old_balance_layout);
        oldEarningTitle = (TextView) findViewById(R.id.oldEarningTitle);
        oldBalanceLeftlayout = (LinearLayout) findViewById(R.id.old_balance_leftlayout);
        oldSelfEraningTitle = (TextView) findViewById(R.id.oldSelfEraningTitle);
        oldSelfEraning = (TextView) findViewById(R.id.oldSelfEraning);
        oldBalanceRightlayout = (LinearLayout) findViewById(R.id.old_balance_rightlayout);
        oldReferralEraningTitle = (TextView) findViewById(R.id.oldReferralEraningTitle);
        oldReferralEraning = (TextView) findViewById(R.id.oldReferralEraning);
        oldBalanceBottomlayout = (LinearLayout) findViewById(R.id.old_balance_bottomlayout);
        oldBonusTitle = (TextView) findViewById(R.id.oldBonusTitle);
        oldBonus = (TextView) findViewById(R.id.oldBonus);

        newBalanceLayout = (LinearLayout) findViewById(R.id.new_balance_layout);
        newEarningTitle = (TextView) findViewById(R.id.newEarningTitle);
        newBalanceLeftlayout = (LinearLayout) findViewById(R.id.new_balance_leftlayout);
        newSelfEraningTitle = (TextView) findViewById(R.id.newSelfEraningTitle);
        newSelfEraning = (TextView) findViewById(R.id.newSelfEraning);
        newBalanceRightlayout = (LinearLayout) findViewById(R.id.new_balance_rightlayout);
        newReferralEraningTitle = (TextView) findViewById(R.id.newReferralEraningTitle);
        newReferralEraning = (TextView) findViewById(R.id.newReferralEraning);
        newBalanceBottomlayout = (LinearLayout) findViewById(R.id.new_balance_bottomlayout);
        newBonusTitle = (TextView) findViewById(R.id.newBonusTitle);
        newBonus = (TextView) findViewById(R.id.newBonus);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        redeemLayout = (LinearLayout) findViewById(R.id.redeem_layout);
        redeemTitla = (TextView) findViewById(R.id.redeemTitla);
        redeem = (TextView) findViewById(R.id.redeem);

        availableLayout = (LinearLayout) findViewById(R.id.available_layout);
        availableTitla = (TextView) findViewById(R.id.availableTitla);
        available = (TextView) findViewById(R.id.available);


    }


}
