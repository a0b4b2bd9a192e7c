/*
 * Shows a fixed screen of nine text views and a button that closes it, with the texts taken from
 * one of two string sets picked by a stored language index. onCreate sets the layout, opens the
 * preferences and finds the ad container, then calls initView. The preferences must be open before
 * initView runs, because setLanguage reads them. A banner ad is built and requested only when
 * Utils returns a banner id; otherwise its container is hidden.
 */
package com.pelvatec.giftcards.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.Utils;

public class accounttypeinfo extends BaseActivity {

    private ScrollView scrollView;
    private LinearLayout cardViewDiscripton;
    private Button visitButton;
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    private TextView t1, t2, t3, t4, t5, t6, t7, t8, t9;
    /**
     * Name of the preferences file, taken from Common; setLanguage reads the language_index key
     * from it.
     */
    String pref_name = Common.pref_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounttypeinfo);

        activity = this;

        adContainer = findViewById(R.id.adView);
        // Must come before initView, since setLanguage reads sharedPreferences and would fail on a
        // null field.
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);

        // A null banner id means no ad, so the container is set to GONE and takes no layout space
        // instead of leaving an empty gap.
        if (new Utils(activity).bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }
        initView();
    }

    /**
     * Assigned in onCreate before addBannerLoding runs; the AdView built there is added as its
     * child.
     */
    LinearLayout adContainer;
    AdView mAdView;

    /**
     * Builds the banner in code instead of the layout, so the unit id can come from Utils at run
     * time; it expects adContainer to be assigned and bId to be non-null, as onCreate checks.
     */
    public void addBannerLoding() {
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);
        //loadBanner
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("")
                        .build();
        // The request runs asynchronously; the banner fills the container only once an ad is
        // returned.
        mAdView.loadAd(adRequest);
    }

    /**
     * Runs after setContentView, so every findViewById here resolves against
     * activity_accounttypeinfo.
     */
    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        cardViewDiscripton = findViewById(R.id.card_view_discripton);
        visitButton = findViewById(R.id.visit_button);

        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);
        t5 = findViewById(R.id.t5);
        t6 = findViewById(R.id.t6);
        t7 = findViewById(R.id.t7);
        t8 = findViewById(R.id.t8);
        t9 = findViewById(R.id.t9);

        setLanguage();


        // The button only ends this activity, returning to whatever screen is below it.
        visitButton.setOnClickListener(view -> {
           finish();
        });
    }

    private void setLanguage() {
        // The default of 1 means a missing key gives the first set; 2 picks the H-prefixed
        // strings; any other value, such as 0 or 3, falls to the else branch, which repeats the
        // first set. The button text is b1 in every branch.
        if (sharedPreferences.getInt("language_index",1) == 1) {

            visitButton.setText(getString(R.string.b1));

            t1.setText(getString(R.string.t1));
            t2.setText(getString(R.string.t2));
            t3.setText(getString(R.string.t3));
            t4.setText(getString(R.string.t4));
            t5.setText(getString(R.string.t5));
            t6.setText(getString(R.string.t6));
            t7.setText(getString(R.string.t7));
            t8.setText(getString(R.string.t8));
            t9.setText(getString(R.string.t9));
        } else if(sharedPreferences.getInt("language_index",1) == 2) {

            visitButton.setText(getString(R.string.b1));

            t1.setText(getString(R.string.Ht1));
            t2.setText(getString(R.string.Ht2));
            t3.setText(getString(R.string.Ht3));
            t4.setText(getString(R.string.Ht4));
            t5.setText(getString(R.string.Ht5));
            t6.setText(getString(R.string.Ht6));
            t7.setText(getString(R.string.Ht7));
            t8.setText(getString(R.string.Ht8));
            t9.setText(getString(R.string.Ht9));
        }else{

            visitButton.setText(getString(R.string.b1));

            t1.setText(getString(R.string.t1));
            t2.setText(getString(R.string.t2));
            t3.setText(getString(R.string.t3));
            t4.setText(getString(R.string.t4));
            t5.setText(getString(R.string.t5));
            t6.setText(getString(R.string.t6));
            t7.setText(getString(R.string.t7));
            t8.setText(getString(R.string.t8));
            t9.setText(getString(R.string.t9));
        }
    }

}
