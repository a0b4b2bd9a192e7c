/*
 * Redeems an amount as a PayPal payout to an email the user types. On create it may add a banner
 * ad, then initView resolves all screen text and the labels for the result message once from the
 * stored language index and prefills the email from preferences. A tap checks the email: an
 * invalid one gets a dialog that leaves the screen open, and a valid one is sent with the amount
 * in an encrypted JSON request through the Retrofit service. Replies appear in a dialog whose OK
 * closes the activity, and the wait flag blocks back navigation while a request is pending.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class PaypalActivity extends BaseActivity {
    private ApiInterface mAPIService;

    AppCompatActivity activity;
    private TextView description;
    private EditText useEmail;
    private Button paypalButton;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    /**
     * Resolved once in initView and reused in each result message, so they follow the language
     * index as it was when the screen was created.
     */
    String Status, EPD, AT;
    /**
     * Holds the localized text shown by showDialogE when the entered email fails validation.
     */
    String d1;
    ConnectionDetector cd;
    Call<String> call;
    AdView mAdView;
    LinearLayout adContainer;
    int newFinalBal;
    String newbalancelimitDesc;
    Boolean isComeBackToBrowser = false;
    /**
     * True from showProgressbar until hideprogressbar; onBackPressed checks it.
     */
    Boolean wait = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal);

        activity = this;
        // Supplies the paypal call used by paypal().
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);

        adContainer = (LinearLayout) findViewById(R.id.adView);
        // The banner is built only when Utils.bId() returns a non-null ad unit id; otherwise the
        // container is hidden.
        if (new Utils(activity).bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // Needs the content view and sharedPreferences already set, since it looks up views and
        // reads stored values.
        initView();
    }

    /**
     * Creates a standard banner with the ad unit id from bId, adds it to the container, then loads
     * the request.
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
        useEmail = (EditText) findViewById(R.id.use_email);

        paypalButton = (Button) findViewById(R.id.paypal_button);

        // Prefills the field with the stored email, or leaves it empty; the user may change it
        // before redeeming.
        useEmail.setText(sharedPreferences.getString("email", ""));

        // Index 1 selects the plain string resources, 2 the H-prefixed ones, and any other value
        // the plain ones; a missing key reads as 1. The hint, the labels and the validation text
        // are set in the same branch.
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            description.setText(getString(R.string.bank_description));
            paypalButton.setText(getString(R.string.redeem));
            useEmail.setHint(getString(R.string.email));
            Status = getString(R.string.Status);
            EPD = getString(R.string.EPD);
            AT = getString(R.string.AT);
            d1 = getString(R.string.email_empty);
            newbalancelimitDesc = getString(R.string.balanceRedeemLimit);
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            description.setText(getString(R.string.Hbank_description));
            paypalButton.setText(getString(R.string.Hredeem));
            useEmail.setHint(getString(R.string.Hemail));
            Status = getString(R.string.HStatus);
            EPD = getString(R.string.HEPD);
            AT = getString(R.string.HAT);
            d1 = getString(R.string.Hemail_empty);
            newbalancelimitDesc = getString(R.string.HbalanceRedeemLimit);
        } else {
            description.setText(getString(R.string.bank_description));
            paypalButton.setText(getString(R.string.redeem));
            useEmail.setHint(getString(R.string.email));
            Status = getString(R.string.Status);
            EPD = getString(R.string.EPD);
            AT = getString(R.string.AT);
            d1 = getString(R.string.email_empty);
            newbalancelimitDesc = getString(R.string.balanceRedeemLimit);
        }

        getIntent().getIntExtra("rs", 0);
        newFinalBal = sharedPreferences.getInt("newFinalBal", 0);

        paypalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = useEmail.getText().toString().trim();
                if (isValidEmail(email)) {
                    paypal(email);
                } else {
                    showDialogE(d1);
                }
            }
        });
    }

    /**
     * Null or empty input returns false through TextUtils.isEmpty before the matcher runs;
     * otherwise the whole string must match Android's Patterns.EMAIL_ADDRESS.
     */
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void paypal(String email) {
        // Progress is shown before the connectivity check so the button is disabled at once; the
        // offline branch hides it again.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject js = new JSONObject();
            try {
                // Points are 50000 per unit of "rs": rs 2 gives 100000 points and amount 2. A
                // missing extra gives 0 for both.
                int rs = getIntent().getIntExtra("rs", 0);
                // The stored mobile number goes in paypalNumber, while the email comes from the
                // validated field, not from preferences.
                js.put("paypalNumber", sharedPreferences.getString("mobileNumber", ""));
                js.put("paypalEmail", email);
                js.put("points", rs * 50000);
                js.put("amount", rs);
                // regId and uniqueId fall back to the Common defaults when not stored.
                js.put("regId", sharedPreferences.getInt("regId", Common.regId));
                js.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = null;
            try {
                // The body is the Crypto-encrypted JSON string sent as UTF-8 text/plain;
                // exceptions from encryption are caught here.
                body = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(js.toString(), activity));
            } catch (Exception e) {
            }

            // The request runs asynchronously, and Retrofit on Android posts these callbacks to
            // the main thread, so views and dialogs can be touched directly.
            call = mAPIService.paypal(body);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only the code held in R.integer.SUCCESS is read as an encrypted reply body.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String cipherText = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(Crypto.Decrypt(cipherText, activity));
                            final Boolean status = jsonObject.getBoolean("status");
                            // A true status builds the detailed message from the labels fixed in
                            // initView and redeemStatus; false shows only the server's message.
                            if (status) {
                                String estimatedDate = jsonObject.getString("estimatedDate");
                                int redeemStatus = jsonObject.getInt("redeemStatus");
                                String accountType = Common.getAccountType(jsonObject.getInt("accountType"));

                                // Layout: server text, a blank line, then status, estimated date
                                // as formatted by DateTime.getDate, and account type, each after
                                // its label.
                                String message = jsonObject.getString("message") + "\n\n" + Status +
                                        Common.getStatus(redeemStatus) + "\n" + EPD +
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
                        // Also reached after a decrypt or parse exception, which shows the generic
                        // error and closes the progress state.
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        // A 404 does not read the body and shows the generic error.
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        // Other codes try the JSON "message" from the error body; any read or
                        // parse problem falls back to the generic error.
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
                    // Failures without an HTTP response, such as network errors, show the generic
                    // error.
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });

        } else {
            // Offline, nothing is sent; the internet error is shown immediately.
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    @Override
    public void onBackPressed() {
        // Ignored while a request is pending; each response path, the failure callback and the
        // offline branch clear wait through hideprogressbar.
        if (!wait) {
            super.onBackPressed();
        }
    }

    /**
     * Disables the redeem button so a second tap cannot send a duplicate request while one is
     * pending.
     */
    public void showProgressbar() {
        wait = true;
        paypalButton.setEnabled(false);
        showProgressDialog();
    }

    public void hideprogressbar() {
        wait = false;
        paypalButton.setEnabled(true);
        hideProgressDialog();
    }

    /**
     * Same non-cancelable, full-width dialog as showDialog, but OK only dismisses it, so the user
     * stays on the screen to correct the email.
     */
    public void showDialogE(String title) {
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
            }
        });
    }

    /**
     * Used for every request outcome; the dialog can be closed only through OK.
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
                // Finishing here ends the redeem screen after any reply or error, unlike
                // showDialogE.
                finish();
            }
        });
    }

}
