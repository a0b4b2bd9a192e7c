/*
 * Offers two cards: photo share opens CustomGreetingActivity and link share opens
 * CustomWebGreetingActivity. A click stores the choice in whichActivitytoStart, then either shows
 * a loaded interstitial or calls replaceScreen at once; the interstitial's close callback calls
 * replaceScreen too, so the chosen screen opens after the ad. Ad throttling reads and writes the
 * same "myprefadmob" keys as CustomWebGreetingActivity, so a click recorded on either screen also
 * affects the other.
 */
package com.pelvatec.giftcards.festival.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

public class CustomeCatActivity extends AppCompatActivity {
    CardView cv_photoshare,cv_linkshare;
    private InterstitialAd interstitial;
    /**
     * False only between onResume and the next onPause, onStop or onDestroy; a loaded interstitial
     * is shown only while it is false.
     */
    boolean isActivityLeft;
    AdView mAdView;
    public static final String mypreference = "myprefadmob";
    SharedPreferences sharedpreferences;
    /**
     * 0 means nothing chosen, 1 means photo share and 2 means link share; replaceScreen reads it.
     */
    int whichActivitytoStart = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customcat);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Utils utils = new Utils(this);
        String ad_id_BANNER =utils.bId();
        LinearLayout adcontainer = findViewById(R.id.adView);

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(ad_id_BANNER);
        adcontainer.addView(mAdView);

        // Hidden only when the banner id is empty; the AdView is still added, but not loaded.
        if (TextUtils.isEmpty(ad_id_BANNER)) {
            adcontainer.setVisibility(View.GONE);
        } else {
            adcontainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }
        // Requested here and again in onResume whenever no interstitial exists or it has not
        // loaded yet.
        loadAndDisplayInterstial();

        cv_photoshare = findViewById(R.id.cv_photoshare);
        cv_linkshare = findViewById(R.id.cv_linkshare);

        cv_photoshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is stored before show() because onAdClosed reads it to pick the
                // screen to open.
                whichActivitytoStart = 1;
                if (interstitial != null) {
                    if (interstitial.isLoaded() && !isActivityLeft) {
                        interstitial.show();
                    } else {
                        replaceScreen();
                    }
                } else {
                    replaceScreen();
                }
            }
        });
        cv_linkshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichActivitytoStart = 2;
                if (interstitial != null) {
                    if (interstitial.isLoaded() && !isActivityLeft) {
                        interstitial.show();
                    } else {
                        replaceScreen();
                    }
                } else {
                    replaceScreen();
                }
            }
        });
    }

    /**
     * Both branches load the banner; the flag is true only for a recorded banner click within the
     * last 100000 ms.
     */
    private void loadAndDisplayBanner() {
        long currentTime = System.currentTimeMillis();
        long last_banner_timing = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));
        if ((currentTime - last_banner_timing <= 100000L) && (last_banner_timing != 0)) {
            addBannerLoding(true);
        } else {
            addBannerLoding(false);
        }
    }
    /**
     * Creates and loads a new interstitial only when no click is stored or the last one is over
     * 100 s old. For example, 60 s after a click nothing is requested, so on a new instance the
     * field stays null and both cards navigate directly.
     */
    private void loadAndDisplayInterstial() {
        long currentTime = System.currentTimeMillis();
        long last_interstial_timing = Long.valueOf(sharedpreferences.getString("last_interstial_timing", "0"));
        if ((currentTime - last_interstial_timing > 100000L) || (last_interstial_timing == 0)) {
            Utils utils = new Utils(CustomeCatActivity.this);
            String ad_id_INTERISTIAL = utils.fId();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(ad_id_INTERISTIAL);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("").build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdLeftApplication() {
                    // This timestamp is what holds back interstitial requests for the next 100 s.
                    String last_interstial_timing = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("last_interstial_timing", last_interstial_timing);
                    editor.commit();
                    Utils utils = new Utils(CustomeCatActivity.this);
                    utils.setLastTime();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Opens the screen chosen before the ad was shown.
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
        // Requests an ad again when none exists or the current one has not loaded yet, still
        // subject to the 100 s gate.
        if (interstitial == null) {
            loadAndDisplayInterstial();
        } else if (!interstitial.isLoaded()) {
            loadAndDisplayInterstial();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft=true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft=true;
    }
    /**
     * Loads the banner and saves the time of each banner click for loadAndDisplayBanner.
     */
    public void addBannerLoding(boolean loading) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("").build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                long currentTime = System.currentTimeMillis();
                String last_banner_timing = Long.toString(currentTime);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", last_banner_timing);
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }


    /**
     * Opens nothing when whichActivitytoStart is 0, so an ad close before any card click has no
     * effect.
     */
    private void replaceScreen() {
        if (whichActivitytoStart==1) {
            Intent intent = new Intent(CustomeCatActivity.this, CustomGreetingActivity.class);
            startActivity(intent);
        }else if (whichActivitytoStart==2) {
            Intent intent = new Intent(CustomeCatActivity.this, CustomWebGreetingActivity.class);
            startActivity(intent);
        }
    }
}
