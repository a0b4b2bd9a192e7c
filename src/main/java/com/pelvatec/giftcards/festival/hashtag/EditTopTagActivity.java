/*
 * Shows a hashtag string received in the "hashtag" intent extra in a text panel, and lets the user
 * copy it, pass it to one of three external apps, or carry it on to AddNewCustomTagActivity. A
 * banner loads at start when a unit id exists. An interstitial is requested only when the saved
 * click-through time is old enough. When the interstitial is shown, its close callback calls
 * replaceScreen, so the add flow resumes after the ad. Click handlers, lifecycle callbacks and ad
 * listeners share whichActivitytoStart and isActivityLeft, and the ad listeners write
 * click-through times that later loads read.
 */
package com.pelvatec.giftcards.festival.hashtag;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.pelvatec.giftcards.utils.Utils;

public class EditTopTagActivity extends AppCompatActivity {

    ImageView main_menu_options_empty_list;
    TextView tx_main_panel;
    AdView mAdView;
    private InterstitialAd interstitial;
    /**
     * Set to 1 by addtocustom before any ad decision, and never reset; replaceScreen acts only on
     * 1, so an interstitial close continues the add flow.
     */
    int whichActivitytoStart = 0;
    /**
     * Preference file also opened under the same name by the other activities here, holding the
     * last banner and interstitial click-through times as strings of epoch milliseconds.
     */
    public static final String mypreference = "myprefadmob";
    SharedPreferences sharedpreferences;
    /**
     * True from onPause, onStop or onDestroy until the next onResume; addtocustom will not show
     * the interstitial while it is true and goes straight on instead.
     */
    boolean isActivityLeft;
    /**
     * Placeholder written into the panel by the clear icon; the copy, open and add actions compare
     * the panel text against it and show the "First select some Tags" toast instead of acting.
     */
    String defulattag = "#HashTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_toptags);
        // Preferences must be opened before the ad loads below, because both loaders read their
        // saved timestamps from them.
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        isActivityLeft = false;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon finishes this screen rather than navigating up through a parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The banner AdView is always created and added, and loaded only with a unit id. An empty
        // unit id hides its container.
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

        // Runs after the banner set-up; whether an interstitial is actually created depends on the
        // saved click-through time.
        loadAndDisplayInterstial();
        main_menu_options_empty_list = (ImageView)findViewById(R.id.main_menu_options_empty_list);
        tx_main_panel = (TextView)findViewById(R.id.tx_main_panel);
        // If the caller sent no "hashtag" extra this is null and the panel shows no text.
        String getIntentData = getIntent().getStringExtra("hashtag");
        tx_main_panel.setText(getIntentData);

