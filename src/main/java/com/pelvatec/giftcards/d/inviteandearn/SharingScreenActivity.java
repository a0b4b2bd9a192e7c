/*
 * Shows the user's referral code and offers ways to pass on an invite message. onCreate binds the
 * views, adds a banner ad only when an ad unit id exists, and builds share_text from a string
 * resource plus a Play Store link carrying the stored referral code. It then picks label strings
 * from the stored language index. The click handlers copy share_text to the clipboard or hand it
 * to another app through ACTION_SEND intents. When a target app is missing, a message is shown
 * through showDialog.
 */
package com.pelvatec.giftcards.d.inviteandearn;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.JoingbonusActivity;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.Utils;

public class SharingScreenActivity extends AppCompatActivity {


    AppCompatActivity activity;
    AdView mAdView;

    LinearLayout adContainer;
    private TextView j_lable, invf_lable;
    /**
     * Preference file from which both referralCode and language_index are read.
     */
    String pref_name = Common.pref_name;
    SharedPreferences sharedPreferences;
    private LinearLayout joing_bonus_layer, layer_whatsapp, layer_fb, layer_instagram, layer_more, layer_copy;
    private ImageView btn_copy_refferal;
    private TextView txt_refferal_code_lable, shareDes, refer_lable;
    /**
     * Built near the end of onCreate, after the listeners are attached; the listeners read this
     * field when clicked, so they get the finished message rather than the empty start value.
     */
    String share_text = "";
    String share_des, j_des, i_des, r_des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing_screen);
        activity = this;
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        joing_bonus_layer = findViewById(R.id.joing_bonus_layer);
        layer_whatsapp = findViewById(R.id.layer_whatsapp);
        layer_fb = findViewById(R.id.layer_fb);
        layer_instagram = findViewById(R.id.layer_instagram);
        layer_more = findViewById(R.id.layer_more);
        layer_copy = findViewById(R.id.layer_copy);
        adContainer = findViewById(R.id.adView);
        shareDes = findViewById(R.id.shareDes);
        refer_lable = findViewById(R.id.refer_lable);
        j_lable = findViewById(R.id.j_lable);
        invf_lable = findViewById(R.id.invf_lable);
        // The banner is added only when Utils supplies an ad unit id; otherwise the container is
        // set to GONE so it takes no layout space.
        if (new Utils(activity).bId() != null)
            addBannerLoding();
        else
            adContainer.setVisibility(View.GONE);


        btn_copy_refferal = findViewById(R.id.btn_copy_refferal);
        // Does the same copy as layer_copy below and differs only in whether the toast appears
        // before or after the clipboard write.
        btn_copy_refferal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SharingScreenActivity.this, "Refferal code is copied", Toast.LENGTH_LONG).show();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the full invite text with its link, not just the bare code; the
                // first argument is only the clip's label.
                ClipData clip = ClipData.newPlainText("Make Money", share_text);
                clipboard.setPrimaryClip(clip);
            }
        });

        layer_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharemsg();

            }
        });
        layer_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFB();

            }
        });

        layer_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInsta();
            }
        });
        layer_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Sharemore();
            }
        });
        layer_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Make Money", share_text);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(SharingScreenActivity.this, "Refferal code is copied", Toast.LENGTH_LONG).show();
            }
        });

        txt_refferal_code_lable = findViewById(R.id.txt_refferal_code_lable);
        // Shows "NA" when no referral code has been stored.
        txt_refferal_code_lable.setText(sharedPreferences.getString("referralCode", "NA"));

        // Replaces the literal token 444422 in the resource with the stored code and adds the code
        // as the referrer parameter; for code AB12 the text carries AB12 and the link ends in
        // referrer=AB12. With no stored code, both become empty strings.
        share_text = getResources().getString(R.string.share_text).replace("444422", sharedPreferences.getString("referralCode", "")) +
                "\n\n https://play.google.com/store/apps/details?id=com.pelvatec.giftcards&referrer=" + sharedPreferences.getString("referralCode", "");

        // Index 2 selects the H-prefixed strings; index 1, a missing value (default 1) or any
        // other number falls back to the default set.
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            share_des = getString(R.string.invite_details);
            j_des = getString(R.string.joining_bonus);
            i_des = getString(R.string.invite_f);
            r_des = getString(R.string.your_ref_code);
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            share_des = getString(R.string.Hinvite_details);
            j_des = getString(R.string.Hjoining_bonus);
            i_des = getString(R.string.Hinvite_f);
            r_des = getString(R.string.Hyour_ref_code);
        } else {
            share_des = getString(R.string.invite_details);
            j_des = getString(R.string.joining_bonus);
            i_des = getString(R.string.invite_f);
            r_des = getString(R.string.your_ref_code);
        }

        shareDes.setText(share_des);
        refer_lable.setText(r_des);
        j_lable.setText(j_des);
        invf_lable.setText(i_des);

        joing_bonus_layer.setOnClickListener((v) -> {
            startActivity(new Intent(SharingScreenActivity.this, JoingbonusActivity.class));
        });
    }

    /**
     * Builds the AdView in code, so it needs adContainer already bound; onCreate therefore calls
     * it after its findViewById calls. bId is queried again here for the unit id.
     */
    public void addBannerLoding() {
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);

        // Registers test devices with the ad library so requests from them are served test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);

    }

    /**
     * The launch intent is used only to check that the package is installed; the share itself goes
     * out through a separate ACTION_SEND aimed at that package.
     */
    private void sharemsg() {
        PackageManager packageManager = getPackageManager();
        Intent i = packageManager.getLaunchIntentForPackage("com.whatsapp");
        if (i != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wshare);
            // Writing the bundled image into the shared media store gives a content URI that the
            // other app can open. If the insert fails, the stream extra is null and only the text
            // is sent.
            String bmpPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "share", null);
            Uri bmpUri = bmpPath != null ? Uri.parse(bmpPath) : null;

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, share_text);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // A wildcard type lets one intent carry both the text and the image.
            shareIntent.setType("*/*");
            // Lets the receiving app read the image URI even though it does not own it.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(shareIntent);
        } else {
            showDialog("WhatsApp is not installed");
        }
    }

    /**
     * Alert with a single OK button that only dismisses it; used here for every missing-app
     * message.
     */
    public void showDialog(String mssg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(mssg);
        alertDialogBuilder.setPositiveButton(this.getString(R.string.ok),
                (arg0, arg1) -> {
                    arg0.dismiss();
                });

        alertDialogBuilder.show();
    }

    /**
     * Same installed check as sharemsg, but sends plain text only, with no image attached.
     */
    private void shareFB() {
        PackageManager packageManager = getPackageManager();
        Intent i = packageManager.getLaunchIntentForPackage("com.facebook.katana");
        if (i != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setPackage("com.facebook.katana");
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, share_text);
            startActivity(sendIntent);
        } else {
            showDialog("facebook is not installed");
        }
    }

    /**
     * Works like shareFB, with a different target package and message.
     */
    private void ShareInsta() {
        PackageManager packageManager = getPackageManager();
        Intent i = packageManager.getLaunchIntentForPackage("com.instagram.android");
        if (i != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setPackage("com.instagram.android");
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, share_text);
            startActivity(sendIntent);
        } else {
            showDialog("Instagram is not installed");
        }
    }

    /**
     * No package or installed check: the chooser lists every app that accepts text/plain. The
     * subject extra is used by apps that have a subject line. The flag clears the chosen app's
     * screen from this task when the task is reset.
     */
    private void Sharemore() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Make Money App");
        sendIntent.putExtra(Intent.EXTRA_TEXT, share_text);
        startActivity(Intent.createChooser(sendIntent, "Share link!"));
    }

}
