/*
 * Lets the user add a custom hashtag entry (a title and tag text) to the "customtag" SQLite table,
 * or view a stored entry read-only and delete it. The launch intent's extras pick the mode.
 * "istruedata" true gives a blank add form. Otherwise "istrue" true pre-fills the text from
 * "edthashtag". Otherwise the entry at "pos" is shown from CustomTagActivity's static getdata
 * list, so that list must already be filled. A banner ad loads only when Utils supplies a
 * non-empty ad unit id, and the time the user leaves the app through it is saved in shared
 * preferences.
 */
package com.pelvatec.giftcards.festival.hashtag;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.hashtag.adapter.Help;
import com.pelvatec.giftcards.festival.hashtag.adapter.SQLitehalper;
import com.pelvatec.giftcards.utils.Utils;

import java.util.ArrayList;

public class AddNewCustomTagActivity extends AppCompatActivity {
    SQLitehalper sqlitehelper;
    SQLiteDatabase db;
    EditText title_edittext,text_edittext;
    Button addButton;
    /**
     * Holds only the single entry built in add; it is separate from CustomTagActivity.getdata,
     * which the view and delete paths read.
     */
    ArrayList<Help> getdata;
    ImageView iv_delete;
    /**
     * Index into CustomTagActivity.getdata, taken from the "pos" extra; the delete listener uses
     * it later, so it must still match that list.
     */
    int position;
    public static final String table_name2 = "customtag";
    AdView mAdView;
    public static final String mypreference = "myprefadmob";
    boolean isActivityLeft=false;
    SharedPreferences sharedpreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_custom_tag);
        sharedpreferences = getSharedPreferences(mypreference,Context.MODE_PRIVATE);
        isActivityLeft=false;
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Utils utils=new Utils(AddNewCustomTagActivity.this);
        String banner_id=utils.bId();
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id);

        // The view is attached before the id is checked, so an empty id hides the whole container
        // instead of leaving an unconfigured view visible.
        adContainer.addView(mAdView);

        if(TextUtils.isEmpty(banner_id)) {
            adContainer.setVisibility(View.GONE);
        }
        else {
            adContainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        sqlitehelper = new SQLitehalper(this);
        db = sqlitehelper.getReadableDatabase();
        iv_delete=(ImageView)findViewById(R.id.iv_delete);
        title_edittext = (EditText) findViewById(R.id.title_edittext);
        text_edittext = (EditText) findViewById(R.id.text_edittext);
        addButton = (Button) findViewById(R.id.addButton);
        // The launching intent must carry extras; a missing "istruedata" key reads as false and
        // falls through to the pre-fill and view checks.
        Boolean isclickTrue=getIntent().getExtras().getBoolean("istruedata");

        if(isclickTrue) {
            // The add form has nothing to delete, so the icon is hidden here and in the pre-filled
            // branch below.
            iv_delete.setVisibility(View.GONE);
        }
        else {
            String edittext = getIntent().getStringExtra("edthashtag");
            Boolean istrue = getIntent().getExtras().getBoolean("istrue");
            position = getIntent().getIntExtra("pos", 0);

            if (istrue) {
                text_edittext.setText(edittext);
                iv_delete.setVisibility(View.GONE);
            } else {
                // The static list can be null when this screen is reached before CustomTagActivity
                // has filled it, so the screen closes instead of reading from it.
                if (CustomTagActivity.getdata == null) {
                    finish();
                    return;
                }
                text_edittext.setText(CustomTagActivity.getdata.get(position).getText());
                title_edittext.setText(CustomTagActivity.getdata.get(position).getTitle());
                // Fields are disabled and the add button hidden, so an existing entry can only be
                // viewed or deleted here, not edited.
                text_edittext.setEnabled(false);
                title_edittext.setEnabled(false);
                addButton.setVisibility(View.GONE);
            }
        }


        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete icon stays visible only in view mode, so position here is the index
                // received from the "pos" extra.
                deleteContact(CustomTagActivity.getdata.get(position).getDb_id());
                Toast.makeText(getApplicationContext(), "Delete HashTag", Toast.LENGTH_SHORT).show();
                finish();
            }
        });


    }

    /**
     * Removes the row whose id column equals the given value, which comes from the db_id stored on
     * the Help entry; zero matching rows changes nothing.
     */
    public void deleteContact(int id) {
        db.execSQL("DELETE FROM " + table_name2 + " WHERE " + "id" + " = " + id);
    }

    public void add(View view){
        // Title is checked before text, so only one toast appears; whitespace-only input has
        // non-zero length and passes.
        if(title_edittext.getText().toString().length() == 0){
            Toast.makeText(getApplicationContext(), "Title can't be empty!", Toast.LENGTH_SHORT).show();
        }else if(text_edittext.getText().toString().length() == 0) {
            Toast.makeText(getApplicationContext(), "Put atleast one tag!", Toast.LENGTH_SHORT).show();
        }else {
            sqlitehelper = new SQLitehalper(this);
            // A writable handle replaces the readable one opened in onCreate before the insert
            // runs.
            db = sqlitehelper.getWritableDatabase();

            getdata = new ArrayList<Help>();
            Help getsetbackup = new Help();
            getsetbackup.setTitle(title_edittext.getText().toString());
            getsetbackup.setText(text_edittext.getText().toString());
            getdata.add(getsetbackup);

            // The list holds exactly one entry, so the loop inserts one row per valid submission.
            for (int i = 0; i < getdata.size(); i++) {
                ContentValues cv = new ContentValues();
                cv.put("title", getdata.get(i).getTitle());
                cv.put("text", getdata.get(i).getText());
                // SQLiteDatabase.insert returns -1 on failure instead of throwing, and the success
                // toast below follows either way.
                db.insert("customtag", null, cv);

            }
            Toast.makeText(getApplicationContext(), "Data Successfully Inserted!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * Reads the stored click time, where "0" means none. Example: stored 1000000 and now 1050000
     * give 50000, which is at most 100000, so the flag is true. Both branches load the ad, and
     * only the flag passed on differs.
     */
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

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft=false;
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


    public void addBannerLoding(boolean isRecent){
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);

        // The listener is attached after loadAd. On leaving the app it stores the current time as
        // a string, which is the value loadAndDisplayBanner parses on the next launch.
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
        });}
}
