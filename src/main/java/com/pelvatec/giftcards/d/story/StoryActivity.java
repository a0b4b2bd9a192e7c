/*
 * Shows one story full-screen from values passed in the launching Intent, with a banner ad when a
 * banner unit id is available. onCreate builds the banner and adds it to the ad container, then
 * shows or hides the container depending on the id. It then reads posturl, title, created and
 * story from the extras and fills the image and text views. loadAndDisplayBanner reads the last
 * time a banner click took the user out of the app from shared preferences, and the listener set
 * in addBannerLoding writes that time back under the same "last_banner_timing" key.
 */
package com.pelvatec.giftcards.d.story;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.GlideApp;
import com.pelvatec.giftcards.utils.Utils;

public class StoryActivity extends AppCompatActivity
{
    String posturl, title,story,created;
    private ImageView iv_story;
    private TextView story_title,tv_story,story_datetime;
    AdView mAdView;
	SharedPreferences sharedpreferences;
    /**
     * The preference file name comes from Common.pref_name; here it holds, as a millisecond
     * string, the time of the last banner click-out.
     */
    public static final String mypreference = Common.pref_name;
    boolean isActivityLeft;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_story);

        isActivityLeft = false;
		
		/* Bar_Banner_Ad*/
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.adView);
		// The AdView is created and added to the container before the id is checked, so the
		// container holds it even when it is later hidden.
		mAdView = new AdView(StoryActivity.this);
		/* Bar_Banner_Ad*/
        sharedpreferences = getSharedPreferences(mypreference,
				Context.MODE_PRIVATE);
        Utils utils = new Utils(this);
        String bannerAdId = utils.bId();
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(bannerAdId);
		adContainer.addView(mAdView);
		// A null or empty id hides the container and sends no request; otherwise the banner
		// request starts first and then the container is made visible.
		if (bannerAdId == null || bannerAdId.isEmpty() ) {
            adContainer.setVisibility(View.GONE);
        }else {
		    loadAndDisplayBanner();
            adContainer.setVisibility(View.VISIBLE);
        }

        iv_story = (ImageView)findViewById(R.id.iv_story);
        story_title=(TextView)findViewById(R.id.story_title);
        story_datetime=(TextView)findViewById(R.id.story_datetime);
        tv_story=(TextView)findViewById(R.id.tv_story);

        Bundle extras = getIntent().getExtras();
        // Extras are read by the fixed keys that StoryListActivity.replaceScreen puts; a missing
        // key gives null, and a TextView given null shows nothing.
        posturl = extras.getString("posturl");
        title = extras.getString("title");
        created=extras.getString("created");
        story=extras.getString("story");

        // With no poster URL the image view is removed from the layout; otherwise Glide shows
        // big_story_img until the poster loads.
        if (posturl==null){
            iv_story.setVisibility(View.GONE);
        }else {
            GlideApp.with(getApplicationContext())
                    .load(posturl)
                    .placeholder(R.drawable.big_story_img)
                    .into(iv_story);
        }

        story_title.setText(title);
        story_datetime.setText(created);
        tv_story.setText(story);
    }


    private void loadAndDisplayBanner() {
        String pref_last_time = sharedpreferences.getString("last_banner_timing", "0");
        long last_time = Long.valueOf(pref_last_time);
        // Example: stored 1,000,000 and now 1,050,000 gives 50,000 ms, under the 100,000 ms (100
        // second) limit, so true is passed; at 1,150,000 the gap is 150,000 and false is passed,
        // as it is for a stored 0.
        if (((System.currentTimeMillis() - last_time) > 100000L) || last_time == 0) {
            addBannerLoding(false);
        } else {
            addBannerLoding(true);
        }
    }

    /**
     * Builds a request with two test-device entries and loads it, then attaches a listener that
     * records the current time whenever a banner click takes the user out of the app.
     */
    public void addBannerLoding(boolean isready) {
        AdRequest adRequest = (new AdRequest.Builder())
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .addTestDevice("")
            .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String cur_timeframe = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", cur_timeframe);
                // commit writes synchronously, so the new time is stored before the next
                // loadAndDisplayBanner reads it.
                editor.commit();
            }
        });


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
    protected void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }
}
