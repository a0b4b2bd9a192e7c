/*
 * Shows a portrait screen of twelve cards, each of which opens GIFActivity with a category title
 * passed in the "GifList" extra. A click shows a loaded interstitial when the screen is in the
 * foreground, and the ad's close callback then does the navigation; otherwise navigation happens
 * at once. The chosen card is kept in whichActivitytoStart so replaceScreen can read it after the
 * ad closes. Ad clicks that leave the app store their time in a private preference file, and an
 * interstitial is only requested when that time is unset or more than 100 seconds old. A banner is
 * added when Utils supplies a non-empty unit id.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Utils;

public class GIFListActivity extends AppCompatActivity {

    /**
     * Twelve tappable cards from activity_giflist; card_viewN sets whichActivitytoStart to N
     * before navigating.
     */
    CardView card_view1,card_view2,card_view3,card_view4,card_view5,card_view6,card_view7,card_view8,card_view9,card_view10,card_view11,card_view12;
    /**
     * Stays null when loadAndDisplayInterstial skips loading, so every click handler tests for
     * null before calling isLoaded().
     */
    private com.google.android.gms.ads.InterstitialAd interstitial;
    /**
     * Category title last sent to GIFActivity; only replaceScreen writes it.
     */
    String GifListName;
    AdView mAdView;
    /**
     * Card chosen by the latest click, 1 to 12; it stays 0 until a card is tapped, and
     * replaceScreen starts nothing for 0.
     */
    int whichActivitytoStart = 0;
    SharedPreferences sharedpreferences;
    /**
     * Private preference file holding the last ad-click times under last_banner_timing and
     * last_interstial_timing, stored as strings of epoch milliseconds.
     */
    public static final String mypreference = "myprefadmob";
    /**
     * True while the activity is paused, stopped or destroyed; it keeps an interstitial from being
     * shown then, so a click falls back to direct navigation.
     */
    boolean isActivityLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giflist);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Opened before any ad setup because both loaders read their click timestamps from it.
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        isActivityLeft = false;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow calls onBackPressed, so it behaves exactly like the system back
        // button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The banner view is built and attached even when the id is empty; only its container is
        // hidden and no request is made in that case.
        String banenr_ad_id = new Utils(this).bId();
        LinearLayout adcontainer = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banenr_ad_id);
        adcontainer.addView(mAdView);
        // TextUtils.isEmpty treats null and "" alike, so a missing id also hides the container.
        if(TextUtils.isEmpty(banenr_ad_id))
            adcontainer.setVisibility(View.GONE);
        else {
            adcontainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        // Requested during onCreate so the ad can finish loading before the first card tap.
        loadAndDisplayInterstial();

        card_view1 = (CardView)findViewById(R.id.card_view1);
        card_view2 = (CardView)findViewById(R.id.card_view2);
        card_view3 = (CardView)findViewById(R.id.card_view3);
        card_view4 = (CardView)findViewById(R.id.card_view4);
        card_view5 = (CardView)findViewById(R.id.card_view5);
        card_view6 = (CardView)findViewById(R.id.card_view6);
        card_view7 = (CardView)findViewById(R.id.card_view7);
        card_view8 = (CardView)findViewById(R.id.card_view8);
        card_view9 = (CardView)findViewById(R.id.card_view9);
        card_view10 = (CardView)findViewById(R.id.card_view10);
        card_view11 = (CardView)findViewById(R.id.card_view11);
        card_view12 = (CardView)findViewById(R.id.card_view12);

        // All twelve listeners share one pattern: record the card number, then show the
        // interstitial if it exists, has loaded and the screen is in the foreground, letting
        // onAdClosed navigate; otherwise call replaceScreen at once.
        card_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 1;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        card_view2.setOnClickListener(new View.OnClickListener() {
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
        card_view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 3;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        card_view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 4;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        card_view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 5;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        card_view6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 6;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        card_view7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 7;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        card_view8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 8;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        card_view9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 9;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        card_view10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 10;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        card_view11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 11;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
        card_view12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart = 12;
                // Same pattern; 12 is the highest value replaceScreen maps to a category.
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });

    }


    /**
     * Decides whether a banner click happened in the last 100000 ms. Example: stored 1,000,000,000
     * and now 1,000,060,000 gives 60,000 ≤ 100,000, so true is passed; the default "0" (never
     * clicked) always gives false.
     */
    private void loadAndDisplayBanner() {
        // Long.valueOf parses the string that onAdLeftApplication wrote with Long.toString.
        long timingNow = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));
        if ((System.currentTimeMillis() - timingNow) <= 100000 && timingNow != 0) {
            addBannerLoding(true);
        } else {
            addBannerLoding(false);
        }
    }

    private void loadAndDisplayInterstial() {
        // Only load a new interstitial if no ad was clicked within the last 100 seconds
        long timingNow = Long.valueOf(sharedpreferences.getString("last_interstial_timing", "0"));
        // Example: stored 1,000,000,000 and now 1,000,150,000 gives 150,000 > 100,000, so a new ad
        // is built; at now 1,000,050,000 the check fails, interstitial keeps whatever it held
        // before, and clicks navigate directly if that is null.
        if ((System.currentTimeMillis() - timingNow) > 100000 || timingNow == 0) {
            String interstitial_ad_id = new Utils(this).fId();
            // A fresh InterstitialAd replaces any earlier one held in the field.
            interstitial = new com.google.android.gms.ads.InterstitialAd(this);
            interstitial.setAdUnitId(interstitial_ad_id);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("")
                    .build();
            // Loading runs asynchronously; isLoaded() stays false until it finishes, and clicks
            // made before then navigate without showing the ad.
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                }

                // Fires when the user taps the ad and leaves the app; the timestamp saved here
                // makes loadAndDisplayInterstial skip loading for the next 100 seconds, and the
                // same moment is also passed to Utils.setLastTime.
                @Override
                public void onAdLeftApplication() {
                    String lastTime = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("last_interstial_timing", lastTime);
                    // commit writes synchronously, so a loadAndDisplayInterstial call from
                    // onResume on return already reads the new time.
                    editor.commit();
                    new Utils(GIFListActivity.this).setLastTime();
                }

                // Finishes the click that showed the ad: replaceScreen opens the category recorded
                // in whichActivitytoStart.
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    replaceScreen();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any interstitial click from here on navigates directly instead of showing the ad.
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        // On return the flag is cleared and a new interstitial is requested when none exists or
        // the current one is not loaded; the 100-second rule inside loadAndDisplayInterstial still
        // applies.
        super.onResume();
        isActivityLeft = false;
        if (interstitial == null) {
            loadAndDisplayInterstial();
        } else if (!interstitial.isLoaded()) {
            loadAndDisplayInterstial();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set again in onStop and onDestroy so the flag is true in every state after the activity
        // leaves the foreground.
        isActivityLeft = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    /**
     * Requests an ad into mAdView, which onCreate has already sized, given a unit id and attached.
     * Its listener records banner clicks under last_banner_timing, the key loadAndDisplayBanner
     * reads.
     */
    public void addBannerLoding(boolean isInterstialAdLoad) {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int error) {
                // A failed load is only passed to the base listener; no retry is scheduled here.
                super.onAdFailedToLoad(error);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String lastTime = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences
                        .edit();
                editor.putString("last_banner_timing", lastTime);
                // Saved synchronously so the next loadAndDisplayBanner call sees this click.
                editor.commit();
            }
        });
    }

    /**
     * Maps whichActivitytoStart to a category title and starts GIFActivity with it in the
     * "GifList" extra. Called either directly from a click or later from onAdClosed, so it always
     * uses the value set by the most recent click; values outside 1 to 12, such as the initial 0,
     * match no branch and start nothing.
     */
    private void replaceScreen() {
        if (whichActivitytoStart == 1) {
            // Example: tapping card_view1 sets 1, so this branch sends "Anniversary Gifs".
            GifListName = "Anniversary Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 2)
        {
            GifListName = "Birthday Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 3)
        {
            GifListName = "Funny Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 4)
        {
            GifListName = "Good Morning Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 5)
        {
            GifListName = "Good Night Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 6)
        {
            GifListName = "Congratulation Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 7)
        {
            GifListName = "Good Luck Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 8)
        {
            GifListName = "Hi Hello Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 9)
        {
            GifListName = "I am Sorry Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 10)
        {
            GifListName = "Love Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 11)
        {
            GifListName = "Miss You Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
        else if (whichActivitytoStart == 12)
        {
            // Last mapped value; with no else branch after it, an unmatched value leaves
            // GifListName unchanged.
            GifListName = "Thank You Gifs";
            Intent i2 = new Intent(GIFListActivity.this, GIFActivity.class);
            i2.putExtra("GifList",GifListName);
            startActivity(i2);
        }
    }
}
