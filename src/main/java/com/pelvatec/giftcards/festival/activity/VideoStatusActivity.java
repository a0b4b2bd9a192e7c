/*
 * Shows a grid of thumbnails for one video category and opens the player screen for the tapped
 * item, with a banner and an interstitial ad along the way. onCreate picks the thumbnail array by
 * the exact "VideoList" label from the intent, then either fills the grid or, for an empty array,
 * shows a dialog that closes the screen. A tap stores the position and either shows a loaded
 * interstitial, whose close callback then calls replaceScreen, or calls replaceScreen at once.
 * Click-through times kept in the "myprefadmob" preferences limit how often an interstitial is
 * requested, and isActivityLeft, set by the lifecycle callbacks, keeps one from showing while the
 * screen is not in the foreground.
 */
package com.pelvatec.giftcards.festival.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.adapter.GridViewAdapter;
import com.pelvatec.giftcards.festival.model.VideoData;
import com.pelvatec.giftcards.utils.Utils;

public class VideoStatusActivity extends AppCompatActivity {

    GridView gridview;
    GridViewAdapter gridViewAdapter;
    AdView mAdView;
    /**
     * itemposition holds the last tapped grid position so onAdClosed can open the right video
     * after the ad; whichActivitytoStart stays 0 until a tap sets it to 1, and replaceScreen
     * starts nothing while it is 0.
     */
    int itemposition, whichActivitytoStart=0;
    String[] getdata;
    /**
     * True from onPause, onStop or onDestroy until the next onResume; the item click reads it
     * before showing the interstitial.
     */
    boolean isActivityLeft;
    private com.google.android.gms.ads.InterstitialAd interstitial;
    SharedPreferences sharedpreferences;
    String VideoList;

    /**
     * ViewVideoStatusActivity opens the same preferences file, so a "last_banner_timing" value
     * written on either screen is read by both.
     */
    public static final String mypreference = "myprefadmob";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videostatus);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar( mToolbar );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        String Banner_Ad_Id = new Utils(this).bId();
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(Banner_Ad_Id);
        adContainer.addView(mAdView);

        // The two checks test the same thing, so the container is hidden only for an empty id. The
        // AdView is still added either way, and loadAndDisplayBanner runs only with an id.
        if (TextUtils.isEmpty(Banner_Ad_Id)) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        loadAndDisplayInterstial();

        // The label must equal one of the strings below exactly, case included;
        // ViewVideoStatusActivity matches the same labels to pick its video array, so a label
        // added here needs a matching branch there.
        VideoList = getIntent().getStringExtra("VideoList");

        gridview = (GridView) findViewById(R.id.gridview);

        if(VideoList.equals("Love Videos")) {
            getdata = VideoData.LoveThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Sad Videos")){
            getdata = VideoData.SadThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Funny Videos")){
            getdata = VideoData.FunnyThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Birthday Videos")){
            getdata = VideoData.BirthdayThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Pre Wedding Videos")){
            getdata = VideoData.PreWeddingThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Gujarati Videos")){
            getdata = VideoData.GujaratiThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Punjabi Videos")){
            getdata = VideoData.PunjabiThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("English Videos")){
            getdata = VideoData.EnglishThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Dialogues Videos")){
            getdata = VideoData.DialoguesThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Music Videos")){
            getdata = VideoData.MusicThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("God Videos")){
            getdata = VideoData.GodThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Navratri Videos")){
            getdata = VideoData.NavratriThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Special Day Videos")){
            getdata = VideoData.SpecialDayThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Motivational Videos")){
            getdata = VideoData.MotivationalThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        } else if(VideoList.equals("Attitude Videos")){
            getdata = VideoData.AttitudeThumbs;
            gridViewAdapter = new GridViewAdapter(this, getdata);
        }

        // An empty array gets a dialog that back presses and outside taps cannot dismiss; its only
        // button closes it and finishes the activity, and the grid is left without an adapter.
        if(getdata.length==0){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Data Not Found");
            builder.setCancelable(false);
            builder.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    finish();
                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        } else {
            gridview.setAdapter(gridViewAdapter);
        }

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                itemposition = position;
                whichActivitytoStart = 1;
                // The interstitial shows only when one was created, has finished loading and the
                // screen is in the foreground; navigation then waits for onAdClosed. Otherwise,
                // for example within 100000 ms of an ad click when no interstitial is created, the
                // player opens directly.
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                } else {
                    replaceScreen(itemposition);
                }
            }
        });
    }

    /**
     * Both branches request a banner; the argument is true only for a banner click recorded at
     * most 100000 ms ago. For example, stored 1,000,000 and now 1,060,000 gives 60,000, so true;
     * the default "0" always gives false.
     */
    private void loadAndDisplayBanner() {
        String last_banner_offlinebeen = sharedpreferences.getString("last_banner_timing", "0");
        Long last_banner_been = Long.valueOf(last_banner_offlinebeen);
        if ((System.currentTimeMillis() - last_banner_been) <= 100000 && last_banner_been != 0) {
            addBannerLoding(true);
        } else {
            addBannerLoding(false);
        }
    }

    /**
     * A new interstitial is created only if the last recorded ad click is over 100000 ms old or
     * none is recorded. For example, stored 5,000,000 and now 5,150,000 gives 150,000, so one is
     * requested; at 5,050,000 nothing is created and interstitial keeps its previous value, null
     * on first start.
     */
    private void loadAndDisplayInterstial() {
        String last_interstial_offlinebeen = sharedpreferences.getString("last_interstial_timing", "0");
        Long last_interstial_been = Long.valueOf(last_interstial_offlinebeen);
        if ((System.currentTimeMillis() - last_interstial_been) > 100000 || last_interstial_been == 0) {
            String Interstitial_Ad_Id = new Utils(this).fId();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(Interstitial_Ad_Id);

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("")
                    .build();
            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                // Fires when a tap on the ad takes the user out of the app; the time written here
                // starts the 100000 ms window in which loadAndDisplayInterstial creates no new ad,
                // and commit writes it before returning.
                @Override
                public void onAdLeftApplication() {
                    String currentTimeStamp = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("last_interstial_timing", currentTimeStamp);
                    editor.commit();

                    Utils u = new Utils(VideoStatusActivity.this);
                    u.setLastTime();
                }

                // Opens the player for the stored itemposition once the ad is dismissed, so the
                // tap that triggered the ad still leads to its video.
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    replaceScreen(itemposition);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    /**
     * A loaded interstitial is kept; a missing or still-loading one is requested again, with
     * loadAndDisplayInterstial applying its own time window. Because onResume also follows
     * onCreate, an ad not yet loaded by then is replaced by a fresh request.
     */
    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;
        if (interstitial == null) {
            loadAndDisplayInterstial();
        } else if (interstitial.isLoaded()) {
        } else {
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
     * Loads a request into the banner created in onCreate; the listener stores the time of a
     * banner click under "last_banner_timing", which loadAndDisplayBanner reads on this and the
     * player screen.
     */
    public void addBannerLoding(boolean fromOffline) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String currentTimeStamp = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", currentTimeStamp);
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }

    /**
     * It passes the grid position and the same label; the player indexes its own video array for
     * that label with this position, so each thumbnail array must line up by index with its video
     * array.
     */
    private void replaceScreen(int position) {
        if (whichActivitytoStart == 1) {
            Intent intent = new Intent(this, ViewVideoStatusActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("VideoList", VideoList);
            startActivity(intent);
        }
    }
}
