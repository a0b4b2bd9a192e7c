/*
 * Fetches a list of ad banners from the server and shows them in a vertical RecyclerView, with an
 * optional banner ad in a separate container. onCreate wires the list and the ad container,
 * creates the API service, then calls loadJSON. loadJSON empties the shared static list, enqueues
 * getAds, and on a success response parses the "adsBanners" array into AdRoomsList items for an
 * AdRoomsAdapter. The banner ad is only built when Utils returns a non-null banner id; otherwise
 * its container is hidden.
 */
package com.pelvatec.giftcards.d.adroom;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.adapters.AdRoomsAdapter;
import com.pelvatec.giftcards.model.AdRoomsList;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdRoomsActivity extends AppCompatActivity {

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Static, so every instance of this activity shares one list, and each adapter created below
     * holds this same list.
     */
    public static ArrayList<AdRoomsList> adslist = new ArrayList<AdRoomsList>();
    private ApiInterface mAPIService;
    Call<JsonObject> call;
    int whichActivitytoStart = 0;
    private InterstitialAd interstitial;
    AppCompatActivity activity;
    LinearLayout adContainer;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_rooms);

        activity = this;
        recyclerView = findViewById(R.id.rv_adrooms);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adContainer = findViewById(R.id.adView);

        // With no banner id the container is set to GONE so it takes no space in the layout.
        if (new Utils(activity).bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // The service must exist before loadJSON runs, because loadJSON uses it straight away.
        mAPIService = ApiUtils.getAPIService(this);

        loadJSON();

    }

    private void loadJSON() {

        // Cleared before each request so a fresh load does not append to items left from an
        // earlier one.
        adslist.clear();

        call = mAPIService.getAds();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a status code equal to the SUCCESS integer resource is handled; any other
                // code leaves the list as cleared, with no message.
                if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                    // The Gson body is turned back into text and parsed again with org.json so the
                    // fields below can be read.
                    String userdetails = response.body().toString();
                    JSONObject temp;
                    try {
                        temp = new JSONObject(userdetails);
                    } catch (Exception ex) {
                        temp = null;
                    }
                    try {
                        // A false "status" adds nothing, and a missing key throws JSONException,
                        // which the empty catch below swallows.
                        if (temp.getBoolean("status")) {

                            JSONArray jArray = temp.getJSONArray("adsBanners");

                            // Each element must have id, title, webUrl and bannerUrl; a missing
                            // one throws and ends the loop, keeping the items added so far, e.g.
                            // three entries with the second lacking bannerUrl leave one item
                            // shown.
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject json = jArray.getJSONObject(i);

                                Integer id = json.getInt("id");
                                String title = json.getString("title");
                                String weburl = json.getString("webUrl");
                                String bannerUrl = json.getString("bannerUrl");

                                AdRoomsList adRoomslistitem = new AdRoomsList();
                                adRoomslistitem.setTitle(title);
                                adRoomslistitem.setWebUrl(weburl);
                                adRoomslistitem.setBannerUrl(bannerUrl);

                                adslist.add(adRoomslistitem);

                                // A new adapter over the same list is set on every pass, so the
                                // view shows whatever has been added so far; an empty array sets
                                // no adapter at all.
                                mAdapter = new AdRoomsAdapter(AdRoomsActivity.this, adslist);

                                recyclerView.setAdapter(mAdapter);

                            }
                        }
                    } catch (JSONException ex) {
                    }
                }

            }

            // Network failures are ignored, leaving the list empty.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a standard-size banner AdView with the unit id from Utils, puts it in the container
     * and requests an ad.
     */
    public void addBannerLoding() {

        mAdView = new AdView(activity);

        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);
        // Devices listed with addTestDevice are served test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()

                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB") // test device id
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);

    }
}
