/*
 * Lists header rows from the SQLite table "headers", read through SQLitehalper, in a ListView.
 * Tapping a row opens a dialog listing the "texttag" rows whose headernum equals the tapped
 * position plus one. Only a banner ad is used here, loaded with the same time check and preference
 * keys as the other screens. setGroupParents must fill getdata before the list adapter is built.
 */
package com.pelvatec.giftcards.festival.hashtag;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.hashtag.adapter.Help;
import com.pelvatec.giftcards.festival.hashtag.adapter.MixListViewAdapter;
import com.pelvatec.giftcards.festival.hashtag.adapter.PopUpListViewAdapter;
import com.pelvatec.giftcards.festival.hashtag.adapter.SQLitehalper;
import com.pelvatec.giftcards.utils.Utils;

import java.util.ArrayList;

public class MixTagActivity extends AppCompatActivity {
    AdView mAdView;
    /**
     * Header rows in query order; the list adapter gets this list, so positions in the list match
     * positions in it.
     */
    public ArrayList<Help> getdata;
    /**
     * Rebuilt each time a dialog opens, holding only the rows for the tapped header.
     */
    public ArrayList<Help> getdataitem;
    public static final String mypreference = "myprefadmob";
    SharedPreferences sharedpreferences;
    ListView mixListView;
    boolean isActivityLeft;

    SQLitehalper sqlitehelper;
    SQLiteDatabase db;
    /**
     * Table of headers, read with SELECT *, so its first two columns must be the id and the title.
     */
    public static final String table_name = "headers";
    /**
     * Table of tag rows linked to a header through headernum; its first four columns are read by
     * position.
     */
    public static final String table_name1 = "texttag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixtags);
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
                onBackPressed();
            }
        });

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

        mixListView=(ListView)findViewById(R.id.mixListView);
        // Must run before setAdapter, since it creates the getdata list the adapter is given.
        setGroupParents();

        mixListView.setAdapter(new MixListViewAdapter(this, getdata));
        mixListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showdialog(position);
            }
        });
    }

    /**
     * Reads every header row, mapping column 0 to the id and column 1 to the title. An empty table
     * yields an empty list and a blank ListView.
     */
    public void setGroupParents() {
        sqlitehelper = new SQLitehalper(this);
        db = sqlitehelper.getReadableDatabase();
        getdata = new ArrayList<Help>();
        String query = "SELECT * FROM "+table_name;
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        if(c.moveToFirst()) {
            do {
                Help dm=new Help();
                dm.setDb_id(c.getInt(0));
                dm.setTitle(c.getString(1));
                getdata.add(dm);
            } while (c.moveToNext());
        }
    }

    /**
     * Maps a list position to a headernum by adding one. Example: tapping the third row (position
     * 2) queries headernum = 3, which holds only when header rows come back in headernum order
     * starting at 1.
     */
    private void showdialog(int position) {
        int getPosition=position+1;
        final Dialog dialog = new Dialog(MixTagActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_popup);
        // A touch outside does not close the dialog, but back does; the close icon below also
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        // Widens the dialog to the full screen width and centres it, keeping the other window
        // attributes copied from its current ones.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        ListView popuplistview=(ListView)dialog.findViewById(R.id.popuplistview);
        sqlitehelper = new SQLitehalper(this);
        db = sqlitehelper.getReadableDatabase();
        getdataitem = new ArrayList<Help>();
        // Columns are read by position: 0 id, 1 header title, 2 title, 3 text. A header with no
        // rows gives an empty popup list.
        String query = "SELECT * FROM "+table_name1+" where headernum ="+getPosition;
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        if(c.moveToFirst()) {
            do {
                Help dm = new Help();
                dm.setDb_id(c.getInt(0));
                dm.setDb_headertitle(c.getString(1));
                dm.setTitle(c.getString(2));
                dm.setText(c.getString(3));
                getdataitem.add(dm);
            } while (c.moveToNext());
        }

        popuplistview.setAdapter(new PopUpListViewAdapter(this, getdataitem));
        ImageView iv_close=(ImageView)dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Both branches load the banner; only the flag passed on differs, based on whether the last
     * banner click-through was more than 100,000 ms ago.
     */
    private void loadAndDisplayBanner() {
        long savedTime = Long.valueOf(sharedpreferences.getString("last_banner_timing","0"));
        long currentTime = System.currentTimeMillis();

        if (currentTime - savedTime > 100000 || savedTime == 0) {
            addBannerLoding(false);
        }
        else {
            addBannerLoding(true);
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
    }

    @Override
    public void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    /**
     * Loads the banner and saves the time of a banner click-through under "last_banner_timing",
     * the key loadAndDisplayBanner reads here and in the other screens.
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

}
