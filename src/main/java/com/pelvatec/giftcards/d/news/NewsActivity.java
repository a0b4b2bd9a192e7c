/*
 * Displays one news article whose image URL, title, date and body arrive as intent extras, with an
 * optional banner ad above it. onCreate reads the banner unit id from the "myprefadmob"
 * preferences and hides the ad container when that id is null or empty; otherwise it goes through
 * loadAndDisplayBanner to addBannerLoding. The ad's listener writes the time the user left through
 * the ad back to the same preferences, and the next loadAndDisplayBanner call reads that value.
 * isActivityLeft is true from pause, stop or destroy until the next resume.
 */
package com.pelvatec.giftcards.d.news;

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
import com.pelvatec.giftcards.utils.GlideApp;

public class NewsActivity extends AppCompatActivity {

    boolean isActivityLeft;

    SharedPreferences sharedpreferences;
    public static final String mypreference = "myprefadmob";

    private ImageView iv_news;
    private TextView tv_title, tv_datetime, tv_news;

    String posturl, title, created, news;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        isActivityLeft = false;
        LinearLayout adContainer = findViewById(R.id.adView);
        mAdView = new AdView(this);

        sharedpreferences = getSharedPreferences(mypreference,
                MODE_PRIVATE);

        // The banner unit id is stored under the key "banner"; a missing key yields null, which
        // hides the ad container below.
        String banner = sharedpreferences.getString("banner", null);

        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner);
        adContainer.addView(mAdView);

        if (banner == null || banner.isEmpty()) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);

            loadAndDisplayBanner();
        }

        iv_news = findViewById(R.id.iv_news);
        tv_title = findViewById(R.id.tv_title);
        tv_datetime = findViewById(R.id.tv_datetime);
        tv_news = findViewById(R.id.tv_news);

        //Get News Data from Intent
        Bundle bundle = getIntent().getExtras();
        posturl = bundle.getString("posturl");
        title = bundle.getString("title");
        created = bundle.getString("created");
        news = bundle.getString("news");

        //Attach Data Into Xml Views
        if (posturl == null) {
            // With no poster URL the image view is removed from the layout rather than showing the
            // placeholder.
            iv_news.setVisibility(View.GONE);
        } else {
            // Glide shows big_news_img until the remote image loads, and it uses the application
            // context so the request is not tied to this activity's lifecycle.
            GlideApp.with(getApplicationContext()).load(posturl).placeholder(R.drawable.big_news_img).into(iv_news);
        }
        tv_title.setText(title);
        tv_datetime.setText(created);
        tv_news.setText(news);
    }

    private void loadAndDisplayBanner() {
        // The value is stored as a string of epoch milliseconds; the default "0" means no earlier
        // leave has been recorded.
        String last_time_banner = sharedpreferences.getString("last_banner_timing", "0");
        long lastTimeMillis = Long.valueOf(last_time_banner);
        long now = System.currentTimeMillis();
        long difference = (now - lastTimeMillis);

        // This is true only when a leave was recorded within the last 100000 ms (100 s). For
        // example, a stored 1000000 with now at 1050000 gives a difference of 50000, so the flag
        // is true; a stored 0 always gives false.
        if (difference <= 100000 && lastTimeMillis != 0) {
            addBannerLoding(true);
        } else {
            addBannerLoding(false);
        }
    }

    public void addBannerLoding(boolean flag) {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("").build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();

                // Saving the current time here gives loadAndDisplayBanner a value to compare
                // against the next time the activity opens; commit writes synchronously.
                String info = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor ed = sharedpreferences.edit();
                ed.putString("last_banner_timing", info);
                ed.commit();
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
