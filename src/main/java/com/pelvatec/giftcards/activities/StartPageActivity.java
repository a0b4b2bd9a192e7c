/*
 * Serves as a hub screen that sends the user to one of five destinations, sometimes after an
 * IronSource interstitial. Each click handler stores a destination code in whichActivitytoStart.
 * If an interstitial is ready and the two Utils random values match, the handler shows the ad;
 * otherwise it navigates at once. When the ad closes, the listener calls replaceScreen, which
 * reads that same field, so the code must be set before the ad is shown. A banner and an
 * interstitial are set up only when Utils returns their ids, and on a device RootBeer reports as
 * rooted a non-cancelable dialog closes the screen.
 */
package com.pelvatec.giftcards.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.d.adroom.AdRoomsActivity;
import com.pelvatec.giftcards.d.news.NewsListActivity;
import com.pelvatec.giftcards.d.story.StoryListActivity;
import com.pelvatec.giftcards.festival.activity.FestivalActivity;
import com.pelvatec.giftcards.service.NotifyService;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.Utils;
import com.scottyab.rootbeer.RootBeer;

public class StartPageActivity extends AppCompatActivity {
    /**
     * Name of the preferences file opened in onCreate; it holds the gmailDone, Login and IsVerify
     * flags that case 5 of reDirect reads.
     */
    String pref_name = Common.pref_name;
    private LinearLayout festivalLayout, newsLayout, adLayout, storyLayout;
    private Button startButton;
    AppCompatActivity activity;

    SharedPreferences sharedPreferences;
    public static final String mypreference = "myprefadmob";
    SharedPreferences sharedpreferences;

