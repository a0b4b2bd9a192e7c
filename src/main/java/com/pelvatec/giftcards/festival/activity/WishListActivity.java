/*
 * Shows canned status texts grouped by category and returns the one the user picks or edits to the
 * calling activity. A row of twelve TextView tabs selects the category: each tab click recolors
 * every tab so only the chosen one uses color5, swaps the ListView adapter to the matching
 * StatusData array, and stores a key in Language. Tapping a row reads Language to index that same
 * array and copies the text into the editable field. The send button then returns the field's text
 * as the "result" extra with RESULT_OK. A banner ad is built in onCreate and loaded only when
 * Utils supplies a non-empty unit id, and a timestamp is saved in shared preferences under
 * "last_banner_timing" whenever the user leaves the app through the ad.
 */
package com.pelvatec.giftcards.festival.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.adapter.WishAdapter;
import com.pelvatec.giftcards.festival.model.StatusData;
import com.pelvatec.giftcards.utils.Utils;

/**
 * Screen state lives in fields shared by the anonymous listeners created in onCreate, so tab
 * clicks, row clicks and the send button all see the same Language key and views.
 */
public class WishListActivity extends AppCompatActivity {

    /**
     * Shows whichever StatusData array the selected tab chose; its adapter is replaced on every
     * tab click.
     */
    ListView listview;
    /**
     * Category tabs, one per StatusData array; at any time exactly one of them is colored color5
     * and the other eleven are white.
     */
    TextView lang_All, lang_attitude, lang_birthday,lang_funny,lang_gm,lang_gn,lang_happiness,lang_inspirational,lang_life,lang_motivational,lang_positive,lang_success;
    /**
     * Holds the text that will be returned; it is filled by tapping a list row and can also be
     * typed or edited freely before sending.
     */
    EditText inputtext;
    AdView mAdView;
    ImageView btn_settext;

    /**
     * Name of the private preferences file that holds "last_banner_timing", the last time the user
     * left the app through the banner.
     */
    public static final String mypreference = "myprefadmob";

    SharedPreferences sharedpreferences;
    /**
     * Set true by onPause, onStop and onDestroy and false by onCreate and onResume, so it tracks
     * whether the screen is currently in the foreground.
     */
    boolean isActivityLeft;

    /**
     * Key naming the array currently shown in listview; the default "Status" matches the adapter
     * set in onCreate and the lang_All highlight, and the row-click handler depends on the three
     * staying in step.
     */
    String Language = "Status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Opened before the banner code below, because loadAndDisplayBanner reads this field.
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the previous line, so these calls
        // have a bar to act on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar's up arrow behaves like the back key: the activity finishes without
        // setResult, so the caller receives RESULT_CANCELED and no "result" extra.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The banner unit id comes from Utils; an empty or null id turns off the banner below.
        String banner_id = new Utils(this).bId();
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
        // The AdView is created in code with the BANNER size and the id from Utils, then added to
        // the layout's container whether or not an id exists; only the container's visibility
        // differs.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id)
        ;
        adContainer.addView(mAdView);

        // TextUtils.isEmpty is true for both null and "", so either value hides the container and
        // skips ad loading entirely.
        if (TextUtils.isEmpty(banner_id)) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        // Tab lookups; every id must exist in activity_wishlist, or a later setTextColor or
        // setOnClickListener call on a null view throws.
        lang_All = (TextView) findViewById(R.id.lang_All);
        lang_attitude = (TextView) findViewById(R.id.lang_attitude);
        lang_birthday = (TextView) findViewById(R.id.lang_birthday);
        lang_funny = (TextView) findViewById(R.id.lang_funny);
        lang_gm = (TextView) findViewById(R.id.lang_gm);
        lang_gn = (TextView) findViewById(R.id.lang_gn);
        lang_happiness = (TextView) findViewById(R.id.lang_happiness);
        lang_inspirational = (TextView) findViewById(R.id.lang_inspirational);
        lang_life = (TextView) findViewById(R.id.lang_life);
        lang_motivational = (TextView) findViewById(R.id.lang_motivational);
        lang_positive = (TextView) findViewById(R.id.lang_positive);
        lang_success = (TextView) findViewById(R.id.lang_success);

        listview = (ListView) findViewById(R.id.listview);
        inputtext = (EditText) findViewById(R.id.inputtext);
        btn_settext = (ImageView) findViewById(R.id.btn_settext);
        // The first adapter shows StatusData.Status, matching the default Language value, so row
        // taps work before any tab is pressed.
        listview.setAdapter(new WishAdapter(this, StatusData.Status));

