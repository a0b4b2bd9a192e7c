/*
 * Lets the user enter a mobile number and sends it, trimmed, to the API's number call as a JSON
 * body, along with the stored regId and uniqueId. The "kk" int extra, which defaults to 1, steers
 * the flow in three ways. It picks the description text, it decides whether a successful reply's
 * mobileNumber is saved to preferences (only when kk is 2), and it chooses where the success
 * dialog's OK button leads: ProfilActivity for 1 and OTPActivity for any other value. While the
 * request runs, the wait flag and a disabled submit button block back navigation and repeat taps
 * until hideprogressbar clears them. The language_index preference selects which string set and
 * which reply message field are shown.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on the inherited showProgressDialog, hideProgressDialog and hideKeyboard helpers.
 */
public class ChangeNumberActivity extends BaseActivity {

    AppCompatActivity activity;

    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    private TextView description;
    private ApiInterface mAPIService;
    ConnectionDetector cd;
    private Button chnageNumber;
    Boolean isComeBackToBrowser = false;
    /**
     * Set for the duration of a request; onBackPressed does nothing while it is true.
     */
    Boolean wait = false;
    LinearLayout adContainer;
    AdView mAdView;
    /**
     * Filled per language in initView; numberDescriptionText becomes the description when kk is 2,
     * and numberHintText is used otherwise.
     */
    String numberDescriptionText, numberHintText, emptyNumberMessage;
    private EditText numberEdittext;
    /**
     * Holds the most recent request and is reassigned on every submit.
     */
    Call<JsonObject> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_number);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        // Opened before initView, which reads language_index from it.
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        initView();
    }

    private void initView() {
        description = (TextView) findViewById(R.id.description);
        chnageNumber = (Button) findViewById(R.id.chnage_number);
        adContainer = (LinearLayout) findViewById(R.id.adView);
        numberEdittext = (EditText) findViewById(R.id.number_edittext);

        // A null banner id hides the ad container instead of loading an ad.
        String id = new Utils(activity).bId();

        if (id != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // language_index 2 selects the alternate string set; 1, any other value, and the default 1
        // when unset all use the standard strings and hint.
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            numberDescriptionText=getString(R.string.cnd1);
            numberHintText=getString(R.string.cnd2);
            emptyNumberMessage = getString(R.string.cnd3);
            chnageNumber.setText(getString(R.string.submit));
            numberEdittext.setHint(getString(R.string. mobile_no));
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            numberDescriptionText=getString(R.string.Hcnd1);
            numberHintText=getString(R.string.Hcnd2);
            emptyNumberMessage = getString(R.string.Hcnd3);
            chnageNumber.setText(getString(R.string.Hsubmit));
            numberEdittext.setHint(getString(R.string.Hmobile_no));
        } else {
            numberDescriptionText=getString(R.string.cnd1);
            numberHintText=getString(R.string.cnd2);
            emptyNumberMessage = getString(R.string.cnd3);
            chnageNumber.setText(getString(R.string.submit));
            numberEdittext.setHint(getString(R.string. mobile_no));
        }

        // A missing kk extra defaults to 1, so only an explicit 2 selects numberDescriptionText.
        if(getIntent().getIntExtra("kk",1)==2){
            description.setText(numberDescriptionText);
        }else {
            description.setText(numberHintText);
        }

        chnageNumber.setOnClickListener((View v) -> {

            // Only blank or whitespace-only input is rejected locally; any other text is sent
            // after trimming, for example "  98765 " goes out as "98765".
            if (numberEdittext.getText().toString().trim().isEmpty()) {
                showDialog(emptyNumberMessage);
            }  else {
                 submit();
            }
        });
    }



    /**
     * Builds a banner AdView in code using the id checked in initView, attaches it to the ad
     * container and starts loading; initView calls it only when that id is non-null.
     */
    public void addBannerLoding() {
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        String bannerad_ID = new Utils(activity).bId();
        mAdView.setAdUnitId(bannerad_ID);
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
    }



    private void submit()  {
       // The busy state is set before the connectivity check, so the offline branch below must
       // also call hideprogressbar to re-enable the button.
       showProgressbar();
            if (cd.isConnectingToInternet()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("mobileNumber", numberEdittext.getText().toString().trim());
                    // regId and uniqueId fall back to the Common defaults when they have not been
                    // stored yet.
                    jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                    jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = null;
                try {
                    // Re-parses the built object to a string and wraps it as a UTF-8 JSON request
                    // body.
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            (new JSONObject(String.valueOf(jsonObject))).toString());
                } catch (Exception e) {
                }

                call = mAPIService.number(body);
                // enqueue runs the request asynchronously, and Retrofit on Android delivers
                // onResponse or onFailure on the main thread, so the callbacks can update views
                // directly.
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // The success code is compared against an integer resource. The code
                        // matching the SERVER_404 resource gets the generic error, and any other
                        // code tries to read a message from the error body.
                        if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                            JsonObject object = response.body();
                            String res = object.toString();
                            Gson g = new Gson();
                            // The Gson body is serialized back to text so it can be read with
                            // org.json, whose getBoolean and getString throw JSONException when a
                            // key is missing.
                            String string = g.toJson(response.body().getAsJsonObject());

                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                if (jsonObject.getBoolean("status")) {

                                    // The server-echoed mobileNumber is stored only when kk is 2;
                                    // for any other value the saved number is left unchanged.
                                    if(getIntent().getIntExtra("kk",1)==2){
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("mobileNumber", jsonObject.getString("mobileNumber"));
                                        editor.commit();
                                    }


                                    // Closes the soft keyboard that is still open from typing
                                    // before the success dialog is shown.
                                    hideKeyboard(activity);
                                    // As in initView, language_index 2 shows the messageHindi
                                    // field and any other value shows message.
                                    if (sharedPreferences.getInt("language_index", 1) == 1) {
                                        showDialogS(jsonObject.getString("message"));
                                    } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                        showDialogS(jsonObject.getString("messageHindi"));
                                    } else {
                                        showDialogS(jsonObject.getString("message"));
                                    }
                                } else {
                                    if (sharedPreferences.getInt("language_index", 1) == 1) {
                                        showDialog(jsonObject.getString("message"));
                                    } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                        showDialog(jsonObject.getString("messageHindi"));
                                    } else {
                                        showDialog(jsonObject.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {

                            }
                            // Runs after the parse whether or not a JSONException was caught, so a
                            // success body with missing fields still re-enables the button, though
                            // no dialog appears.
                            hideprogressbar();
                        } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                            hideprogressbar();
                            showDialog(getString(R.string.common_error));
                        } else {
                            hideprogressbar();
                            try {
                                // Reads the raw error body; a body that is not JSON or has no
                                // message key falls back to the generic error text.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                showDialog(jsonObject.getString("message"));
                            } catch (JSONException e) {
                                showDialog(getString(R.string.common_error));
                            } catch (Exception e) {
                                showDialog(getString(R.string.common_error));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Network and conversion failures end here, clearing the busy state before
                        // the generic error dialog is shown.
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    }
                });
            } else {
                hideprogressbar();
                showDialog(getString(R.string.internet_error));
            }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button goes through onBackPressed, so it is blocked in the same way while
                // a request runs.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While wait is true the press is swallowed, so the screen cannot be left in the middle of
        // a request.
        if (!wait) {
            super.onBackPressed();
        }
    }


    /**
     * Paired with hideprogressbar; each branch of submit's request path ends by calling that
     * counterpart.
     */
    public void showProgressbar() {

        wait = true;
        chnageNumber.setEnabled(false);
        showProgressDialog();
    }

    public void hideprogressbar() {

        wait = false;
        chnageNumber.setEnabled(true);
        hideProgressDialog();
    }

    /**
     * Shows message in a full-width, centered dialog that cannot be cancelled by back or an
     * outside touch, so it closes only through its OK button.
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
        final AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(message);
        txt_okay.setOnClickListener((View v) -> {
            dialog.dismiss();
        });
    }

    /**
     * Same layout as showDialog, but OK also leaves this screen; it is used only after a
     * status-true reply.
     */
    public void showDialogS(String message) {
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
        final AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(message);
        txt_okay.setOnClickListener((View v) -> {
            dialog.dismiss();

            // kk 1, which is also the default when the extra is absent, returns to ProfilActivity,
            // and any other value continues to OTPActivity; both branches clear the activities
            // above the target and finish this screen.
            if(getIntent().getIntExtra("kk",1)==1){
                Intent in = new Intent(activity, ProfilActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();
            }else {
                Intent in = new Intent(activity, OTPActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
                finish();
            }

        });
    }

}
