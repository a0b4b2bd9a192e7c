/*
 * Shows a fixed grid of hashtags and lets the user toggle tags on and off. The picked tags are
 * joined into a space-separated line in the header text. The copy button puts that line on the
 * clipboard and opens EditTopTagActivity with it. Item clicks update both the adapter's
 * selectedPositions and selectedStrings, and then getIntentData rebuilds the header. The copy path
 * may first show an interstitial ad, so replaceScreen runs either directly or from the ad's close
 * callback, gated by whichActivitytoStart. Ad loading is throttled by click timestamps stored as
 * strings in the myprefadmob preferences.
 */
package com.pelvatec.giftcards.festival.hashtag;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.hashtag.adapter.GridItemView;
import com.pelvatec.giftcards.festival.hashtag.adapter.HashTagGridViewAdapter;
import com.pelvatec.giftcards.utils.Utils;

import java.util.ArrayList;

public class TopTagsActivity extends AppCompatActivity {
    /**
     * True while the activity is paused, stopped or destroyed; the copy button shows the
     * interstitial only when this is false, so no ad opens over a screen the user has left.
     */
    boolean isActivityLeft;
    com.google.android.gms.ads.AdView mAdView;
    private InterstitialAd interstitial;
    /**
     * Set to 1 by the copy button; replaceScreen does nothing unless it is 1, so closing an
     * interstitial before any copy click neither copies nor navigates.
     */
    int whichActivitytoStart = 0;
    public static final String mypreference = "myprefadmob";
    SharedPreferences sharedpreferences;
    GridView gridview;
    TextView txttag;
    ImageView iv_copy;

