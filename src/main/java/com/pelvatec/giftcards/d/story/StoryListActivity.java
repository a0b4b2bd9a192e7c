/*
 * Lists stories fetched from the server and opens one in StoryActivity when tapped, sometimes
 * showing an interstitial ad first. onCreate calls initViews, which sets up the RecyclerView and
 * starts loadJSON; the asynchronous response fills the static storylist and attaches a
 * StoryAdapter with this activity as click listener. A tap stores its position in pos and either
 * opens the story at once or shows the interstitial, whose close callback opens the story at the
 * same pos and loads the next interstitial. isActivityLeft, kept by the lifecycle methods, makes
 * taps skip the interstitial unless the screen is resumed.
 */
package com.pelvatec.giftcards.d.story;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonObject;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.d.news.ItemClickListener;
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

public class StoryListActivity extends AppCompatActivity implements ItemClickListener {
    private ApiInterface mAPIService;
    private RecyclerView recyclerView;
    /**
     * Public and static, so one list serves all instances; loadJSON clears it before each fetch.
     */
    public static ArrayList<StoryList> storylist = new ArrayList<>();
    private StoryAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    Call<JsonObject> call;
    /**
     * replaceScreen only opens a story when this is 1; onClick sets it and nothing resets it.
     */
    int whichActivitytoStart = 0;
    private InterstitialAd interstitial;
    AdView mAdView;
    SharedPreferences sharedpreferences;
    public static final String mypreference = "myprefadmob";
    AppCompatActivity activity;
    /**
     * Last tapped position, kept in a field because the interstitial close callback opens the
     * story after onClick has returned.
     */
    int pos;
    LinearLayout adContainer;
    boolean isActivityLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_list);
        // initViews and the network request start before the ad setup; they use this directly, not
        // the activity field, which is still null at this point.
        initViews();
        activity = this;
        isActivityLeft = false;
        adContainer = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(StoryListActivity.this);

        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        adContainer = (LinearLayout) findViewById(R.id.adView);
        if (new Utils(activity).bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // With no interstitial id, interstitial stays null and every tap opens the story directly.
        if (new Utils(activity).fId() != null) {
            loadAndDisplayInterstial();
        }

    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_story);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAPIService = ApiUtils.getAPIService(this);
        loadJSON();
    }

    private void loadJSON() {
        // The list is emptied before the request, so it holds nothing until the response arrives;
        // Retrofit delivers the callback on the main thread, where the list and adapter are
        // updated.
        storylist.clear();
        call = mAPIService.getStories();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                // Only a code equal to R.integer.SUCCESS is parsed; other codes and onFailure
                // leave the list empty.
                if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                    JSONArray jsonArray;
                    // The Gson JsonObject is turned back into text and parsed again with org.json.
                    String json = response.body().toString();
                    JSONObject json_data = null;

                    try {

                        try {
                            json_data = new JSONObject(json);
                        } catch (Exception le) {
                        }
                        // Items are read only when status is true; a JSONException from any item
                        // ends the loop, and items added before it stay in the list.
                        boolean status = json_data.getBoolean("status");
                        if (status == true) {
                            jsonArray = json_data.getJSONArray("stories");

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                // id and language must be present, since getInt and getString
                                // throw on a missing key, but only poster, title, story and date
                                // are copied into StoryList.
                                Integer id = jsonObject2.getInt("id");
                                String title = jsonObject2.getString("title");
                                String story = jsonObject2.getString("story");
                                String posterUrl = jsonObject2.getString("posterUrl");
                                String created = jsonObject2.getString("created");
                                String language = jsonObject2.getString("language");

                                StoryList storyList = new StoryList();
                                storyList.setPosterUrl(posterUrl);
                                storyList.setTitle(title);
                                storyList.setStory(story);
                                storyList.setCreated(created);

                                storylist.add(storyList);

                                // A new adapter over the same list is attached after each item, so
                                // after n items the last adapter shows all n.
                                mAdapter = new StoryAdapter(StoryListActivity.this, storylist);
                                recyclerView.setAdapter(mAdapter);
                                mAdapter.setClickListener(StoryListActivity.this);

                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });

    }

    @Override
    public void onClick(View view, int position) {
        pos = position;
        whichActivitytoStart = 1;
        // Example: with an interstitial loaded and the screen resumed, the ad is shown and the
        // story opens from onAdClosed; with none loaded, or while paused, the story opens at once.
        if (interstitial == null || !interstitial.isLoaded() || isActivityLeft) {
            replaceScreen(pos);
        } else {
            interstitial.show();
        }
    }


    /**
     * Creates a new AdView in place of the one made in onCreate, which was never added to the
     * container.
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
     * Each call creates a new InterstitialAd; after one closes, the pending story opens and a
     * replacement loads so a later tap can show an ad again.
     */
    private void loadAndDisplayInterstial() {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(new Utils(activity).fId());
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                replaceScreen(pos);
                if (new Utils(activity).fId() != null) {
                    loadAndDisplayInterstial();
                }
            }

            @Override
            public void onAdLeftApplication() {
                new Utils(activity).setLastTime();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on pause, stop and destroy and cleared on resume, so onClick uses the interstitial
        // only while the screen is in the foreground.
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityLeft = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityLeft = true;
    }

    private void replaceScreen(int position) {
        if (whichActivitytoStart == 1) {
            // position indexes the static list, which is also the list the adapter displays; the
            // extras use the keys StoryActivity reads.
            StoryList storyList = storylist.get(position);
            Intent toStoryIntent = new Intent(StoryListActivity.this, StoryActivity.class);
            toStoryIntent.putExtra("posturl", storyList.getPosterUrl());
            toStoryIntent.putExtra("title", storyList.getTitle());
            toStoryIntent.putExtra("created", storyList.getCreated());
            toStoryIntent.putExtra("story", storyList.getStory());
            startActivity(toStoryIntent);
        }
    }

}
