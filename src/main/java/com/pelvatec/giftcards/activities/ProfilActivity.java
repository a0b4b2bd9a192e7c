/*
 * Loads the signed-in user's profile from the server and shows it, along with the leader account
 * that referred them when one exists. Both requests send the regId and uniqueId kept in shared
 * preferences. onCreate binds the views through initView, which sets the labels by language, wires
 * links to other screens and starts setDetails; a successful reply reaches updateUI, which fills
 * the views and caches some fields in preferences. The submit button posts the same identifiers to
 * the change endpoint and stores the returned accountType. Both requests share the call field, and
 * the wait flag blocks the back button while either one is running.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.GlideApp;
import com.pelvatec.giftcards.utils.Utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilActivity extends BaseActivity {

    /**
     * Set to true by showProgressbar and back to false by hideprogressbar; onBackPressed does
     * nothing while it is true, so the user cannot leave while a request is running.
     */
    Boolean wait = Boolean.valueOf(false);

    private LinearLayout myaccountLayout;
    private TextView myaccountTitle;
    private ImageView userImag;
    private TextView userName;
    private TextView userEmail;
    private TextView userMobile;
    private TextView userCountry;
    private LinearLayout leaderaccountLayout;
    private TextView leaderaccountTitle;
    private ImageView leaderImag;
    private TextView leaderName;
    private TextView leaderEmail;
    private TextView leaderMobile;
    private LinearLayout descriptionLayout;
    private TextView descriptionText;
    private Button submitButton;
    private TextView change_mobile;
    private TextView changeCountry;
    private TextView addReferral;

    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;

    AppCompatActivity activity;
    SQLitehalper sqlitehelper;
    private ApiInterface mAPIService;
    ConnectionDetector cd;
    /**
     * Holds whichever request was enqueued last, by submit or setDetails, so that onStop can
     * cancel it.
     */
    Call<JsonObject> call;
    /**
     * Set only when the profile request fails because it was cancelled; onRestart reads it to
     * fetch the profile again.
     */
    private boolean reloadProfile = false;

    LinearLayout adContainer;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profil);
        activity = this;
        sqlitehelper = new SQLitehalper(activity);
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        initView();

        adContainer = findViewById(R.id.adView);


            // The banner is loaded only when Utils returns a non-null banner id; otherwise the ad
            // container is hidden so it takes no space.
            if(new Utils(activity).bId() != null){
                addBannerLoding();
            }else{
                adContainer.setVisibility(View.GONE);
            }
    }
    /**
     * Starts IronSource for the banner unit with the id from Utils, then creates a standard-size
     * banner and adds it to the container before loading, so the ad shows in place once it
     * arrives.
     */
    public void addBannerLoding() {
        IronSource.init(this, new Utils(activity).bId(), IronSource.AD_UNIT.BANNER);
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        adContainer.addView(banner);
        IronSource.loadBanner(banner);
    }

    private void initView() {
        myaccountLayout = findViewById(R.id.myaccount_layout);
        myaccountTitle = findViewById(R.id.myaccount_title);
        userImag = findViewById(R.id.user_imag);
        userName = findViewById(R.id.user_name);
        userEmail = findViewById(R.id.user_email);
        userMobile = findViewById(R.id.user_mobile);
        leaderaccountLayout = findViewById(R.id.leaderaccount_layout);
        leaderaccountTitle = findViewById(R.id.leaderaccount_title);
        leaderImag = findViewById(R.id.leader_imag);
        leaderName = findViewById(R.id.leader_name);
        leaderEmail = findViewById(R.id.leader_email);
        leaderMobile = findViewById(R.id.leader_mobile);
        descriptionLayout = findViewById(R.id.description_layout);
        descriptionText = findViewById(R.id.description_text);
        submitButton = findViewById(R.id.submit_button);
        change_mobile = findViewById(R.id.change_mobile);
        userCountry = findViewById(R.id.user_country);
        changeCountry = findViewById(R.id.change_country);
        addReferral = findViewById(R.id.add_referral);


        // A missing language_index reads as 1. Value 1 uses the default strings and value 2 uses
        // the H-prefixed strings; any other stored value, such as 3, falls back to the same
        // strings as 1.
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            myaccountTitle.setText(getString(R.string.my_account));
            leaderaccountTitle.setText(getString(R.string.leader_account));

            change_mobile.setText(getString(R.string.changeno));
            changeCountry.setText(getString(R.string.change_country));
            addReferral.setText(getString(R.string.add_referal));

        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            myaccountTitle.setText(getString(R.string.Hmy_account));
            leaderaccountTitle.setText(getString(R.string.Hleader_account));

            change_mobile.setText(getString(R.string.Hchangeno));
            changeCountry.setText(getString(R.string.Hchange_country));
            addReferral.setText(getString(R.string.Hadd_referal));
        } else {
            myaccountTitle.setText(getString(R.string.my_account));
            leaderaccountTitle.setText(getString(R.string.leader_account));

            change_mobile.setText(getString(R.string.changeno));
            changeCountry.setText(getString(R.string.change_country));
            addReferral.setText(getString(R.string.add_referal));
        }

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the paint flags already set and only adds the
        // underline to the three links.
        changeCountry.setPaintFlags(changeCountry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        change_mobile.setPaintFlags(change_mobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        addReferral.setPaintFlags(addReferral.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        submitButton.setOnClickListener((View v) -> {
                submit();
        });

        change_mobile.setOnClickListener((View v) -> {
                Intent intent = new Intent(activity, ChangeNumberActivity.class);
                // ChangeNumberActivity gets the extra "kk" set to 1; what that value means is
                // decided by the receiving screen.
                intent.putExtra("kk", 1);
                startActivity(intent);
        });

        changeCountry.setOnClickListener((View v) -> {
            startActivity(new Intent(activity, ChangeCountryActivity.class));
        });

        addReferral.setOnClickListener((View V) -> {
            startActivity(new Intent(activity, Add_referral_activity.class));
        });

        // The profile fetch starts only after every view is bound, so updateUI always has targets
        // when the reply arrives.
        setDetails();

    }

    private void submit() {
        // The progress dialog is shown before the connection check, so each branch below has to
        // hide it again.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject object = new JSONObject();
            try {
                // When preferences lack these keys, the defaults come from Common.regId and
                // Common.unique.
                object.put("regId", sharedPreferences.getInt("regId", Common.regId));
                object.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody jsonBody = null;
            try {
                // The body is the JSON text of object, sent as application/json; any exception
                // here is swallowed and leaves jsonBody null.
                jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(String.valueOf(object))).toString());
            } catch (Exception e) { }
            call = mAPIService.change(jsonBody);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The HTTP code is compared with the SUCCESS integer resource rather than a
                    // literal.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        response.body().toString();
                        JsonObject gsonObject = response.body().getAsJsonObject();
                        Gson gson = new Gson();
                        // The Gson tree is turned back into text and parsed as an org.json
                        // JSONObject, so the org.json getters below can read it.
                        String json = gson.toJson(gsonObject);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // commit writes the new accountType at once, before the dialog is
                                // shown.
                                editor.putInt("accountType", jsonObject.getInt("accountType"));
                                editor.commit();
                                // The message key follows the language: index 2 reads
                                // messageHindi, and every other index reads message. The same
                                // choice is made for a false status below.
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObject.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsonObject.getString("messageHindi"));
                                } else {
                                    showDialog(jsonObject.getString("message"));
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
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        try {
                            // For any other code, the error body is parsed for a "message" field;
                            // a body that is unreadable, is not JSON or has no such key falls back
                            // to the common error text.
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
                    // Unlike the profile request, this one shows the common error on every
                    // failure, including a cancel from onStop.
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    /**
     * Fetches the profile with the same two identifiers and hands the nested "profile" object to
     * updateUI.
     */
    private void setDetails() {
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject object = new JSONObject();
            try {
                object.put("regId", sharedPreferences.getInt("regId", Common.regId));
                object.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody jsonBody = null;
            try {
                // This request sends the body as text/json, while submit sends application/json.
                jsonBody = RequestBody.create(MediaType.parse("text/json; charset=utf-8"), (new JSONObject(String.valueOf(object))).toString());
            } catch (Exception e) { }
            // This replaces call, so a later onStop cancels this request rather than an earlier
            // submit.
            call = mAPIService.profile(jsonBody);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        response.body().toString();
                        JsonObject gsonObject = response.body().getAsJsonObject();
                        Gson gson = new Gson();
                        String json = gson.toJson(gsonObject);
                        try {
                            JSONObject jsonObject12 = new JSONObject(json);
                            boolean status = jsonObject12.getBoolean("status");
                            if (status) {
                                JSONObject jsonObject = jsonObject12.getJSONObject("profile");
                                updateUI(jsonObject);
                            } else {
                                // When status is false, the message is chosen by language in the
                                // same way as in submit.
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsonObject12.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsonObject12.getString("messageHindi"));
                                } else {
                                    showDialog(jsonObject12.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                        }
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        try {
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
                    hideprogressbar();
                    // A cancel comes from onStop leaving the screen, so no error is shown; the
                    // flag makes onRestart load the profile again when the user returns.
                    if (call.isCanceled()) {
                        reloadProfile = true;
                        return;
                    }
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    /**
     * Each getString throws JSONException if its key is missing. That ends the update at that
     * point: views set before it keep their new text, and later views and preferences are left as
     * they were.
     */
    private void updateUI(JSONObject jsonObject) {
        try {
            String url = jsonObject.getString("photoUrl");
            // Glide shows the launcher icon while the photo loads and keeps showing it if the load
            // fails.
            GlideApp.with(activity).load(url).placeholder(R.mipmap.ic_launcher).into(userImag);

            userName.setText(jsonObject.getString("name"));
            userEmail.setText(jsonObject.getString("email"));
            userMobile.setText(jsonObject.getString("mobileNumber"));
            userCountry.setText(jsonObject.getString("country"));

            // The mobile number and country shown here are also saved to preferences with a
            // synchronous commit.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("mobileNumber", jsonObject.getString("mobileNumber"));
            editor.putString("country", jsonObject.getString("country"));
            editor.commit();

            // An empty parentNumber means there is no leader, so the leader panel is hidden and
            // the add-referral link is shown. Otherwise the parent name and number are saved and
            // the link is hidden.
            if (jsonObject.getString("parentNumber").isEmpty()) {
                leaderaccountLayout.setVisibility(View.GONE);
                addReferral.setVisibility(View.VISIBLE);
            } else {
                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                editor1.putString("parentName", jsonObject.getString("parentName"));
                editor1.putString("parentNumber", jsonObject.getString("parentNumber"));
                editor1.commit();

                addReferral.setVisibility(View.GONE);
                String url1 = jsonObject.getString("parentPhotoUrl");
                GlideApp.with(activity).load(url1).placeholder(R.mipmap.ic_launcher).into(leaderImag);

                leaderName.setText(jsonObject.getString("parentName"));
                leaderEmail.setText(jsonObject.getString("parentEmail"));
                // The leader's number is written into the view but the view stays hidden, so only
                // the name and email are visible.
                leaderMobile.setVisibility(View.GONE);
                leaderMobile.setText(jsonObject.getString("parentNumber"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // isExecuted becomes true once the request is enqueued. Cancelling makes Retrofit call
        // onFailure with isCanceled true, which the profile callback turns into a reload.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before setDetails runs, so a later cancel of the new request can set
        // it again.
        if (reloadProfile) {
            reloadProfile = false;
            setDetails();
        }
    }

    @Override
    public void onBackPressed() {
        // While a request is running, back presses are ignored so the progress dialog and the
        // pending reply stay tied to this screen.
        if (!wait) {
            super.onBackPressed();
        }
    }

    /**
     * Raises wait along with the progress dialog; each path that ends a request calls
     * hideprogressbar to lower it.
     */
    public void showProgressbar() {
        wait = true;
        showProgressDialog();
    }

    public void hideprogressbar() {
        wait =  false;
        hideProgressDialog();
    }

    /**
     * Shows a message in a dialog that neither back nor an outside tap can close; only the OK text
     * dismisses it.
     */
    public void showDialog(String text) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The window attributes are copied, widened to the full screen width, sized to fit their
        // content and centred, then set back on the dialog window.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A ColorDrawable with color 0 is fully transparent, so the window background does not
        // show behind the dialog layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        // The views are looked up after show(); only the message and OK views are given text and a
        // listener.
        AppCompatTextView txt = dialog.findViewById(R.id.txt);
        AppCompatTextView title = dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(text);

        txt_okay.setOnClickListener((View v) -> {
            dialog.dismiss();
        });
    }

}
