package com.pelvatec.giftcards.festival.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Utils;

import java.io.File;

public class CustomShareActivity extends AppCompatActivity {

    /**
     * displayphoto previews the image; the other four views are the share buttons.
     */
    ImageView displayphoto, btn_wehatsapp, btn_facebook, btn_instagram, btn_more;
    /**
     * Non-null only when setImageBitmap found a bitmap. The share methods test this field, but the
     * file they send is read separately from urlForShareImage.
     */
    Bitmap imgbm;

    /************************
     * Admob banner
     ***************************/
    AdView mAdView;
    SharedPreferences sharedpreferences;
    public static final String mypreference = "myprefadmob";

    boolean isActivityLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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


        // An empty banner ID hides the ad container and skips the ad request.
        String bId = new Utils(CustomShareActivity.this).bId();
        final LinearLayout root = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(bId);
        root.addView(mAdView);

        if(TextUtils.isEmpty(bId)){
            root.setVisibility(LinearLayout.GONE);
        }else{
            root.setVisibility(LinearLayout.VISIBLE);
            loadAndDisplayBanner();
        }

        displayphoto = (ImageView) findViewById(R.id.display_finalphoto);

        btn_wehatsapp = (ImageView) findViewById(R.id.btn_wehatsapp);
        btn_facebook = (ImageView) findViewById(R.id.btn_facebook);
        btn_instagram = (ImageView) findViewById(R.id.btn_instagram);
        btn_more = (ImageView) findViewById(R.id.btn_more);

        btn_wehatsapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                Wehatsapp();
            }
        });
        btn_facebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                Facebook();
            }
        });

        btn_instagram.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View paramView) {
                Instagram();
            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                MoreShare();
            }
        });
        // Called after the views are bound, because it writes into displayphoto.
        setImageBitmap();

    }

    /**
     * Reads a static field of another activity. If it is null, the preview stays empty and imgbm
     * remains null.
     */
    private void setImageBitmap() {
        if (CustomGreetingActivity.savebitmap != null) {
            displayphoto.setImageBitmap(CustomGreetingActivity.savebitmap);
            imgbm = CustomGreetingActivity.savebitmap;
        }
    }


    /**
     * The package-restricted intent is started inside try. When no installed app handles it,
     * startActivity throws and the alert is shown instead.
     */
    public void Wehatsapp() {
        if (imgbm != null) {
            Intent iWh = new Intent(Intent.ACTION_SEND);
            iWh.setType("image/*");
            File file = new File(CustomGreetingActivity.urlForShareImage);
            // The authority must match the FileProvider declared for this app, otherwise
            // getUriForFile throws. The URI lets the receiving app read the file without direct
            // file-path access.
            iWh.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider", file));
            iWh.putExtra(Intent.EXTRA_TEXT, " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                iWh.setPackage("com.whatsapp");
                startActivity(iWh);
            } catch (Exception e) {
                showAlert_Dialog(CustomShareActivity.this, "Make Money", "WhatsApp doesn't installed", false);
            }
        }else{
            showAlert_Dialog(CustomShareActivity.this, "Make Money", "Opps! image no save", false);
        }
    }

    /**
     * Same steps as Wehatsapp, with a different target package and alert text.
     */
    public void Facebook() {
        if (imgbm != null) {
            Intent iF = new Intent(Intent.ACTION_SEND);
            iF.setType("image/*");
            File file = new File(CustomGreetingActivity.urlForShareImage);
            iF.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider", file));
            iF.putExtra(Intent.EXTRA_TEXT, " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                iF.setPackage("com.facebook.katana");
                startActivity(iF);
            } catch (Exception e) {
                showAlert_Dialog(CustomShareActivity.this, "Make Money", "Facebook doesn't installed", false);
            }
        }else{
            showAlert_Dialog(CustomShareActivity.this, "Make Money", "Opps! image no save", false);
        }
    }

    /**
     * Same steps again, for a third fixed target package.
     */
    public void Instagram() {
        if (imgbm != null) {
            Intent iIns = new Intent(Intent.ACTION_SEND);
            iIns.setType("image/*");
            File file = new File(CustomGreetingActivity.urlForShareImage);
            iIns.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider", file));
            iIns.putExtra(Intent.EXTRA_TEXT, " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
            try {
                iIns.setPackage("com.instagram.android");
                startActivity(iIns);
            } catch (Exception e) {
                showAlert_Dialog(CustomShareActivity.this, "Make Money", "Instagram doesn't installed", false);
            }
        }else{
            showAlert_Dialog(CustomShareActivity.this, "Make Money", "Opps! image no save", false);
        }
    }

    public void MoreShare() {
        if (imgbm != null) {

            Intent iMore = new Intent(Intent.ACTION_SEND);
            iMore.setType("image/*");
            File file = new File(CustomGreetingActivity.urlForShareImage);
            iMore.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider", file));
            iMore.putExtra(Intent.EXTRA_TEXT, " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(iMore, "Share Image using"));
        }else{
            showAlert_Dialog(CustomShareActivity.this, "Make Money", "Opps! image no save", false);
        }
    }
    /**
     * Shows a blocking alert that only its Okay button closes. Back presses and outside taps do
     * not dismiss it, because it is not cancelable.
     */
    public void showAlert_Dialog(Context context, String title, String message, Boolean status) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setCancelable(false);

        // Setting OK Button
        alertDialog.setNegativeButton("Okay", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.create().show();
    }

    /**
     * Same time check as in CardListActivity. Both read the shared "last_banner_timing" value, and
     * a stored "0" gives false.
     */
    private void loadAndDisplayBanner() {

        String lastime = sharedpreferences.getString("last_banner_timing","0");
        long previoustime=Long.valueOf(lastime);
        long diff = (System.currentTimeMillis() - previoustime);
        if (diff <= 100000L && previoustime != 0)	{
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
    public void onResume()
    {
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
    /**
     * Loads the banner, then records click-outs under "last_banner_timing" in the preference file
     * shared with CardListActivity.
     */
    public void addBannerLoding(boolean fromcache) {

        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        // Load ads into Banner Ads

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String time = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", time);
                // commit writes synchronously, so the timestamp is stored before the app is left.
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }
}
