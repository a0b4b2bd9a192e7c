/*
 * onCreate reads the link and the user name from the starting intent and shows them. It wires two
 * buttons that both use the FinalURL field: one puts it on the clipboard, the other sends it as
 * plain text through a chooser. A banner ad is loaded by loadAndDisplayBanner and addBannerLoding,
 * which record the time of any banner click-through under the same preference file and key as the
 * card screen. The lifecycle callbacks keep isActivityLeft true from pause until the next resume.
 */
package com.pelvatec.giftcards.festival.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Utils;

/**
 * Shows the greeting link made by CustomWebGreetingActivity (extras "FinalURL" and "username"),
 * copies it to the clipboard or shares it as text through a chooser.
 */
public class CustomShareLinkActivity extends AppCompatActivity {

    TextView text_username, text_link;
    Button btn_copy, btn_share;
    String FinalURL, username;
    AdView mAdView;
    SharedPreferences sharedpreferences;
    /**
     * Same preference file name as the card and sticker screens, so the banner click timestamp is
     * shared across them.
     */
    public static final String mypreference = "myprefadmob";
    boolean isActivityLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharelink);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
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

        // An empty banner unit id hides the container and skips the ad request; the AdView is
        // added either way.
        String bId = new Utils(this).bId();
        LinearLayout adcontainer = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bId);
        adcontainer.addView(mAdView);
        if (TextUtils.isEmpty(bId)) {
            adcontainer.setVisibility(View.GONE);
        } else {
            adcontainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        FinalURL = getIntent().getStringExtra("FinalURL");
        username = getIntent().getStringExtra("username");

        text_username = (TextView) findViewById(R.id.text_username);
        text_link = (TextView) findViewById(R.id.text_link);
        btn_copy = (Button) findViewById(R.id.btn_copy);
        btn_share = (Button) findViewById(R.id.btn_share);

        // The caller put underscores for spaces in the name; they are shown as spaces again.
        text_username.setText("Hi " + username.replace("_", " ") + ", your greeting link is ready");
        // The link is shown unchanged, exactly as the copy and share buttons send it.
        text_link.setText(FinalURL);

        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label only describes the clip to the system; the clip content is the
                // link itself.
                clipboard.setPrimaryClip(ClipData.newPlainText("Greeting link", FinalURL));
                Toast.makeText(CustomShareLinkActivity.this, "Link copied", Toast.LENGTH_SHORT).show();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, FinalURL);
                // The chooser lets the user pick any app that accepts plain text.
                startActivity(Intent.createChooser(share, "Share link using"));
            }
        });
    }

    private void loadAndDisplayBanner() {
        // 0 means no banner click has been recorded yet. For example, a stored 500,000 and a
        // current time of 650,000 differ by 150,000 ms, which is outside the 100 s window, so
        // false is passed.
        long lastbannerupdate = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));
        if (System.currentTimeMillis() - lastbannerupdate <= 100000 && lastbannerupdate != 0) {
            addBannerLoding(true);
        } else {
            addBannerLoding(false);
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
    protected void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    public void addBannerLoding(boolean permission) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("")
                .build();
        // The listener is added after the request; when a click-through leaves the app, it saves
        // the current time as a string so that loadAndDisplayBanner can read it back.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String cdt = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", cdt);
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A failed load only calls the base handler; nothing is retried.
                super.onAdFailedToLoad(i);
            }
        });
    }
}
