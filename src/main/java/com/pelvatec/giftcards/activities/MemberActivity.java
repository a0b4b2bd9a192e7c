/*
 * Shows a paged list of members (name, phone number, coins) fetched from the members API for the
 * stored regId, with pull-to-refresh and scroll-triggered paging. getMember requests page index,
 * clears and refills memberArrayList, and sets a fresh MemberAdapter wrapped in FBNativeAdAdapter.
 * The adapter's load-more listener bumps index and calls loadMore, which appends a placeholder
 * row, fetches the next page and either swaps the placeholder for the results or removes it and
 * rolls index back. memberArrayList and index are shared by all these callbacks, and onRefresh
 * resets index to 1. Separate helper pairs load native ads and splice them into the same list.
 */
package com.pelvatec.giftcards.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.adapters.FBNativeAdAdapter;
import com.pelvatec.giftcards.adapters.MemberAdapter;
import com.pelvatec.giftcards.model.Member;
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

public class MemberActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    AppCompatActivity activity;
    RecyclerView recyclerView;
    MemberAdapter adapter;
    ConnectionDetector cd;

    LinearLayoutCompat llNodata, llListview;
    TextView nodata;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    /**
     * Holds Object rather than Member because the same list carries Member rows, "load"
     * placeholder Members and UnifiedNativeAd entries.
     */
    ArrayList<Object> memberArrayList = new ArrayList<>();
    private ApiInterface mAPIService;
    LinearLayoutManager layoutManager;
    Call<JsonObject> call;
    private SwipeRefreshLayout swipeRefreshLayout;

    AdView mAdView;
    LinearLayout adContainer;
    /**
     * Current page number: starts at 1, raised by the load-more listener, lowered again by
     * dropLoadPlaceholder when a page fails, and reset to 1 by onRefresh.
     */
    int index = 1;

    //ads
    private AdLoader adLoader;
    List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Count of native ads requested by loadNativeAds; loadNativeAdsLOAD requests 1 directly.
     */
    public static int NUMBER_OF_ADS = 1;
    /**
     * Next list position at which insertAdsInMenuItems places an ad; getMember resets it to 0
     * whenever a response arrives.
     */
    int indexad;
    FBNativeAdAdapter fbAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = this;
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        // Private preference store from which regId and language_index are read.
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        adContainer = (LinearLayout) findViewById(R.id.adView);
        // The ad container starts hidden, so a banner added by addBannerLoding is not visible
        // unless the container is shown.
        adContainer.setVisibility(View.GONE);
        initView();
    }

    /**
     * Creates a banner AdView with the unit id from Utils.bId, attaches it to adContainer and
     * starts a load request.
     */
    public void addBannerLoding() {
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().
                addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("").build();
        mAdView.loadAd(adRequest);
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        llListview = findViewById(R.id.ll_listview);
        recyclerView = findViewById(R.id.recycler_view);
        llNodata = findViewById(R.id.ll_nodata);
        nodata = findViewById(R.id.nodata);
        setData();
    }

    /**
     * The layout manager and a first adapter are created here; getMember and the ad helpers later
     * replace the adapter with a new one over the same list.
     */
    private void setData() {
        layoutManager = new LinearLayoutManager(activity);
        adapter = new MemberAdapter(activity, memberArrayList);
        swipeRefreshLayout.setOnRefreshListener(this);

        /**
         * Showing Swipe Refresh animation on activity create
         * As animation won't start on onCreate, let us post it to the view
         */
        swipeRefreshLayout.post(() -> {
            // Spinner is turned on before the first fetch; getMember also calls showProgressbar,
            // which additionally hides the list.
            swipeRefreshLayout.setRefreshing(true);
            getMember();
        });
    }

    /**
     * Spreads the loaded native ads evenly through memberArrayList, then rebuilds the adapter over
     * the mixed list.
     */
    private void insertAdsInMenuItems() {
        showProgressbar();
        if (mNativeAds.size() <= 0) {
            return;
        }
        // Integer division gives the gap between ads; 10 members and 2 ads give 10/2+1 = 6, so
        // with indexad 0 the first ad goes to 0 and the second to 6 of the grown list.
        int offset = (memberArrayList.size() / mNativeAds.size()) + 1;
        for (UnifiedNativeAd ad : mNativeAds) {
            memberArrayList.add(indexad, ad);
            indexad = indexad + offset;
        }
        if (memberArrayList.size() > 0) {
            llListview.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            // A new adapter is built each time, so the load-more listener has to be attached
            // again.
            adapter = new MemberAdapter(activity, memberArrayList);
            // Posting to the RecyclerView defers loadMore, which inserts a row and notifies the
            // adapter, until after the callback that triggered it has returned.
            adapter.setLoadMoreListener(() -> recyclerView.post(() -> {
                index = index + 1;
                loadMore(index);
            }));
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Drops view holders cached from the previous adapter so they are not reused with the
            // new one.
            recyclerView.getRecycledViewPool().clear();

            adapter.notifyDataChanged();
            hideprogressbar();
        } else {
            hideprogressbar();
        }
    }

    /**
     * With a native ad id from Utils, requests NUMBER_OF_ADS ads and hands off to
     * insertAdsInMenuItems; without one, it shows the member list as it stands.
     */
    private void loadNativeAds() {
        showProgressbar();
        if (new Utils(activity).nadId() != null) {
            AdLoader.Builder builder = new AdLoader.Builder(this, new Utils(activity).nadId());
            adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    mNativeAds.add(ad);
                    // isLoading stays true while the batch is still being fetched, so the
                    // insertion runs once, after the last ad in the request has loaded.
                    if (!adLoader.isLoading()) {
                        insertAdsInMenuItems();
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    // A failed load also triggers insertion, so any ads that did load are still
                    // placed.
                    if (!adLoader.isLoading()) {
                        insertAdsInMenuItems();
                    }
                }
            }).build();

            adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
        } else {
            if (memberArrayList.size() > 0) {
                llListview.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                llNodata.setVisibility(View.GONE);
                adapter = new MemberAdapter(activity, memberArrayList);
                adapter.setLoadMoreListener(() -> recyclerView.post(() -> {
                    index = index + 1;
                    loadMore(index);
                }));
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                recyclerView.getRecycledViewPool().clear();

                adapter.notifyDataChanged();
                hideprogressbar();
            }
            hideprogressbar();

        }
    }

    /**
     * Fetches page index for the stored regId (falling back to Common.regId) and replaces the
     * whole list with the result; offline it shows the internet error without sending anything.
     */
    private void getMember() {
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                paramObject.put("pageIndex", index);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // paramObject is turned into a UTF-8 JSON request body; any exception here is
            // swallowed and leaves body null.
            RequestBody body = null;
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        (new JSONObject(String.valueOf(paramObject)).toString()));
            } catch (Exception e) {
            }
            call = mAPIService.members(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The list, ad list and ad position are cleared for every response, error or
                    // not, so a refresh replaces the rows instead of appending to them.
                    mNativeAds.clear();
                    memberArrayList.clear();
                    indexad = 0;
                    // The HTTP status is compared with the SUCCESS integer resource; SERVER_404 is
                    // handled below and any other code falls through to error-body parsing.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {

                        String output = response.body().toString();
                        JsonObject jsonObject = response.body().getAsJsonObject();
                        // Gson's JsonObject is serialised and re-parsed with org.json so the
                        // fields can be read through JSONObject getters.
                        String stringResponse = new Gson().toJson(jsonObject);

                        try {
                            JSONObject object = new JSONObject(stringResponse);
                            // status false means no list; the server message is shown in the empty
                            // view instead.
                            if (object.getBoolean("status")) {
                                JSONArray jsonArray = object.getJSONArray("members");
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    JSONObject detail = jsonArray.getJSONObject(k);

                                    // The "member" tag marks a real row, distinct from the "load"
                                    // placeholder that loadMore adds.
                                    Member member = new Member("member");
                                    member.setCoins(detail.getInt("coins"));
                                    member.setName(detail.getString("name"));
                                    member.setPhoneNumber(detail.getString("phoneNumber"));

                                    memberArrayList.add(member);
                                }
                                if (memberArrayList.size() > 0) {
                                    llListview.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    llNodata.setVisibility(View.GONE);
                                    adapter = new MemberAdapter(activity, memberArrayList);
                                    // The FBNativeAdAdapter wrapper is what the RecyclerView
                                    // displays, while the load-more listener and notifyDataChanged
                                    // go to the inner MemberAdapter.
                                    fbAdapter = FBNativeAdAdapter.Builder.with(new Utils(activity).fbnadId(), adapter)
                                            .forceReloadAdOnBind(false)
                                            .build();
                                    adapter.setLoadMoreListener(() -> recyclerView.post(() -> {
                                        index = index + 1;
                                        loadMore(index);
                                    }));
                                    recyclerView.setHasFixedSize(true);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(fbAdapter);
                                    recyclerView.getRecycledViewPool().clear();

                                    adapter.notifyDataChanged();
                                    hideprogressbar();
                                } else {
                                    llListview.setVisibility(View.GONE);
                                    llNodata.setVisibility(View.VISIBLE);
                                    // language_index 2 selects messageHindi; 1, the default, and
                                    // any other value select message.
                                    if (sharedPreferences.getInt("language_index", 1) == 1) {
                                        nodata.setText(object.getString("message"));
                                    } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                        nodata.setText(object.getString("messageHindi"));
                                    } else {
                                        nodata.setText(object.getString("message"));
                                    }
                                    hideprogressbar();
                                }


                            } else {
                                llListview.setVisibility(View.GONE);
                                llNodata.setVisibility(View.VISIBLE);
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    nodata.setText(object.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    nodata.setText(object.getString("messageHindi"));
                                } else {
                                    nodata.setText(object.getString("message"));
                                }
                                hideprogressbar();
                            }
                        } catch (JSONException e) {
                            hideprogressbar();

                        }
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        llListview.setVisibility(View.GONE);
                        llNodata.setVisibility(View.VISIBLE);
                        // A 404 shows the generic error text instead of a server message.
                        nodata.setText(getString(R.string.common_error));
                    } else {
                        hideprogressbar();

                        try {
                            // Other error codes show the "message" field of the JSON error body; a
                            // body that is not JSON, or fails to read, falls back to common_error.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            nodata.setText(jObjError.getString("message"));
                        } catch (JSONException e) {

                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            nodata.setText(getString(R.string.common_error));
                        } catch (Exception e) {

                            llListview.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            nodata.setText(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {

                    // Network or conversion failure: the list is hidden and the generic error
                    // shown.
                    hideprogressbar();
                    llListview.setVisibility(View.GONE);
                    llNodata.setVisibility(View.VISIBLE);
                    nodata.setText(getString(R.string.common_error));
                }
            });

        } else {
            hideprogressbar();
            llListview.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
            nodata.setText(getString(R.string.internet_error));
        }
    }

    /**
     * Inserts fetched ads into the list during paging and notifies the inner adapter.
     */
    private void insertAdsInMenuItemsLOAD() {
        if (mNativeAds.size() <= 0) {
            return;
        }
        // Every ad goes to the same position, one before the average gap; with 20 rows and 1 ad
        // the ad lands at index 19.
        int offset = (memberArrayList.size() / mNativeAds.size()) - 1;

        for (UnifiedNativeAd ad : mNativeAds) {
            memberArrayList.add(offset, ad);
        }
        if (memberArrayList.size() > 0) {
            adapter.notifyDataChanged();
        }
    }

    /**
     * Paging variant of loadNativeAds: requests a single ad and neither toggles the progress state
     * nor rebuilds the adapter.
     */
    private void loadNativeAdsLOAD() {
        if (new Utils(activity).nadId() != null) {
            AdLoader.Builder builder = new AdLoader.Builder(this, new Utils(activity).nadId());
            adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                    mNativeAds.add(ad);
                    if (!adLoader.isLoading()) {
                        insertAdsInMenuItemsLOAD();
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    if (!adLoader.isLoading()) {
                        insertAdsInMenuItemsLOAD();
                    }
                }
            }).build();

            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } else if (memberArrayList.size() > 0) {
            adapter.notifyDataChanged();
        }
    }

    //load more
    final void loadMore(int index_load) {

        // The "load" Member is a placeholder appended as the last row while the next page is
        // fetched; it is inserted before the connectivity check so every path removes it again.
        memberArrayList.add(new Member("load"));
        adapter.notifyItemInserted(memberArrayList.size() - 1);
        // When offline no request is sent and the placeholder is taken out again.
        if (cd.isConnectingToInternet()) {
            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                paramObject.put("pageIndex", index_load);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = null;
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        (new JSONObject(String.valueOf(paramObject)).toString()));
            } catch (Exception e) {
            }
            call = mAPIService.members(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    mNativeAds.clear();
                    // Non-success responses and failures take the placeholder row out again.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {

                        String output = response.body().toString();
                        JsonObject jsonObject = response.body().getAsJsonObject();
                        String stringResponse = new Gson().toJson(jsonObject);

                        try {
                            JSONObject object = new JSONObject(stringResponse);
                            // The last row is the placeholder added above; it is removed before
                            // the new page is appended, so the results follow the earlier rows
                            // directly.
                            if (memberArrayList.size() > 0)
                                memberArrayList.remove(memberArrayList.size() - 1);
                            JSONArray jsonArray = object.getJSONArray("members");
                            if (jsonArray.length() > 0) {
                                for (int k = 0; k < jsonArray.length(); k++) {
                                    JSONObject detail = jsonArray.getJSONObject(k);

                                    Member member = new Member("member");
                                    member.setCoins(detail.getInt("coins"));
                                    member.setName(detail.getString("name"));
                                    member.setPhoneNumber(detail.getString("phoneNumber"));

                                    memberArrayList.add(member);
                                }
                            } else {
                                // An empty page means the end of the data, so the adapter is told
                                // to stop raising load-more.
                                adapter.setMoreDataAvailable(false);
                            }
                            adapter.notifyDataChanged();
                        } catch (JSONException e) {
                        }
                    } else {
                        dropLoadPlaceholder(index_load);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    dropLoadPlaceholder(index_load);
                }
            });

        } else {
            dropLoadPlaceholder(index_load);
        }
    }

    /**
     * Undoes a failed load: index goes back to the page before, so requesting page 3 and failing
     * leaves index 2 and the next scroll asks for page 3 again.
     */
    private void dropLoadPlaceholder(int index_load) {
        index = index_load - 1;
        if (memberArrayList.size() > 0) {
            memberArrayList.remove(memberArrayList.size() - 1);
            // After removal the size equals the removed row's old position; a list of 11 drops
            // position 10 and then reports removal at 10.
            adapter.notifyItemRemoved(memberArrayList.size());
        }
    }


    @Override
    public void onRefresh() {
        index = 1;
        getMember();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The list is hidden while the spinner runs; hideprogressbar shows it again and stops the
     * spinner.
     */
    public void showProgressbar() {
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.setVisibility(View.GONE);
    }

    public void hideprogressbar() {
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // action bar home button: go back
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