        main_menu_options_empty_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the panel to the placeholder, which blocks the copy, open and add actions
                // until the panel holds other text.
                tx_main_panel.setText(defulattag);
            }
        });

    }

    /**
     * Click handler taking the tapped View. It shows the interstitial only when one exists, has
     * loaded and the activity is in the foreground, and onAdClosed then calls replaceScreen; in
     * every other case replaceScreen runs at once.
     */
    public void addtocustom(View view) {
        whichActivitytoStart = 1;
        if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
            interstitial.show();
        } else {
            replaceScreen();
        }
    }

    /**
     * Puts the panel text on the clipboard as a plain-text clip labelled "#HashTag", replacing
     * whatever primary clip was there.
     */
    public void copyPanelText(View view){
        if(tx_main_panel.getText()==defulattag){
            Toast.makeText(this,"First select some Tags",Toast.LENGTH_SHORT).show();
        }
        else{
            String clipboard = tx_main_panel.getText().toString();
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("#HashTag", clipboard);
            clipboardManager.setPrimaryClip(clip);
            Toast.makeText(this,"Tags has been Copied to Clipboard",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the panel text first so the user can paste it once the target app opens. A null
     * launch intent means the package is not installed, so the store page for that package opens
     * instead. An ActivityNotFoundException from the launch is only logged.
     */
    public void openInstagram(View view){
        final Intent intent;
        if(tx_main_panel.getText()==defulattag){
            Toast.makeText(this,"First select some Tags",Toast.LENGTH_SHORT).show();
        }
        else{
            PackageManager manager = getPackageManager();
            intent = manager.getLaunchIntentForPackage("com.instagram.android");
            if (intent != null) {
                try{
                    String clipboard = tx_main_panel.getText().toString();
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("#HashTag", clipboard);
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(this,"Tags Copied to Clipboard",Toast.LENGTH_SHORT).show();
                    startActivity(intent);}
                catch(ActivityNotFoundException e){
                    e.printStackTrace();
                }
            }
            else{
                Toast.makeText(this,"Download the Instagram First!",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+"com.instagram.android")));
            }
        }
    }

    /**
     * Same copy-then-launch flow as openInstagram, for the package named below, with the same
     * fallback to its store page.
     */
    public void openwp(View view){

        final Intent intent;
        if(tx_main_panel.getText()==defulattag){
            Toast.makeText(this,"First select some Tags",Toast.LENGTH_SHORT).show();
        }
        else{
            PackageManager manager = getPackageManager();
            intent = manager.getLaunchIntentForPackage("com.whatsapp");
            if (intent != null) {
                try{
                    String clipboard = tx_main_panel.getText().toString();
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("#HashTag", clipboard);
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(this,"Tags Copied to Clipboard",Toast.LENGTH_SHORT).show();
                    startActivity(intent);}
                catch(ActivityNotFoundException e){
                    e.printStackTrace();
                }
            }
            else{
                Toast.makeText(this,"Download the Twitter First!",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+"com.whatsapp")));
            }
        }
    }

    /**
     * Same copy-then-launch flow for the package named below; here any exception from copying or
     * launching is caught and only logged.
     */
    public void openFacebook(View view){

        final Intent intent;
        if(tx_main_panel.getText()==defulattag){
            Toast.makeText(this,"First select some Tags",Toast.LENGTH_SHORT).show();
        }
        else{
            PackageManager manager = getPackageManager();
            intent = manager.getLaunchIntentForPackage("com.facebook.katana");
            if (intent != null) {
                try{
                    String clipboard = tx_main_panel.getText().toString();
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("#HashTag", clipboard);
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(this,"Tags Copied to Clipboard",Toast.LENGTH_SHORT).show();
                    startActivity(intent);}
                catch (Exception e){
                    e.printStackTrace();
                }
            }
            else {
                Toast.makeText(this,"Download the Facebook First!",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.facebook.katana")));
            }
        }
    }

    /**
     * Loads the banner in either case; only the flag passed to addBannerLoding differs. Example:
     * saved 1,000,000 and now 1,050,000 gives a gap of 50,000 ms, not above 100,000, so the call
     * gets true. The default "0" always takes the first branch.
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

    /**
     * Creates and requests an interstitial only when more than 100,000 ms (100 s) have passed
     * since the last recorded click-through, or none is recorded. Otherwise interstitial keeps its
     * previous value (null on first start), so addtocustom goes straight to replaceScreen.
     * Example: a click-through 30 s ago means no ad is requested.
     */
    private void loadAndDisplayInterstial() {
        long savedTime = Long.valueOf(sharedpreferences.getString("last_interstial_timing","0"));
        long currentTime = System.currentTimeMillis();

        if (currentTime - savedTime > 100000 || savedTime == 0) {
            String addInterList = new Utils(this).fId();
            interstitial = new InterstitialAd(this);
            // The AdUnitId for this ad
            interstitial.setAdUnitId(addInterList);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("")
                    .build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdLeftApplication() {
                    String currentTime = Long.toString(System.currentTimeMillis());
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("last_interstial_timing", currentTime);
                    editor.commit();
                    new Utils(EditTopTagActivity.this).setLastTime();
                }
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    replaceScreen();
                }
            });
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
        // Asks again when there is no interstitial or it has not loaded; the loader may still
        // decline within the 100 s window, leaving the field unchanged.
        if(interstitial == null){
            loadAndDisplayInterstial();
        }
        else if(!interstitial.isLoaded()){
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
     * Requests a banner and records the time of any banner click-through under
     * "last_banner_timing", the key loadAndDisplayBanner reads. A load failure only reaches the
     * superclass callback.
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

    /**
     * Acts only when addtocustom set the flag to 1. It passes the panel text as "edthashtag" and
     * true as "istrue" to AddNewCustomTagActivity, and this screen stays on the back stack.
     */
    private void replaceScreen(){
        if(whichActivitytoStart==1){
            if(tx_main_panel.getText()==defulattag){
                Toast.makeText(this,"First select some Tags",Toast.LENGTH_SHORT).show();
            }
            else{
                String value=tx_main_panel.getText().toString();
                Intent i = new Intent(this,AddNewCustomTagActivity.class);
                i.putExtra("edthashtag",value);
                i.putExtra("istrue",true);
                startActivity(i);
            }

        }
    }

}
