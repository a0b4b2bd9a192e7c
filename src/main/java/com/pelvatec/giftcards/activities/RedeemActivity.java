/*
 * Shows the user's redeem transaction history in a list fetched from a server through Retrofit.
 * onCreate sets up a RedeemAdapter over the shared redeem list, wraps it in FBNativeAdAdapter, and
 * calls loadJSON only when a connection is detected; loadJSON then refills redeem with RedeemList
 * rows and refreshes the inner adapter. showProgressbar and hideprogressbar bracket each request
 * and set the wait flag that onBackPressed checks. Every error or empty result goes through
 * showDialog, whose OK button also closes the activity. loadNativeAds and insertAdsInMenuItems mix
 * loaded native ads into the same list and swap in a plain RedeemAdapter.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.adapters.FBNativeAdAdapter;
import com.pelvatec.giftcards.adapters.RedeemAdapter;
import com.pelvatec.giftcards.model.RedeemList;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemActivity extends BaseActivity {
    AppCompatActivity activity;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    SharedPreferences sharedPreferences;
    private ApiInterface mAPIService;
    Call<JsonObject> call;
    /**
     * Holds RedeemList rows and, after insertAdsInMenuItems, UnifiedNativeAd objects too, which is
     * why the element type is Object. The adapters receive this same list instance, so changing it
     * and then notifying the adapter is what updates the screen.
     */
    public ArrayList<Object> redeem = new ArrayList<>();
    boolean isInternetPresent;
    ConnectionDetector cd;
    String pref_name = Common.pref_name;
    LinearLayout adContainer;
    AdView mAdView;
    /**
     * True from showProgressbar until hideprogressbar; onBackPressed reads it.
     */
    Boolean wait = false;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    private com.google.android.gms.ads.AdLoader adLoader;
    /**
     * Number of native ads requested in one loadAds call in loadNativeAds.
     */
    public static int NUMBER_OF_ADS = 5;
    FBNativeAdAdapter fbAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        activity = this;
        recyclerView = findViewById(R.id.rv_redeem);

        // mAdapter is the inner adapter; fbAdapter wraps it and is the one attached to the
        // RecyclerView below, while loadJSON later calls notifyDataSetChanged on mAdapter.
        mAdapter = new RedeemAdapter(this, redeem);
        fbAdapter = FBNativeAdAdapter.Builder.with(new Utils(this).fbnadId(), mAdapter)
                .forceReloadAdOnBind(false)
                .build();

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(fbAdapter);

        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();
        // Without a connection no request is sent and mAPIService stays unset; the dialog's OK
        // button then ends the activity.
        if (isInternetPresent) {
            mAPIService = ApiUtils.getAPIService(this);
            loadJSON();
        } else {
            showDialog("Please check your Internet connection.");
        }
        // The banner container starts hidden; addBannerLoding is what puts an AdView into it.
        adContainer = (LinearLayout) findViewById(R.id.adView);
        adContainer.setVisibility(View.GONE);
    }

    private void insertAdsInMenuItems() {
        showProgressbar();

        if (mNativeAds.size() <= 0) {
            return;
        }

        // spread the loaded ads evenly through the list
        int offset = (redeem.size() / mNativeAds.size()) + 1;
        int index = 0;
        for (UnifiedNativeAd ad : mNativeAds) {
            redeem.add(index, ad);
            index = index + offset;
        }
        // Since the list now contains ad objects, a plain RedeemAdapter replaces the wrapper as
        // the RecyclerView's adapter.
        if (redeem.size() > 0) {
            mAdapter = new RedeemAdapter(this, redeem);
            recyclerView.setAdapter(mAdapter);
            hideprogressbar();
        } else {
            showDialog("No record found..");
            hideprogressbar();
        }
    }
    private void loadNativeAds() {
            if (new Utils(activity).nadId() != null){
                com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, new Utils(activity).nadId());
                adLoader = builder.forUnifiedNativeAd(
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // This callback runs once per loaded ad. Insertion waits until the
                                // loader is no longer loading, so it happens a single time after
                                // the batch ends rather than once per ad.
                                mNativeAds.add(unifiedNativeAd);
                                if (!adLoader.isLoading()) {
                                    insertAdsInMenuItems();
                                }
                            }
                        })
                        .withAdListener(
                                new com.google.android.gms.ads.AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        // A failure also ends the batch, so ads that did arrive
                                        // are still inserted.
                                        if (!adLoader.isLoading()) {
                                            insertAdsInMenuItems();
                                        }
                                    }
                                })
                        .build();

                // Load the Native ads.
                adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
            }
            else{
                // Without a native ad id, the list is shown through a plain RedeemAdapter with no
                // ads mixed in.
                if (redeem.size() > 0) {
                    mAdapter = new RedeemAdapter(this, redeem);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    showDialog("No record found..");
                }
                hideprogressbar();
            }
    }

    /**
     * Builds a standard-size banner at runtime with the id from Utils.bId and loads it inside
     * adContainer.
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

    /**
     * Posts a JSON body of the form {"regId":…, "uniqueId":…}. Each value comes from preferences,
     * falling back to the Common defaults when the key is absent.
     */
    private void loadJSON() {
        showProgressbar();
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
            paramObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(paramObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The call is kept in a field; the callbacks below run once the server replies or the
        // request fails.
        call = mAPIService.getRedeem(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The HTTP status code is compared with the SUCCESS integer resource, not with a
                // literal.
                if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                    // Cleared before parsing, so a repeated load replaces the rows instead of
                    // appending duplicates.
                    redeem.clear();
                    String btnResponse = response.body().toString();
                    JSONObject obj = null;
                    try {
                        try {
                            obj = new JSONObject(btnResponse);
                        } catch (Exception e) {
                        }
                        // A false status from the server is shown the same way as an empty list.
                        if (obj.getBoolean("status")) {
                            JSONArray rtdata = obj.getJSONArray("redeemTransactions");
                            // Each item must contain every key read below with the right type;
                            // otherwise getInt or getString throws and control jumps to the
                            // JSONException handler.
                            for (int k = 0; k < rtdata.length(); k++) {
                                JSONObject data = rtdata.getJSONObject(k);

                                Integer Id = data.getInt("Id");
                                Integer redeemType = data.getInt("redeemType");
                                Integer coins = data.getInt("coins");
                                Integer amount = data.getInt("amount");
                                Integer currency = data.getInt("currency");
                                String redeemDate = data.getString("redeemDate");
                                String estimatedDate = data.getString("estimatedDate");
                                Integer status = data.getInt("status");

                                RedeemList redeemList = new RedeemList();
                                redeemList.setRedeemType(redeemType);
                                // Paytm_status is filled only for redeemType 1, while status is
                                // set for every type a few lines below.
                                if (redeemType == 1) {
                                    redeemList.setPaytm_status(status);
                                }
                                redeemList.setId(Id);
                                redeemList.setCoins(coins);
                                redeemList.setAmount(amount);
                                redeemList.setCurrency(currency);
                                redeemList.setRedeemDate(redeemDate);
                                // The server's estimatedDate is stored through setTransactionDate.
                                redeemList.setTransactionDate(estimatedDate);
                                redeemList.setStatus(status);
                                redeem.add(redeemList);
                            }
                            if (redeem.size() > 0) {
                                // Clearing the recycled view pool before notifying makes every row
                                // get a new view and bind again, instead of reusing a cached one.
                                recyclerView.getRecycledViewPool().clear();
                                mAdapter.notifyDataSetChanged();
                                hideprogressbar();
                            } else {
                                hideprogressbar();
                                showDialog("No record found..");
                            }
                        } else {
                            hideprogressbar();
                            showDialog("No record found..");
                        }
                    } catch (JSONException e) {
                        hideprogressbar();
                        showDialog("Something wrong.");
                    }
                } else {
                    hideprogressbar();
                    showDialog("Something wrong.");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideprogressbar();
                showDialog("Something wrong.");
            }
        });
    }

    /**
     * Builds a title-less dialog that is full width, vertically centered and has a transparent
     * window background, so only the layout's own drawing shows. Pressing OK dismisses it and
     * finishes the activity, so every message shown here ends the screen.
     */
    public void showDialog(String message) {
        final Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        wmlp.copyFrom(mDialog.getWindow().getAttributes());
        wmlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(wmlp);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.show();
        final AppCompatTextView txt = mDialog.findViewById(R.id.txt), title = mDialog.findViewById(R.id.title);
        final AppCompatTextView txt_cancle = mDialog.findViewById(R.id.txt_cancle);
        final AppCompatTextView txt_ok = mDialog.findViewById(R.id.txt_okay);
        txt_ok.setText(getString(R.string.ok));
        txt.setText(message);
        // The click handler is set after show(); the views exist from setContentView, so finding
        // them works either way.
        txt_ok.setOnClickListener(v -> {
            mDialog.dismiss();
            finish();
        });
    }

    // back navigation is blocked while a request is in progress
    @Override
    public void onBackPressed() {
        // While a request is running, back presses are ignored rather than queued.
        if (!wait) {
            super.onBackPressed();
        }
    }

    /**
     * Sets wait before showing the dialog, so back is blocked for the whole request.
     */
    public void showProgressbar() {
        wait = true;
        showProgressDialog();
    }

    /**
     * Each response branch in loadJSON calls this before showing any dialog, which releases the
     * back button again.
     */
    public void hideprogressbar() {
        wait = false;
        hideProgressDialog();
    }
}
