/*
 * Lets the user pick a country with a country-code picker and sends it to the API's country call
 * as a JSON body, along with the stored regId and uniqueId. The picker is preloaded from the
 * stored "country" preference, which defaults to "IN". While the request runs, showProgressbar
 * sets the wait flag and disables the submit button, and this also blocks back navigation; each
 * branch of the request path ends by calling hideprogressbar to undo it. On a status-true reply,
 * the country returned by the server is written back to preferences and a success dialog is shown;
 * its OK button opens ProfilActivity and closes this screen. Other outcomes show a dialog that can
 * only be dismissed, and the language_index preference picks which strings and which message field
 * appear.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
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
 * Relies on the inherited showProgressDialog and hideProgressDialog for the busy indicator that
 * wraps each request.
 */
public class ChangeCountryActivity extends BaseActivity {
    AppCompatActivity activity;

    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    private TextView description;
    private ApiInterface mAPIService;
    ConnectionDetector cd;
    private Button chnageCountry;
    Boolean isComeBackToBrowser = false;
    /**
     * True while a country request is in flight; onBackPressed ignores back presses until
     * hideprogressbar clears it.
     */
    Boolean wait = false;
    LinearLayout adContainer;
    AdView mAdView;
    String countryMissingMessage, countryHintText, countryErrorText;
    private CountryCodePicker countryPicker;
    /**
     * ISO name code sent to the server, first seeded from the picker in initView and then updated
     * by the picker's change listener, so submit reads the latest choice.
     */
    String country = null;
    /**
     * Holds the most recent request and is reassigned on every submit.
     */
    Call<JsonObject> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_country);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        // Must be opened before initView, which reads the stored country and language index from
        // it.
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        initView();
    }

    private void initView() {
        description = (TextView) findViewById(R.id.description);
        countryPicker = (CountryCodePicker) findViewById(R.id.country_picker);
        chnageCountry = (Button) findViewById(R.id.chnage_country);
        adContainer = (LinearLayout) findViewById(R.id.adView);
        // Preselects the saved country, falling back to "IN" when none is stored, then seeds
        // country from the picker so that a submit with no change still sends the shown selection.
        countryPicker.setCountryForNameCode(sharedPreferences.getString("country", "IN"));
        country = countryPicker.getSelectedCountryNameCode();

        // A null banner id hides the ad container instead of loading an ad.
        String id = new Utils(activity).bId();

        if (id != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // language_index 2 selects the alternate string set; 1, any other value, and the default 1
        // when the key is unset all use the standard strings.
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            countryMissingMessage = getString(R.string.ccd1);
            chnageCountry.setText(getString(R.string.submit));
            description.setText(getString(R.string.changecountry_desc));
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            countryMissingMessage = getString(R.string.Hccd1);
            chnageCountry.setText(getString(R.string.Hsubmit));
            description.setText(getString(R.string.Hchangecountry_desc));
        } else {
            countryMissingMessage = getString(R.string.ccd1);
            chnageCountry.setText(getString(R.string.submit));
            description.setText(getString(R.string.changecountry_desc));
        }

        countryPicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                country = countryPicker.getSelectedCountryNameCode();
            }
        });

        // A null country shows the missing-country message instead of starting a request.
        chnageCountry.setOnClickListener((View v) -> {
            if (country == null) {
                showDialog(countryMissingMessage);
            } else {
                submit();
            }
        });
    }


    /**
     * Builds a banner AdView in code using the same id that initView checked, attaches it to the
     * ad container and starts loading; initView calls it only when that id is non-null.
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

    private void submit() {
        // The busy state is set before the connectivity check, so the offline branch below must
        // also call hideprogressbar to re-enable the button.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("country", country.trim());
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

            call = mAPIService.country(body);
            // enqueue runs the request asynchronously, and Retrofit on Android delivers onResponse
            // or onFailure on the main thread, so the callbacks can touch views directly.
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The success code is compared against an integer resource. The code matching
                    // the SERVER_404 resource gets the generic error, and any other code tries to
                    // read a message from the error body.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        JsonObject object = response.body();
                        String res = object.toString();
                        Gson g = new Gson();
                        // The Gson body is serialized back to text so it can be read with
                        // org.json, whose getBoolean and getString throw JSONException when a key
                        // is missing.
                        String string = g.toJson(response.body().getAsJsonObject());

                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.getBoolean("status")) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // Stores the country echoed by the server rather than the local
                                // selection, so the next visit preselects what the server
                                // accepted.
                                editor.putString("country", jsonObject.getString("country"));
                                editor.commit();

                                // As in initView, language_index 2 shows the messageHindi field
                                // and any other value shows message.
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
                        // success body with missing fields still re-enables the button, though no
                        // dialog appears.
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        try {
                            // Reads the raw error body; a body that is not JSON or has no message
                            // key falls back to the generic error text.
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
                    // Network and conversion failures end here, clearing the busy state before the
                    // generic error dialog is shown.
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
        chnageCountry.setEnabled(false);
        showProgressDialog();
    }

    public void hideprogressbar() {

        wait = false;
        chnageCountry.setEnabled(true);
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
     * Same layout and behavior as showDialog, except that OK also opens ProfilActivity and
     * finishes this screen; it is used after a successful update.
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
            Intent in = new Intent(activity, ProfilActivity.class);
            // CLEAR_TOP removes any activities above an existing ProfilActivity in the task
            // instead of stacking another copy on top.
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        });
    }

}