    /**
     * Placeholder shown when nothing is selected; replaceScreen compares the header text with it
     * and refuses to copy while it is showing.
     */
    String defulattag = "#HashTag";
    private ArrayList<String> stringArrayList;
    /**
     * The grid follows this array's order, so grid position n maps to TagTitle[n] through the
     * adapter and getItemAtPosition.
     */
    private static final String[] TagTitle =
            {
                    "#love", "#instagood", "#picoftheday", "#beautiful", "#happy", "#cute", "#fashion", "#followme", "#me", "#follow", "#like4like", "#selfie", "#summer",
                    "#friends", "#instadaily", "#girl", "#fun", "#tbt", "#art", "#repost", "#smile", "#instalike", "#food", "#nature", "#style", "#family", "#nofilter",
                    "#fitness", "#amazing", "#funny", "#life", "#travel", "#beauty", "#bestoftheday", "#sun", "#music", "#beach", "#sky", "#photo", "#sunset", "#night",
                    "#birthday", "#red", "#workout", "#vscocam", "#sweet", "#wedding", "#blackandwhite", "#instalove", "#cat", "#fit", "#instafood", "#instasize", "#flowers",
                    "#follow4follow", "#iphonesia", "#cool", "#tweetgram", "#design", "#instafollow", "#my", "#webstagram", "#followback", "#christmas", "#baby", "#work",
                    "#party", "#blue", "#instacool", "#likeforlike", "#tagsforlikes", "#pink", "#black", "#gym", "#motivation", "#yummy", "#healthy", "#hot","#iphoneonly","#ic_insta",
                    "#ootd", "#makeup", "#girls", "#lol", "#foodporn", "#hair", "#dog", "#pretty", "#swag", "#tagforlikes"
            };
    /**
     * Selected tags in click order; deselecting a tag and selecting it again moves it to the end
     * of the joined text.
     */
    private ArrayList<String> selectedStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toptags);

        // Both ad throttles read and write their last-click timestamps in these preferences.
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        isActivityLeft = false;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        Utils utile = new Utils(TopTagsActivity.this);
        String bannerId = utile.bId();

        LinearLayout ad_layout = (LinearLayout) findViewById(R.id.adView);
        mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bannerId);
        // The view is attached even when the unit id is empty; in that case the container is
        // hidden and no banner request is made.
        ad_layout.addView(mAdView);
        if (!(TextUtils.isEmpty(bannerId))) {
            ad_layout.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        } else {
            ad_layout.setVisibility(View.GONE);
        }
        // Runs on every create, but builds an interstitial only when the throttle inside allows
        // it, so interstitial may stay null.
        loadAndDisplayInterstial();

        gridview = (GridView) findViewById(R.id.gridview);
        txttag = (TextView) findViewById(R.id.txttag);
        iv_copy = (ImageView) findViewById(R.id.iv_copy);
        selectedStrings = new ArrayList<>();

        txttag.setText(defulattag);
        final HashTagGridViewAdapter adapter = new HashTagGridViewAdapter(TagTitle, this);
        gridview.setAdapter(adapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (txttag.getText().toString() == defulattag) {
                    txttag.setText("");
                }

                // selected is an index into selectedPositions, not a grid position, so
                // remove(selected) uses the int overload and drops that entry; e.g. with
                // selectedPositions [4, 9], a click on 9 gives index 1 and leaves [4].
                int selected = adapter.selectedPositions.indexOf(position);
                if (selected > -1) {
                    adapter.selectedPositions.remove(selected);

                    ((GridItemView) view).display(false);

                    // The String cast makes this remove the matching tag by value rather than by
                    // index.
                    selectedStrings.remove((String) parent.getItemAtPosition(position));


                } else {

                    adapter.selectedPositions.add(position);

                    ((GridItemView) view).display(true);
                    selectedStrings.add((String) parent.getItemAtPosition(position));
                }

                if (selectedStrings != null) {
                    getIntentData();
                }
            }
        });

        iv_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is set before either branch because the ad's onAdClosed reaches
                // replaceScreen later and checks it.
                whichActivitytoStart = 1;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {

                    interstitial.show();
                } else {
                    replaceScreen();
                }
            }
        });
    }

    /**
     * Rebuilds the header from selectedStrings: it takes the list's toString, strips the brackets
     * and then the commas. For example, [#love, #fun] becomes "#love, #fun" and then "#love #fun".
     * Both loop branches set the same text, so the final pass decides the result. An empty
     * selection restores the placeholder.
     */
    public void getIntentData() {
        stringArrayList = new ArrayList<String>();
        // stringArrayList ends up pointing at selectedStrings itself, so its size is the current
        // selection size.
        stringArrayList = selectedStrings;
        if (stringArrayList.size() > 0) {
            for (int i = 0; i < stringArrayList.size(); i++) {
                if (i == stringArrayList.size() - 1) {
                    String hashtag = stringArrayList.toString().replaceAll("\\[|\\]", "");
                    txttag.setText(hashtag.replace(",", ""));
                } else {
                    String hashtag = stringArrayList.toString().replaceAll("\\[|\\]", "");
                    txttag.setText(hashtag.replace(",", ""));
                }
            }
        } else {
            txttag.setText(defulattag);
        }
    }

    //**********************************
    //load banner ad
    //**********************************
    private void loadAndDisplayBanner() {
        // Time of the last banner click that took the user out of the app; the default "0" means
        // none was recorded.
        long t1 = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));

        long t2 = System.currentTimeMillis();

        long diff = t2 - t1;

        // The flag is true when a click was recorded within the last 100000 ms (100 s); a banner
        // request is made in both branches.
        if (diff <= 100000L && t1 != 0) {
            addBannerLoding(true);

        } else {
            addBannerLoding(false);
        }

    }

    //**********************************
    //load interstitial Ad
    //**********************************
    private void loadAndDisplayInterstial() {
        long t1 = Long.valueOf(sharedpreferences.getString("last_interstial_timing", "0"));

        long t2 = System.currentTimeMillis();

        long diff = t2 - t1;

        // An interstitial is built only when no leave-app click is recorded or the last one is
        // more than 100000 ms (100 s) old; otherwise interstitial keeps its earlier value, which
        // may be null.
        if (diff > 100000L || t1 == 0) {

            Utils utile = new Utils(TopTagsActivity.this);
            String interstitalId = utile.fId();

            //***************
            // Interstitial
            //***************
            interstitial = new InterstitialAd(TopTagsActivity.this);
            interstitial.setAdUnitId(interstitalId);
            AdRequest interstialRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("").build();
            interstitial.loadAd(interstialRequest);
            interstitial.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdLeftApplication() {

                    // Records when the user left the app from the interstitial, which starts the
                    // 100 s window that blocks rebuilding it; Utils.setLastTime is also called.
                    String interstial_timing = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor edit = sharedpreferences.edit();
                    edit.putString("last_interstial_timing", interstial_timing);
                    edit.commit();
                    Utils utile = new Utils(TopTagsActivity.this);
                    utile.setLastTime();
                }

                // Closing the ad resumes the copy flow that the copy button deferred when it
                // showed the ad.
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    replaceScreen();
                }
            });
        }
    }

    //*******************
    // replace screen
    //*******************
    private void replaceScreen() {
        if (whichActivitytoStart == 1) {
            // contentEquals compares characters, so a selection that is still the placeholder
            // shows a toast instead of being copied.
            if (defulattag.contentEquals(txttag.getText())) {
                Toast.makeText(this, "First select some Tags", Toast.LENGTH_SHORT).show();
            } else {
                String hashtage = txttag.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getApplicationContext().getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", hashtage);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this, "Tags has been Copied to Clipboard", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(this, EditTopTagActivity.class);

                // The next screen receives the same space-separated text under the key hashtag.
                i.putExtra("hashtag", hashtage);
                startActivity(i);
            }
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
        // Returning to the screen retries loading when there is no interstitial or it has not
        // loaded; the timing throttle inside may still skip the load.
        if (interstitial == null) {
            loadAndDisplayInterstial();
        } else if (!interstitial.isLoaded()) {
            loadAndDisplayInterstial();
        }

    }

    //**********************
    // on Stop
    //*********************
    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    //**********************
    // on Destroy
    //*********************
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    /**
     * Requests a banner on mAdView and records the time whenever a banner click takes the user out
     * of the app; loadAndDisplayBanner reads that time on the next create.
     */
    public void addBannerLoding(final boolean is_screen_change) {
        AdRequest du = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("").build();
        mAdView.loadAd(du);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                String banner_timing = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor edit = sharedpreferences.edit();
                edit.putString("last_banner_timing", banner_timing);
                edit.commit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

            }
        });

    }
}
