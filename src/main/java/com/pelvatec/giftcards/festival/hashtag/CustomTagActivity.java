/*
 * Lists every row of the "customtag" table through ListViewAdapter and publishes it in the static
 * getdata list. AddNewCustomTagActivity reads an entry from that list by position. Tapping a row
 * or the add icon records the target screen in whichActivitytoStart. An interstitial is then shown
 * if one is loaded and the activity is in the foreground; otherwise, or when that ad closes,
 * replaceScreen opens AddNewCustomTagActivity. Once the activity has stopped, the table is re-read
 * on resume so that changes made on the other screen appear. Banner and interstitial loads are
 * throttled by click timestamps kept in shared preferences.
 */
package com.pelvatec.giftcards.festival.hashtag;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.hashtag.adapter.Help;
import com.pelvatec.giftcards.festival.hashtag.adapter.ListViewAdapter;
import com.pelvatec.giftcards.festival.hashtag.adapter.SQLitehalper;
import com.pelvatec.giftcards.utils.Utils;

import java.util.ArrayList;

public class CustomTagActivity extends AppCompatActivity {
    ListView customListView;
    ImageView iv_add;
    /**
     * Last tapped row index. It is kept in a field so that onAdClosed can open the same entry
     * after the interstitial is dismissed.
     */
    int pos;
    RelativeLayout error_dialog;
    SQLitehalper sqlitehelper;
    SQLiteDatabase db;
    /**
     * Shared with AddNewCustomTagActivity and replaced on every reload, so a position is only
     * valid against the most recent query order.
     */
    public static ArrayList<Help> getdata;
    public static final String table_name2 = "customtag";
    AdView mAdView;
    public static final String mypreference = "myprefadmob";
    SharedPreferences sharedpreferences;
    private InterstitialAd interstitial;
    /**
     * 1 opens an entry for viewing and 2 opens the add form; with the initial 0, replaceScreen
     * does nothing.
     */
    int whichActivitytoStart=0;
    boolean isActivityLeft=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customtags);
        sharedpreferences = getSharedPreferences(mypreference,Context.MODE_PRIVATE);
        isActivityLeft=false;
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTagActivity.this.onBackPressed();
            }
        });
        Utils utils=new Utils(CustomTagActivity.this);
        String banner_id=utils.bId();
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id);

        adContainer.addView(mAdView);

        if(TextUtils.isEmpty(banner_id)) {
            adContainer.setVisibility(View.GONE);
        }
        else {
            adContainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        //Initialize Interstial Ad
        loadAndDisplayInterstial();

        customListView=(ListView) findViewById(R.id.customListView);
        error_dialog=(RelativeLayout) findViewById(R.id.error_dialog);

        iv_add=(ImageView) findViewById(R.id.iv_add);

        sqlitehelper = new SQLitehalper(CustomTagActivity.this);
        db = sqlitehelper.getReadableDatabase();

        getdata = new ArrayList<Help>();
        // Columns are read by index as id, title and text, which depends on the table's column
        // order.
        String selectQuery = "SELECT * FROM " + table_name2;
        Cursor c = db.rawQuery(selectQuery, null);
        c.moveToFirst();
        // The earlier moveToFirst result is discarded; this call both positions the cursor and
        // detects an empty table, which leaves getdata empty.
        if (c.moveToFirst()) {
            do {
                Help getsetbackup=new Help();
                getsetbackup.setDb_id(c.getInt(0));
                getsetbackup.setTitle(c.getString(1));
                getsetbackup.setText(c.getString(2));
                getdata.add(getsetbackup);
            }
            while (c.moveToNext());
        }

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whichActivitytoStart=2;
                // If the ad is not ready or the activity is paused, the screen opens at once;
                // otherwise onAdClosed opens it after the ad.
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                }
                else {
                    // For the add path pos is whatever row was last tapped, but replaceScreen
                    // ignores it when whichActivitytoStart is 2.
                    replaceScreen(pos);
                }
            }
        });

        customListView.setAdapter(new ListViewAdapter(CustomTagActivity.this, getdata));
        customListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pos=position;
                whichActivitytoStart=1;
                if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
                    interstitial.show();
                }
                else {
                    replaceScreen(pos);
                }
            }
        });

        // error_dialog shows whenever the adapter has no rows, including right after the last
        // entry is deleted and the list is reloaded.
        customListView.setEmptyView(error_dialog);

    }

    private void loadAndDisplayBanner()
    {
        SharedPreferences sharedPre = sharedpreferences;
        String time=sharedPre.getString("last_banner_timing", "0");
        long past_time= Long.valueOf(time);
        long present_time=System.currentTimeMillis();
        if((present_time - past_time) <= 100000 && past_time != 0){
            addBannerLoding(true);
        }
        else{
            addBannerLoding(false);
        }

    }

    /**
     * Loads an interstitial only when no click is recorded or the last one is over 100000 ms old.
     * Example: stored 1000000 and now 1150000 give 150000, so a load starts. Within the window the
     * interstitial field keeps its previous value, which is null on first creation.
     */
    private void loadAndDisplayInterstial()
    {
        SharedPreferences sharedPre = sharedpreferences;
        String time=sharedPre.getString("last_interstial_timing", "0");
        long past_time= Long.valueOf(time);
        long present_time=System.currentTimeMillis();
        if((present_time - past_time) > 100000 || past_time == 0){
            Utils utils=new Utils(CustomTagActivity.this);
            String interstial_id=utils.fId();
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(interstial_id);

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
                    .build();
            interstitial.loadAd(adRequest);

            // The listener is attached after loadAd. The navigation that followed a tap is resumed
            // only in onAdClosed, so the chosen screen opens after the ad is dismissed.
            interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                }

                @Override
                public void onAdLeftApplication() {
                    // This timestamp is what loadAndDisplayInterstial compares against to suppress
                    // loads for the next 100000 ms.
                    String current_time=Long.toString(System.currentTimeMillis());
                    SharedPreferences sharedPre = sharedpreferences;
                    SharedPreferences.Editor mEdit1  = sharedPre.edit();
                    mEdit1.putString("last_interstial_timing", current_time);
                    mEdit1.commit();
                    Utils utils=new Utils(CustomTagActivity.this);
                    utils.setLastTime();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    replaceScreen(pos);
                }
            });
        }}

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft=true;
    }

    /**
     * False at first creation, so the onResume that follows onCreate does not query the table a
     * second time; onStop sets it.
     */
    private boolean shouldRefreshOnResume=false;
    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft=false;
        if(shouldRefreshOnResume) {

            sqlitehelper = new SQLitehalper(CustomTagActivity.this);
            db = sqlitehelper.getReadableDatabase();

            getdata = new ArrayList<Help>();
            String selectQuery = "SELECT * FROM " + table_name2;
            Cursor c = db.rawQuery(selectQuery, null);
            c.moveToFirst();
            if (c.moveToFirst()) {
                do {
                    Help getsetbackup = new Help();
                    getsetbackup.setDb_id(c.getInt(0));
                    getsetbackup.setTitle(c.getString(1));
                    getsetbackup.setText(c.getString(2));
                    getdata.add(getsetbackup);
                }
                while (c.moveToNext());
            }

            // A new adapter over the fresh list replaces the old one, so the positions passed to
            // AddNewCustomTagActivity match the new getdata.
            customListView.setAdapter(new ListViewAdapter(CustomTagActivity.this, getdata));
        }

        // Requests another load when there is no ad or it has not finished loading;
        // loadAndDisplayInterstial can still skip it inside the time window.
        if(interstitial==null){
            loadAndDisplayInterstial();
        }else if(!interstitial.isLoaded()){
            loadAndDisplayInterstial();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        isActivityLeft=true;
        shouldRefreshOnResume=true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActivityLeft=true;
    }

    /**
     * The parameter shadows the pos field, but callers pass the field's value.
     */
    private void replaceScreen(int pos) {
        if (whichActivitytoStart == 1) {
            Intent intent = new Intent(CustomTagActivity.this, AddNewCustomTagActivity.class);
            intent.putExtra("pos", pos);
            // With "istrue" false, and no "istruedata" key read as false, AddNewCustomTagActivity
            // shows getdata[pos] read-only with delete enabled.
            intent.putExtra("istrue", false);
            startActivity(intent);
        }
        else if (whichActivitytoStart == 2) {
            Intent intent = new Intent(CustomTagActivity.this, AddNewCustomTagActivity.class);
            // Only this flag is sent, so the other screen opens the blank add form without reading
            // any position.
            intent.putExtra("istruedata", true);
            startActivity(intent);
        }
    }

    /**
     * The isRecent flag is not read here, so both callers get the same request. The listener
     * stores the click time that loadAndDisplayBanner reads on the next creation.
     */
    public void addBannerLoding(boolean isRecent){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String current_time=Long.toString(System.currentTimeMillis());
                SharedPreferences sharedPre = sharedpreferences;
                SharedPreferences.Editor mEdit1  = sharedPre.edit();
                mEdit1.putString("last_banner_timing", current_time);
                mEdit1.commit();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }
}
