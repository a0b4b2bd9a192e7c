/*
 * Loads the news list from the server, shows it in a RecyclerView and opens the tapped article in
 * NewsActivity, with an optional banner and interstitial ad. initViews starts the asynchronous
 * fetch, whose callback fills the static newslist and attaches a NewsAdapter with this activity as
 * its click listener. onClick stores the tapped position, then either shows a loaded interstitial
 * or calls replaceScreen directly. After an interstitial closes, its listener calls replaceScreen
 * and preloads the next ad. Ads are created only when Utils returns the matching unit ids.
 */
package com.pelvatec.giftcards.d.news;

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
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsListActivity extends AppCompatActivity implements ItemClickListener {

    /**
     * onClick sets whichActivitytoStart to 1, which tells replaceScreen to open an article; pos
     * carries the tapped index across the time the interstitial is on screen.
     */
    int whichActivitytoStart = 0, pos;
    boolean isActivityLeft;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private NewsAdapter adapter;
    private ApiInterface mAPIService;
    /**
     * The list is static, so it outlives this instance; loadJSON clears it before each fetch, and
     * replaceScreen reads from it by position.
     */
    public static ArrayList<NewsList> newslist = new ArrayList<>();
    Call<JsonObject> call;

    private InterstitialAd interstitial;
    SharedPreferences sharedpreferences;
    public static final String mypreference = Common.pref_name;
    LinearLayout adContainer;
    AppCompatActivity activity;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        activity = NewsListActivity.this;

        // The fetch starts here but its callback runs later, so the preferences and ads below are
        // set up before any list data arrives.
        initViews();
        isActivityLeft = false;

        sharedpreferences = getSharedPreferences(mypreference,
                MODE_PRIVATE);

        adContainer = findViewById(R.id.adView);

        // The banner is added only when Utils supplies a banner unit id; otherwise its container
        // is removed from the layout.
        if (new Utils(activity).bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // The interstitial is requested now so it may already be loaded when the user first taps
        // an item.
        if (new Utils(activity).fId() != null) {
            loadAndDisplayInterstial();
        }
    }

    private void initViews() {
        recyclerView = findViewById(R.id.rv_news);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAPIService = ApiUtils.getAPIService(this);

        loadJSON();
    }

    //Fetch News Data in Server By Api
    private void loadJSON() {
        // Clearing first keeps a repeated load from appending duplicates to the static list.
        newslist.clear();

        call = mAPIService.getNews();
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(final Call<JsonObject> call, Response<JsonObject> response) {

                // Only a response whose HTTP code equals the SUCCESS integer resource is parsed;
                // any other code leaves the list empty.
                if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                    String myResponse = response.body().toString();
                    JSONObject mainJson = null;

                    try {
                        try {
                            mainJson = new JSONObject(myResponse);
                        } catch (Exception e) {
                        }

                        // Records are read only when status is true. Each record must carry all
                        // six keys, because a missing key throws JSONException, which ends parsing
                        // at that record.
                        Boolean status = mainJson.getBoolean("status");
                        if (status) {
                            JSONArray data = mainJson.getJSONArray("news");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject rec = data.getJSONObject(i);

                                Integer id = rec.getInt("id");
                                String title = rec.getString("title");
                                String news = rec.getString("news");
                                String posterUrl = rec.getString("posterUrl");
                                String created = rec.getString("created");
                                String language = rec.getString("language");

                                //setting data into model file.
                                NewsList mNewsList = new NewsList();
                                mNewsList.setPosterUrl(posterUrl);
                                mNewsList.setTitle(title);
                                mNewsList.setNews(news);
                                mNewsList.setCreated(created);

                                newslist.add(mNewsList);
                                // Because the adapter is attached inside the loop, records added
                                // before a failing one stay on screen.
                                adapter = new NewsAdapter(NewsListActivity.this, newslist);
                                recyclerView.setAdapter(adapter);
                                adapter.setClickListener(NewsListActivity.this);
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }

            // Network failures are ignored, which leaves the list empty.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }

    //Click on News Item
    @Override
    public void onClick(View view, int position) {
        // Recording the target and position first lets replaceScreen behave the same whether it
        // runs now or later from onAdClosed.
        whichActivitytoStart = 1;
        pos = position;

        if (interstitial != null) {
            if (interstitial.isLoaded()) {

                // A loaded interstitial is shown only when the two Utils values are equal; in
                // every other case the article opens at once.
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        } else {
            replaceScreen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;
    }

    /**
     * The banner view is built in code and added to the adView container, using the unit id from
     * Utils.bId.
     */
    public void addBannerLoding() {
        mAdView = new AdView(activity);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(new Utils(activity).bId());
        adContainer.addView(mAdView);

        AdRequest adRequest;
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("").build();
        mAdView.loadAd(adRequest);
    }

    private void loadAndDisplayInterstial() {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(new Utils(activity).fId());

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("").build();
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Navigation happens only once the ad is dismissed; then a fresh interstitial is
                // requested for a later tap, provided Utils still supplies an id.
                replaceScreen();
                if (new Utils(activity).fId() != null) {
                    loadAndDisplayInterstial();
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app through the ad is recorded with Utils.setLastTime.
                new Utils(activity).setLastTime();
            }
        });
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

    private void replaceScreen() {
        // Only the value 1 set by onClick opens an article, so replaceScreen does nothing before
        // any item has been tapped.
        if (whichActivitytoStart == 1) {
            NewsList mNewsList = newslist.get(pos);
            Intent intent = new Intent(NewsListActivity.this, NewsActivity.class);
            // These extra keys must match the ones NewsActivity reads in onCreate.
            intent.putExtra("posturl", mNewsList.getPosterUrl());
            intent.putExtra("title", mNewsList.getTitle());
            intent.putExtra("created", mNewsList.getCreated());
            intent.putExtra("news", mNewsList.getNews());
            startActivity(intent);
        }
    }

}
