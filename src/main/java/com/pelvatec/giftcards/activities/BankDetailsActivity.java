/*
 * Collects bank payout details for an amount passed in the launching Intent under "rs", encrypts
 * them as JSON with Crypto and posts them through ApiInterface.bank. initView binds the views,
 * localizes texts by language_index and wires the button, which checks that the four text fields
 * are filled before calling bank. bank and its callback bracket the request with showProgressbar
 * and hideprogressbar, whose wait flag makes the back key do nothing while a request is running.
 * Results appear in showDialog, whose OK button finishes the activity; the validation message uses
 * showDialogE, which only closes itself.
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

/**
 * showProgressDialog and hideProgressDialog, used below, are inherited from BaseActivity.
 */
public class BankDetailsActivity extends BaseActivity {
    String pref_name = Common.pref_name;
    /**
     * Localized label prefixes placed before the status, estimated date and account type lines of
     * the success message.
     */
    String EPD, AT;
    String Status;
    private TextView description;
    private EditText bankBenefiname, bankMobilenum, bankAccno, bankIfsc,bank_amount;
    private Button bankButton;
    int newFinalBal;
    LinearLayout adContainer;
    AppCompatActivity activity;
    private ApiInterface mAPIService;
    SharedPreferences sharedPreferences;
    /**
     * d1 holds the localized message shown when a required field is blank.
     */
    String d1, newbalancelimitDesc;