    public StartPageActivity() {
    }
    LinearLayout adContainer;
    IronSourceBannerLayout banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        // activity is assigned before initView because the Utils, RootBeer and Dialog calls made
        // from there use it as their context.
        activity = this;
        initView();

    }

    /**
     * Finds the views, starts ad loading, wires the four section handlers, then calls setData for
     * the start button, and runs the root check last, so the dialog appears over a fully wired
     * screen.
     */
    private void initView() {
        RootBeer rootBeer = new RootBeer(activity);
        festivalLayout = (LinearLayout) findViewById(R.id.festival_layout);
        newsLayout = (LinearLayout) findViewById(R.id.news_layout);
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        storyLayout = (LinearLayout) findViewById(R.id.story_layout);
        startButton = (Button) findViewById(R.id.start_button);

        adContainer = findViewById(R.id.adView);

        // The banner is built only when bId is non-null; otherwise the container is set to GONE so
        // it takes no layout space.
        if (new Utils(activity).bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }


        if (new Utils(activity).fId() != null) {
            loadAndDisplayInterstial();
        }

        festivalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad-closed callback navigates by reading this field rather than a parameter,
                // so it is set before any ad can be shown.
                whichActivitytoStart = 1;
                if (IronSource.isInterstitialReady()) {
                    // An ad is shown only when one is ready and both Utils values are equal; in
                    // every other case navigation is immediate, so an unloaded ad never holds the
                    // user on this screen.
                    if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                        IronSource.showInterstitial();
                    } else {
                        replaceScreen();
                    }
                } else {
                    replaceScreen();
                }
            }
        });

        // Same ad-or-navigate pattern with code 2; the news and story handlers below use codes 3
        // and 4.
        adLayout.setOnClickListener(v -> {
            whichActivitytoStart = 2;
            if (IronSource.isInterstitialReady()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });

        newsLayout.setOnClickListener(v -> {
            whichActivitytoStart = 3;
            if (IronSource.isInterstitialReady()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });

        storyLayout.setOnClickListener(v -> {
            whichActivitytoStart = 4;
            if (IronSource.isInterstitialReady()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        setData();
        // The OK button is the dialog's only listener, and it finishes this activity.
        if (rootBeer.isRootedWithoutBusyBoxCheck()) {
            showDialog(getString(R.string.rooted));

        }
    }

    /**
     * Initializes the SDK for the banner unit with bId, then attaches the banner to adContainer
     * before loading, so the ad appears in place when it arrives; banner is kept in a field for
     * onDestroy.
     */
    public void addBannerLoding() {
        IronSource.init(this, new Utils(activity).bId(), IronSource.AD_UNIT.BANNER);

        banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        adContainer.addView(banner);
        IronSource.loadBanner(banner);
    }

    /**
     * Shared by the click handlers and the interstitial-closed callback; 0 matches no case in
     * reDirect, so navigating with it starts nothing.
     */
    int whichActivitytoStart = 0;

    private void replaceScreen() {
        reDirect(whichActivitytoStart);
    }

    /**
     * Codes 1 to 4 start a section on top of this screen and keep it in the back stack; code 5
     * routes by saved flags and finishes this screen.
     */
    private void reDirect(int whichActivitytoStart) {
        switch (whichActivitytoStart) {
            case 1:
                startActivity(new Intent(this, FestivalActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, AdRoomsActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, NewsListActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, StoryListActivity.class));
                break;

            // Flags are checked outermost first, each defaulting to false. Example: gmailDone
            // true, Login true, IsVerify false leads to OTPActivity; a fresh install with no flags
            // set goes to GmailLogin.
            case 5:  if (sharedPreferences.getBoolean("gmailDone", false)) {
                if (sharedPreferences.getBoolean("Login", false)) {
                    if (sharedPreferences.getBoolean("IsVerify", false)) {
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(activity, OTPActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(activity, SignUpActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(activity, GmailLogin.class));
                finish();
            }

                break;
        }

    }

    /**
     * Initializes the interstitial unit with fId, registers the listener, then loads, so the
     * results of the load reach the listener.
     */
    private void loadAndDisplayInterstial() {
        IronSource.init(this, new Utils(activity).fId(), IronSource.AD_UNIT.INTERSTITIAL);

        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when Interstitial ad failed to load.
             *
             * @param ironSourceError - An object which represents the reason of ad failed to load.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            }

            /**
             * Invoked when the interstitial ad was loaded successfully.
             */
            @Override
            public void onInterstitialAdReady() {

            }

            /**
             * Invoked when the Interstitial ad failed to show.
             *
             * @param ironSourceError - An object which represents the reason of ad failed to show.
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            }

            /**
             * Invoked when end user clicked on the interstitial ad
             */
            @Override
            public void onInterstitialAdClicked() {
                // A click on the ad records a time through Utils.
                new Utils(activity).setLastTime();
            }

            /**
             * Invoked when the ad is closed and the user is about to return to the application.
             */
            @Override
            public void onInterstitialAdClosed() {
                // Navigates to the stored destination, then loads a fresh interstitial for the
                // next click, but only while fId is still non-null.
                replaceScreen();
                if (new Utils(activity).fId() != null) {
                    loadAndDisplayInterstial();
                }
            }

            /**
             * Invoked when the interstitial ad was opened.
             */
            @Override
            public void onInterstitialAdOpened() {
            }

            /**
             * Invoked when the interstitial ad was shown.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {

            }
        });
        IronSource.loadInterstitial();
    }

    /**
     * Stops NotifyService if it is running, then gives the start button code 5, the login routing
     * in reDirect.
     */
    private void setData() {
        if (isMyServiceRunning(NotifyService.class)) {
            stopService(new Intent(activity, NotifyService.class));
        }
        startButton.setOnClickListener(view -> {
            whichActivitytoStart = 5;
            if (IronSource.isInterstitialReady()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
    }

    public void showInterstitial() {

    }

    /**
     * Builds a title-less dialog that fills the width and wraps its height, centered, with a
     * transparent background and custom animation; back and outside taps cannot dismiss it.
     */
    public void showDialog(String msg) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current window attributes keeps every setting except the width, height and
        // gravity overridden below.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The text views are looked up after show(), from the dialogpic layout set as the content.
        AppCompatTextView tv = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView txtTitle = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView txtCancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txtOkay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        txtOkay.setText("" + getString(R.string.ok));
        tv.setText("" + msg);

        txtOkay.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });

    }

    /**
     * Walks the services ActivityManager lists and compares each one's class name with the fully
     * qualified name of serviceClass; it returns true on the first match, and false when none
     * matches or the list is empty.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are passed to IronSource so the SDK follows this activity's lifecycle.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the banner that addBannerLoding created, along with the activity.
        IronSource.destroyBanner(banner);
    }
}
