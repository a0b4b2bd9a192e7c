/*
 * Menu screen whose three cards lead to TopTagsActivity, CustomTagActivity and MixTagActivity. A
 * card click stores its choice (1, 2 or 3) in whichActivitytoStart, then either shows a loaded
 * interstitial or calls replaceScreen directly. The interstitial's close callback also calls
 * replaceScreen, so the chosen screen opens after the ad. A banner and a time-throttled
 * interstitial are set up the same way as in the tag editing screen, using the same "myprefadmob"
 * preference keys.
 */
package com.pelvatec.giftcards.festival.hashtag;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Utils;

public class HashActivity extends AppCompatActivity {

    AdView mAdView;
    CardView cv_toptag,cv_customtag,cv_mixtags;
    private InterstitialAd interstitial;
    /**
     * Holds the last card chosen, 0 until a card is clicked; replaceScreen reads it both on a
     * direct click and after an ad closes.
     */
    int whichActivitytoStart = 0;
    public static final String mypreference = "myprefadmob";
    SharedPreferences sharedpreferences;
    /**
     * True while the activity is paused, stopped or destroyed; while it is true, card clicks skip
     * the interstitial.
     */
    boolean isActivityLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashtag);
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        isActivityLeft = false;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through onBackPressed, so it acts like the system back
                // button.
                onBackPressed();
            }
        });

        // The banner is always created. An empty unit id hides the container and loads nothing.
        String admopTop = new Utils(this).bId();
        LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(admopTop);
        layout.addView(mAdView);
        if (TextUtils.isEmpty(admopTop)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        // Creates an interstitial only if no click-through was recorded in the last 100,000 ms.
        loadAndDisplayInterstial();
        cv_toptag=(CardView)findViewById(R.id.cv_toptag);
        cv_customtag=(CardView)findViewById(R.id.cv_customtag);
        cv_mixtags=(CardView)findViewById(R.id.cv_mixtags);

        cv_toptag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice must be stored before show(), because the navigation happens later in
                // onAdClosed, which reads it through replaceScreen.
                whichActivitytoStart = 1;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        cv_customtag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 2;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        cv_mixtags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 3;
                // All three cards share this pattern and differ only in the number stored.
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });

    }

    private void loadAndDisplayBanner() {
        long savedTime = Long.valueOf(sharedpreferences.getString("last_banner_timing","0"));
        long currentTime = System.currentTimeMillis();

        // Either branch loads the banner; the gap check only picks the flag. Example: a
        // click-through 200 s ago gives 200,000 > 100,000, so the call gets false.
        if (currentTime - savedTime > 100000 || savedTime == 0) {
            addBannerLoding(false);
        }
        else {
            addBannerLoding(true);
        }
    }

    private void loadAndDisplayInterstial() {
        long savedTime = Long.valueOf(sharedpreferences.getString("last_interstial_timing","0"));
        long currentTime = System.currentTimeMillis();

        // Example: a stored time 40 s ago gives 40,000, not above 100,000, so no ad is created and
        // interstitial keeps its previous value, null on first start.
        if (currentTime - savedTime > 100000 || savedTime == 0) {
            String addInterList = new Utils(this).fId();
            interstitial = new InterstitialAd(this);
            // The AdUnitId for this ad
            interstitial.setAdUnitId(addInterList);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("")
                    .build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLeftApplication() {
                    // Records the click-through so requests pause for the next 100 s;
                    // Utils.setLastTime is also called.
                    String currentTime = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("last_interstial_timing", currentTime);
                    editor.commit();
                    new Utils(HashActivity.this).setLastTime();
                }
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Continues to the screen picked by the card that triggered the ad.
                    replaceScreen();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;
        // Re-requests when there is no interstitial or it has not finished loading; the throttle
        // inside may still skip the request.
        if(interstitial == null){
            loadAndDisplayInterstial();
        }
        else if(!interstitial.isLoaded()){
            loadAndDisplayInterstial();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    /**
     * Loads the banner and saves the time of any banner click-through under "last_banner_timing"
     * for the next throttle check.
     */
    public void addBannerLoding(boolean alreadyloded) {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String currentTime = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", currentTime);
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    /**
     * Maps 1, 2 and 3 to the three target screens; any other value, such as the initial 0, opens
     * nothing.
     */
    private void replaceScreen(){
        if(whichActivitytoStart==1){
            Intent i = new Intent(this,TopTagsActivity.class);
            startActivity(i);
        }
        else if(whichActivitytoStart==2){
            Intent i = new Intent(this,CustomTagActivity.class);
            startActivity(i);
        }
        else if(whichActivitytoStart==3){
            Intent i = new Intent(this,MixTagActivity.class);
            startActivity(i);
        }
    }

}
