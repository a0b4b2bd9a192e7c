/*
 * Redeems an amount as a PayTm payout to the mobile number stored in preferences. On create it may
 * add a banner ad, then fills the description and button text in the language picked by the stored
 * language index. A tap builds a JSON request from the intent's "rs" amount and stored account
 * fields, encrypts it with Crypto and sends it asynchronously through the Retrofit service. The
 * reply is decrypted and turned into a message in a modal dialog whose OK button closes the
 * activity. While a request is pending, the wait flag blocks the back button and the redeem button
 * is disabled.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.DateTime;
import com.pelvatec.giftcards.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on the inherited showProgressDialog and hideProgressDialog, which the progress helpers
 * below call.
 */
public class PayTmActivity extends BaseActivity {
    private ApiInterface mAPIService;

    AppCompatActivity activity;
    private TextView description;
    private Button paytmButton;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    ConnectionDetector cd;
    Call<String> call;
    AdView mAdView;
    LinearLayout adContainer;
    int newFinalBal;
    String newbalancelimitDesc;
    Boolean isComeBackToBrowser = false;
    /**
     * Set by showProgressbar and cleared by hideprogressbar; onBackPressed ignores presses while
     * it is true.
     */
    Boolean wait = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_tm);

        activity = this;
        // The service built here is the one whose paytm call carries the redeem request.
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);

        adContainer = (LinearLayout) findViewById(R.id.adView);
        // A banner is added only when Utils.bId() gives a non-null ad unit id; otherwise the
        // container is hidden so it takes no space in the layout.
        if (new Utils(activity).bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // Must run after setContentView and after sharedPreferences is assigned, since it looks up
        // views and reads preferences.
        initView();
    }

    /**
     * Creates a standard-size banner with the ad unit id from bId and attaches it to the container
     * before the ad request is loaded.
     */
    public void addBannerLoding() {
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
    }

    private void initView() {
        description = (TextView) findViewById(R.id.description);

        paytmButton = (Button) findViewById(R.id.paytm_button);

        // Index 1 selects the plain string resources, 2 the H-prefixed ones, and any other value
        // falls back to the plain ones; a missing key reads as 1, and a stored 3 takes the else
        // branch.
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            // The "xxxxxxxx" placeholder in the description is replaced by the stored mobile
            // number, or by an empty string when none is stored.
            description.setText(getString(R.string.paytm_description).replace("xxxxxxxx", sharedPreferences.getString("mobileNumber", "")));
            paytmButton.setText(getString(R.string.redeem));
            newbalancelimitDesc = getString(R.string.balanceRedeemLimit);
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            description.setText(getString(R.string.Hpaytm_description).replace("xxxxxxxx", sharedPreferences.getString("mobileNumber", "")));
            paytmButton.setText(getString(R.string.Hredeem));
            newbalancelimitDesc = getString(R.string.HbalanceRedeemLimit);
        } else {
            description.setText(getString(R.string.paytm_description).replace("xxxxxxxx", sharedPreferences.getString("mobileNumber", "")));
            paytmButton.setText(getString(R.string.redeem));
            newbalancelimitDesc = getString(R.string.balanceRedeemLimit);
        }

        newFinalBal = sharedPreferences.getInt("newFinalBal", 0);
        getIntent().getIntExtra("rs", 0);

        // Each tap goes to paytm(), which disables this button until a result or an error arrives.
        paytmButton.setOnClickListener(v -> paytm());
    }

    private void paytm() {
        // Progress is shown first so the button is disabled before the connectivity check; the
        // offline branch hides it again.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject js = new JSONObject();
            try {
                // The "rs" extra is the amount, and points are 1000 per unit: rs 10 gives 10000
                // points and amount 10. A missing extra gives 0 for both.
                int rs = getIntent().getIntExtra("rs", 0);
                js.put("paytmNumber", sharedPreferences.getString("mobileNumber", ""));
                js.put("paytmEmail", sharedPreferences.getString("email", ""));
                js.put("points", rs * 1000);
                js.put("amount", rs);
                // regId and uniqueId fall back to the Common defaults when they are not stored.
                js.put("regId", sharedPreferences.getInt("regId", Common.regId));
                js.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = null;
            try {
                // The body carries the Crypto-encrypted JSON string as UTF-8 text/plain; any
                // exception from encryption is caught here.
                body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(js.toString(), activity));
            } catch (Exception e) {
            }

            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so the UI can be updated directly.
            call = mAPIService.paytm(body);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only the code held in R.integer.SUCCESS is treated as a reply whose body is
                    // cipher text to decrypt.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String cipherText = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(Crypto.Decrypt(cipherText, activity));
                            final Boolean status = jsonObject.getBoolean("status");
                            // A true status builds the detailed result message; false shows only
                            // the server's message in the chosen language.
                            if (status) {

                                String estimatedDate = jsonObject.getString("estimatedDate");
                                int redeemStatus = jsonObject.getInt("redeemStatus");
                                int paytmStatus = jsonObject.getInt("paytmStatus");
                                String accountType = Common.getAccountType(jsonObject.getInt("accountType"));
                                String status1;
                                // A paytmStatus of 2 decides the status label ahead of
                                // redeemStatus: with redeemStatus 1 and paytmStatus 2 the label
                                // comes from getStatus(2), and any other paytmStatus uses
                                // getStatus(redeemStatus).
                                if (paytmStatus == 2) {
                                    status1 = Common.getStatus(paytmStatus);
                                } else {
                                    status1 = Common.getStatus(redeemStatus);
                                }

                                String Status;
                                String EPD;
                                String AT;

                                // Labels are chosen with the same language rule as initView,
                                // looked up again on each reply.
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    Status = getString(R.string.Status);
                                    EPD = getString(R.string.EPD);
                                    AT = getString(R.string.AT);
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    Status = getString(R.string.HStatus);
                                    EPD = getString(R.string.HEPD);
                                    AT = getString(R.string.HAT);
                                } else {
                                    Status = getString(R.string.Status);
                                    EPD = getString(R.string.EPD);
                                    AT = getString(R.string.AT);
                                }

                                // The message is the server text, a blank line, then three
                                // label-value lines: status, estimated date formatted by
                                // DateTime.getDate, and account type.
                                String message = jsonObject.getString("message") + "\n\n" + Status +
                                        status1 + "\n" + EPD +
                                        DateTime.getDate(estimatedDate) + "\n" + AT +
                                        accountType;

                                showDialog(message);
                            } else {
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObject.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    // Index 2 shows the reply's messageHindi field instead of
                                    // message.
                                    showDialog(jsonObject.getString("messageHindi"));
                                } else {
                                    showDialog(jsonObject.getString("message"));
                                }
                            }

                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                        // Also reached when decryption or parsing throws. In that case the generic
                        // error is shown and the progress state is cleared.
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        // A 404 skips reading the body and shows the generic error.
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        // For any other code the error body is parsed as JSON and its "message" is
                        // shown; an unreadable body or a missing key falls back to the generic
                        // error.
                        hideprogressbar();
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            String message = jObjError.getString("message");
                            showDialog(message);
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network or conversion failures with no HTTP response end with the generic
                    // error.
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });

        } else {
            // Offline, no request is built or sent; the internet error is shown at once.
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    @Override
    public void onBackPressed() {
        // While a request is pending the press does nothing, so the activity stays until a
        // callback clears wait.
        if (!wait) {
            super.onBackPressed();
        }
    }

    /**
     * Each response path, the failure callback and the offline branch call hideprogressbar, so the
     * button and the back key come back after any outcome.
     */
    public void showProgressbar() {
        wait = true;
        paytmButton.setEnabled(false);
        showProgressDialog();
    }

    public void hideprogressbar() {
        wait = false;
        paytmButton.setEnabled(true);
        hideProgressDialog();
    }

    /**
     * Opens a full-width, centred, non-cancelable dialog on a transparent background, so it can be
     * left only through its OK button; the text is set after show, once the layout's views exist.
     */
    public void showDialog(String title) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView txtTitle = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView txtCancel = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txtOkay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);

        txtOkay.setText(getString(R.string.ok));

        txt.setText(title);

        txtOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the activity here means every message from this screen, success or
                // error, ends the redeem screen.
                finish();
            }
        });
    }

}