    Call<String> call;
    AdView mAdView;
    ConnectionDetector cd;
    /**
     * wait is true from showProgressbar until hideprogressbar and makes onBackPressed ignore the
     * back key.
     */
    Boolean isComeBackToBrowser = false, wait = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);

        activity = this;
        // The service and the connectivity detector are created before initView because the click
        // handler and bank depend on them.
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);


        // Bound here rather than only in initView because the banner decision below uses it right
        // away.
        adContainer = findViewById(R.id.adView);
        // The banner is added only when Utils.bId() returns a unit id; otherwise the container is
        // hidden.
        if (new Utils(activity).bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }
        initView();
    }

    private void initView() {

        description = findViewById(R.id.description);
        bankBenefiname = findViewById(R.id.bank_benefiname);
        bankMobilenum = findViewById(R.id.bank_mobilenum);
        bankAccno = findViewById(R.id.bank_accno);
        bankIfsc = findViewById(R.id.bank_ifsc);
        bankButton = findViewById(R.id.bank_button);
        adContainer = findViewById(R.id.adView);
        bank_amount = findViewById(R.id.bank_amount);
        // Shows the "rs" extra, or 0 if it is missing. bank reads the amount from the Intent
        // again, so text typed into this box is not what gets sent.
        bank_amount.setText(String.valueOf(getIntent().getIntExtra("rs", 0)));

        // Index 2 selects the H-prefixed resources, and any other value, including the default 1,
        // selects the plain ones.
        if (sharedPreferences.getInt("language_index", 1) == 1) {

            description.setText(getString(R.string.bank_description));
            bankButton.setText(getString(R.string.redeem));
            bankBenefiname.setHint(getString(R.string.edit_bank_benificiar_name));
            bankMobilenum.setHint(getString(R.string.hint_bank_mobilenum));
            bankAccno.setHint(getString(R.string.edit_bank_acc_no));
            bankIfsc.setHint(getString(R.string.edit_bank_ifsc));
            bank_amount.setHint(getString(R.string.amount));
            Status = getString(R.string.Status);
            EPD = getString(R.string.EPD);
            AT = getString(R.string.AT);
            d1 = getString(R.string.Hint_alertbank_details);
            newbalancelimitDesc = getString(R.string.balanceRedeemLimit);

        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            description.setText(getString(R.string.Hbank_description));
            bankButton.setText(getString(R.string.Hredeem));
            bankBenefiname.setHint(getString(R.string.Hedit_bank_benificiar_name));
            bankMobilenum.setHint(getString(R.string.Hhint_bank_mobilenum));
            bankAccno.setHint(getString(R.string.Hedit_bank_acc_no));
            bankIfsc.setHint(getString(R.string.Hedit_bank_ifsc));
            bank_amount.setHint(getString(R.string.Hamount));
            Status = getString(R.string.HStatus);
            EPD = getString(R.string.HEPD);
            AT = getString(R.string.HAT);
            d1 = getString(R.string.HHint_alertbank_details);
            newbalancelimitDesc = getString(R.string.HbalanceRedeemLimit);
        } else {
            description.setText(getString(R.string.bank_description));
            bankButton.setText(getString(R.string.redeem));
            bankBenefiname.setHint(getString(R.string.edit_bank_benificiar_name));
            bankMobilenum.setHint(getString(R.string.hint_bank_mobilenum));
            bankAccno.setHint(getString(R.string.edit_bank_acc_no));
            bankIfsc.setHint(getString(R.string.edit_bank_ifsc));
            bank_amount.setHint(getString(R.string.amount));
            Status = getString(R.string.Status);
            EPD = getString(R.string.EPD);
            AT = getString(R.string.AT);
            d1 = getString(R.string.Hint_alertbank_details);
            newbalancelimitDesc = getString(R.string.balanceRedeemLimit);
        }


        newFinalBal = sharedPreferences.getInt("newFinalBal", 0);
        int redeemMin = getIntent().getIntExtra("rs", 0);

        // Fields are trimmed before the check, so whitespace-only input counts as empty; the
        // amount box is not checked.
        bankButton.setOnClickListener(v -> {
            String bankber = bankBenefiname.getText().toString().trim();
            String mobilenum = bankMobilenum.getText().toString().trim();
            String accountnum = bankAccno.getText().toString().trim();
            String ifsc = bankIfsc.getText().toString().trim();
            if (accountnum.isEmpty() || mobilenum.isEmpty() || bankber.isEmpty() || ifsc.isEmpty()) {
                showDialogE(d1);
            } else {

                bank();
            }
        });


    }

    /**
     * Creates a standard-size Google Mobile Ads banner, sets its unit id from Utils.bId(), places
     * it in adContainer and loads a request that lists test device ids.
     */
    public void addBannerLoding() {
        mAdView = new AdView(activity);
        AdSize adSize = AdSize.BANNER;

        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
        mAdView.loadAd(adRequest);
    }


    /**
     * Progress is shown before the connectivity check, so every exit path, including the offline
     * one, must call hideprogressbar to re-enable the button and the back key.
     */
    private void bank() {
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject jsonObject = new JSONObject();

            try {
                // Coins are the amount times 1000 and price is the amount itself; for example, an
                // extra of 50 sends coins 50000 and price 50.
                int amount = getIntent().getIntExtra("rs", 0);
                jsonObject.put("beneficiaryNumber", bankMobilenum.getText().toString().trim());
                jsonObject.put("beneficiaryName", bankBenefiname.getText().toString().trim());
                jsonObject.put("beneficiaryAccount", bankAccno.getText().toString().trim());
                jsonObject.put("beneficiaryIFSC", bankIfsc.getText().toString().trim());
                jsonObject.put("coins",  amount* 1000);
                jsonObject.put("price", amount);
                // regId and uniqueId fall back to the Common defaults when the preferences lack
                // them.
                jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));

            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody requestBody = null;
            try {
                // The JSON text is encrypted with Crypto.Encrypt and sent as a text/plain UTF-8
                // body.
                requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(jsonObject.toString(), activity));
            } catch (Exception e) {
            }

            // enqueue runs the request in the background; on Android, Retrofit delivers onResponse
            // and onFailure on the main thread, so the callbacks can update views.
            call = mAPIService.bank(requestBody);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // HTTP codes are compared against the integer resources SUCCESS and SERVER_404
                    // rather than literal numbers.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String responseString = response.body();
                        try {
                            // The response body is encrypted as well and is decrypted before
                            // parsing. A JSONException, including a missing key, shows
                            // common_error; any other exception is only logged and no dialog
                            // appears.
                            JSONObject jsonObject = new JSONObject(Crypto.Decrypt(responseString, activity));
                            boolean success = jsonObject.getBoolean("status");
                            if (success) {
                                String epd = jsonObject.getString("estimatedDate");
                                int status = jsonObject.getInt("redeemStatus");
                                int at = jsonObject.getInt("accountType");
                                String st = Common.getStatus(status);
                                // The message is the server text, a blank line, then one
                                // label-value line each for status (Common.getStatus), estimated
                                // date (DateTime.getDate) and account type
                                // (Common.getAccountType).
                                String message = jsonObject.getString("message") + "\n\n" + Status + st + "\n" + EPD + DateTime.getDate(epd) + "\n" + AT + Common.getAccountType(at);
                                showDialog(message);


                            } else {
                                // When status is false, the key read follows language_index: 2
                                // reads messageHindi, and any other value reads message.
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObject.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsonObject.getString("messageHindi"));
                                } else {
                                    showDialog(jsonObject.getString("message"));
                                }
                            }

                        } catch (org.json.JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after both catch blocks, so the button is re-enabled for any
                        // 200-branch outcome.
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        try {
                            // For other codes, the error body is parsed as plain JSON, without
                            // decryption, to get its message; a parse or read failure falls back
                            // to common_error.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialog(jObjError.getString("message"));
                        } catch (org.json.JSONException e1) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e1) {
                            showDialog(getString(R.string.common_error));
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Called on network failure or when the response cannot be converted; progress
                    // is cleared before the error dialog appears.
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            // Offline: no request is made, and the progress started at the top of bank is cleared
            // here.
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a request is running, so the callback never updates a finished
        // screen.
        if (!wait) {
            super.onBackPressed();
        }
    }

    /**
     * Disabling the button together with setting wait prevents a second tap from sending a
     * duplicate request.
     */
    public void showProgressbar() {
        wait = true;
        bankButton.setEnabled(false);
        showProgressDialog();
    }

    public void hideprogressbar() {
        wait = false;
        bankButton.setEnabled(true);
        hideProgressDialog();
    }


    /**
     * Uses the same dialogpic layout as showDialog, but OK only dismisses, so the user stays on
     * the form to correct the fields. The dialog is non-cancelable, so back and outside taps do
     * nothing.
     */
    public void showDialogE(String d1) {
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
        // The transparent background lets the layout's own background show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        final AppCompatTextView txt = dialog.findViewById(R.id.txt);
        final AppCompatTextView title = dialog.findViewById(R.id.title);
        final AppCompatTextView txtCancle = dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txtOkay = dialog.findViewById(R.id.txt_okay);
        txtOkay.setText(getString(R.string.ok));
        txt.setText(d1);


        txtOkay.setOnClickListener(v -> {
            dialog.dismiss();
        });

    }

    /**
     * Shows every server and connectivity result; because OK also calls finish(), even an error
     * returns the user to the previous screen.
     */
    public void showDialog(String message) {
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
        final AppCompatTextView txt = dialog.findViewById(R.id.txt);
        final AppCompatTextView title = dialog.findViewById(R.id.title);
        final AppCompatTextView txtCancle = dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txtOkay = dialog.findViewById(R.id.txt_okay);
        txtOkay.setText(getString(R.string.ok));
        txt.setText(message);

        txtOkay.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }
}