        // Initial highlight state: lang_All in color5 and the rest white, the same coloring the
        // lang_All listener applies.
        lang_All.setTextColor(getResources().getColor(R.color.color5));
        lang_attitude.setTextColor(getResources().getColor(R.color.white));
        lang_birthday.setTextColor(getResources().getColor(R.color.white));
        lang_funny.setTextColor(getResources().getColor(R.color.white));
        lang_gm.setTextColor(getResources().getColor(R.color.white));
        lang_gn.setTextColor(getResources().getColor(R.color.white));
        lang_happiness.setTextColor(getResources().getColor(R.color.white));
        lang_inspirational.setTextColor(getResources().getColor(R.color.white));
        lang_life.setTextColor(getResources().getColor(R.color.white));
        lang_motivational.setTextColor(getResources().getColor(R.color.white));
        lang_positive.setTextColor(getResources().getColor(R.color.white));
        lang_success.setTextColor(getResources().getColor(R.color.white));


        // Every tab listener repeats the same three steps: recolor all twelve tabs, install a new
        // WishAdapter over its array, then set Language to the matching key. Adding a category
        // means a new tab, a new listener, a new setTextColor line in every listener and a new
        // branch in the row-click handler.
        lang_All.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.color5));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                // A fresh adapter is built on each click instead of reusing one, so the list
                // always shows the chosen array from its first row.
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.Status));
                // Language must name the same array passed to the adapter just above, because the
                // row-click handler indexes that array by row position.
                Language = "Status";

            }
        });

        // Selects StatusAttitude.
        lang_attitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.color5));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusAttitude));
                Language = "StatusAttitude";

            }
        });


        // Selects StatusBirthday.
        lang_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.color5));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusBirthday));
                Language = "StatusBirthday";

            }
        });

        // Selects StatusFunny.
        lang_funny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.color5));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusFunny));
                Language = "StatusFunny";

            }
        });

        // Selects StatusGoodMorning under the key "StatusGoodMorning".
        lang_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.color5));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusGoodMorning));
                Language = "StatusGoodMorning";

            }
        });

        // Selects StatusGoodNight under the key "StatusGoodNight".
        lang_gn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.color5));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusGoodNight));
                Language = "StatusGoodNight";

            }
        });

        // Selects StatusHappiness.
        lang_happiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.color5));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusHappiness));
                Language = "StatusHappiness";

            }
        });

        // Selects StatusInspirational.
        lang_inspirational.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.color5));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusInspirational));
                Language = "StatusInspirational";

            }
        });

        // Selects StatusLife.
        lang_life.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.color5));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusLife));
                Language = "StatusLife";

            }
        });

        // Selects StatusMotivational.
        lang_motivational.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.color5));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusMotivational));
                Language = "StatusMotivational";

            }
        });

        // Selects StatusPositive.
        lang_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.color5));
                lang_success.setTextColor(getResources().getColor(R.color.white));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusPositive));
                Language = "StatusPositive";

            }
        });

        // Selects StatusSuccess, the last of the twelve categories.
        lang_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lang_All.setTextColor(getResources().getColor(R.color.white));
                lang_attitude.setTextColor(getResources().getColor(R.color.white));
                lang_birthday.setTextColor(getResources().getColor(R.color.white));
                lang_funny.setTextColor(getResources().getColor(R.color.white));
                lang_gm.setTextColor(getResources().getColor(R.color.white));
                lang_gn.setTextColor(getResources().getColor(R.color.white));
                lang_happiness.setTextColor(getResources().getColor(R.color.white));
                lang_inspirational.setTextColor(getResources().getColor(R.color.white));
                lang_life.setTextColor(getResources().getColor(R.color.white));
                lang_motivational.setTextColor(getResources().getColor(R.color.white));
                lang_positive.setTextColor(getResources().getColor(R.color.white));
                lang_success.setTextColor(getResources().getColor(R.color.color5));
                listview.setAdapter(new WishAdapter(WishListActivity.this, StatusData.StatusSuccess));
                Language = "StatusSuccess";

            }
        });


        // The tapped row's position i is used directly as an index into the array named by
        // Language, so the adapter installed for that key must list that same array in the same
        // order. For example, after tapping lang_funny, Language is "StatusFunny", and tapping the
        // fourth row (i = 3) puts StatusFunny[3] into inputtext.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Keys are compared with equals, so each string here must match exactly the one
                // assigned in its tab listener; a key with no branch leaves the field unchanged.
                if (Language.equals("Status")) {
                    inputtext.setText(StatusData.Status[i]);
                } else if (Language.equals("StatusAttitude")) {
                    inputtext.setText(StatusData.StatusAttitude[i]);
                } else if (Language.equals("StatusBirthday")) {
                    inputtext.setText(StatusData.StatusBirthday[i]);
                } else if (Language.equals("StatusFunny")) {
                    inputtext.setText(StatusData.StatusFunny[i]);
                } else if (Language.equals("StatusGoodMorning")) {
                    inputtext.setText(StatusData.StatusGoodMorning[i]);
                } else if (Language.equals("StatusGoodNight")) {
                    inputtext.setText(StatusData.StatusGoodNight[i]);
                } else if (Language.equals("StatusHappiness")) {
                    inputtext.setText(StatusData.StatusHappiness[i]);
                } else if (Language.equals("StatusInspirational")) {
                    inputtext.setText(StatusData.StatusInspirational[i]);
                } else if (Language.equals("StatusLife")) {
                    inputtext.setText(StatusData.StatusLife[i]);
                } else if (Language.equals("StatusMotivational")) {
                    inputtext.setText(StatusData.StatusMotivational[i]);
                } else if (Language.equals("StatusPositive")) {
                    inputtext.setText(StatusData.StatusPositive[i]);
                } else if (Language.equals("StatusSuccess")) {
                    inputtext.setText(StatusData.StatusSuccess[i]);
                }

            }
        });


        // The send button returns whatever is in the field, whether it came from a list row or was
        // typed by hand.
        btn_settext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String inputtextString = inputtext.getText().toString();
                // Only a zero-length string is refused with a toast; isEmpty does not trim, so a
                // field holding only spaces is returned as is.
                if (inputtextString.isEmpty()) {
                    Toast.makeText(WishListActivity.this, "please Enter your quotes", Toast.LENGTH_SHORT).show();
                } else {
                    // A blank Intent carries the text back; the caller reads it from the "result"
                    // extra in its activity-result callback, and finish closes this screen right
                    // after the result is set.
                    Intent intent = new Intent();
                    intent.putExtra("result", inputtextString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Decides how to load the banner from how long ago the user last left the app through it. The
     * stored value is a millisecond timestamp kept as a string, and a missing value falls back to
     * "0". For example, a stored 1,000,000 and a current time of 1,050,000 give a difference of
     * 50,000, which is within the 100,000 ms (100 second) window, so the flag is true. A stored 0
     * always gives false, because 0 means no click-out has been recorded.
     */
    private void loadAndDisplayBanner()
    {
        // Long.valueOf parses the string that onAdLeftApplication writes with Long.toString, so
        // the stored value is always numeric.
        long time_app = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));
        long currentTimeNow = System.currentTimeMillis();

        if((currentTimeNow - time_app) <= 100000 && time_app != 0)
        {
            addBannerLoding(true);
        }else {
            addBannerLoding(false);
        }
    }

    /**
     * Marks the screen as left when it goes to the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft =true;

    }

    /**
     * Clears the flag each time the screen returns to the foreground, including the first onResume
     * after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;
    }

    /**
     * Sets the flag again when the screen stops being visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft =true;

    }

    /**
     * Keeps the flag true as the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft =true;

    }

    /**
     * Builds an ad request, starts loading it into mAdView, and then attaches the listener that
     * records click-outs. It is only called from loadAndDisplayBanner, after mAdView has its size
     * and unit id.
     */
    public void addBannerLoding(boolean isLoadFromCache) {

        // Registers two test-device ids on the request builder before building it; the request
        // carries no other targeting.
        AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("")
                    .build();

        mAdView.loadAd(adRequest);

        // The listener is attached to the same AdView that was just loaded, so its callbacks apply
        // to this banner for the rest of the activity's life.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                super.onAdLeftApplication();

                // The time is stored as a string because loadAndDisplayBanner reads it back with
                // getString and parses it with Long.valueOf.
                String currentTimestamp = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor_admob = sharedpreferences.edit();
                editor_admob.putString("last_banner_timing", currentTimestamp);
                // commit writes to disk synchronously, so the timestamp is saved before the user
                // is sent to the ad's destination; its boolean result is not checked.
                editor_admob.commit();// commit changes
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

        });
    }



}
