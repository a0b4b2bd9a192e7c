/*
 * Each of the sixteen cards gets a listener that stores its 1-based position in
 * whichActivitytoStart, then either shows a loaded interstitial or calls replaceScreen at once.
 * When the ad is shown, its close callback calls replaceScreen, which turns the stored position
 * into a name from StickerNames and starts StickerActivity. The interstitial is built only when no
 * click-through was stored under "last_interstial_timing" in the last 100 s, and onResume builds
 * it again whenever it is missing or not yet loaded. isActivityLeft, set by the lifecycle
 * callbacks, is part of the check that decides whether a tap shows the ad.
 */
package com.pelvatec.giftcards.festival.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.Utils;

/**
 * Lists the 16 sticker categories. A tap may first show a full-screen ad, then opens
 * StickerActivity for the chosen category.
 */
public class StickerListActivity extends AppCompatActivity {
	/**
	 * The category names sent as the "StickerList" extra, in card order: card_view1 opens the first.
	 * StickerActivity switches on exactly these strings.
	 */
	static final String[] StickerNames = {
			"Cat Stickers",
			"Panda Stickers",
			"Owl Stickers",
			"Good Morning Stickers",
			"Good Night Stickers",
			"Text Stickers",
			"Santa Claus Stickers",
			"Christmas Stickers",
			"Bottle Stickers",
			"Penguin Stickers",
			"Party Stickers",
			"New Year Stickers",
			"Emoji Stickers",
			"Dog Stickers",
			"Tweety Stickers",
			"Birthday Stickers"
	};
	/**
	 * Name of the category opened last; it is set only in replaceScreen.
	 */
	String StickerListName;
	/**
	 * Holds the tapped card, 1 to 16, so replaceScreen can act on it after the ad closes.
	 * While it is 0, replaceScreen starts nothing.
	 */
	int whichActivitytoStart = 0;

	AdView mAdView;
	private InterstitialAd interstitial;
	SharedPreferences sharedpreferences;
	public static final String mypreference = "myprefadmob";
	boolean isActivityLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stickerlist);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		sharedpreferences = getSharedPreferences(mypreference,
				Context.MODE_PRIVATE);
		isActivityLeft = false;

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// An empty banner unit id hides the container and skips the ad request.
		String bID = new Utils(StickerListActivity.this).bId();
		final LinearLayout root = (LinearLayout) findViewById(R.id.adView);
		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(bID);
		root.addView(mAdView);

		if(TextUtils.isEmpty(bID)){
			root.setVisibility(LinearLayout.GONE);
		}else{
			root.setVisibility(LinearLayout.VISIBLE);
			loadAndDisplayBanner();
		}

		loadAndDisplayInterstial();

		// Must stay in the same order as StickerNames, since position i here opens
		// StickerNames[i].
		int[] cardIds = {
				R.id.card_view1,
				R.id.card_view2,
				R.id.card_view3,
				R.id.card_view4,
				R.id.card_view5,
				R.id.card_view6,
				R.id.card_view7,
				R.id.card_view8,
				R.id.card_view9,
				R.id.card_view10,
				R.id.card_view11,
				R.id.card_view12,
				R.id.card_view13,
				R.id.card_view14,
				R.id.card_view15,
				R.id.card_view16
		};
		for (int i = 0; i < cardIds.length; i++) {
			// Each pass makes its own final copy, so every listener keeps its own number: the
			// fourth card stores 4 and opens Good Morning Stickers.
			final int card = i + 1;
			CardView cardView = (CardView) findViewById(cardIds[i]);
			cardView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					whichActivitytoStart = card;
					// The ad is shown only if it exists, has loaded and the screen is resumed;
					// otherwise the category opens with no ad.
					if (interstitial != null && interstitial.isLoaded() && !isActivityLeft) {
						interstitial.show();
					} else {
						replaceScreen();
					}
				}
			});
		}
	}

	private void loadAndDisplayBanner() {
		long previoustime = Long.valueOf(sharedpreferences.getString("last_banner_timing", "0"));
		long diff = (System.currentTimeMillis() - previoustime);
		// Passes true within 100,000 ms of a stored banner click and false otherwise; both cases
		// request a banner.
		if (diff <= 100000L && previoustime != 0) {
			addBannerLoding(true);
		} else {
			addBannerLoding(false);
		}
	}

	/**
	 * Builds and loads the interstitial only when no click through it was recorded in the last 100
	 * s. Closing the ad opens the category chosen by the last tap.
	 */
	private void loadAndDisplayInterstial() {
		long previoustime = Long.valueOf(sharedpreferences.getString("last_interstial_timing", "0"));
		long diff = (System.currentTimeMillis() - previoustime);
		// Inside the 100 s window nothing is built, so interstitial keeps its previous value, null
		// on first start, and taps open categories directly. For example, a click stored 40,000 ms
		// ago skips the build.
		if (diff > 100000L || previoustime == 0) {
			String adunitID = new Utils(StickerListActivity.this).fId();
			interstitial = new InterstitialAd(StickerListActivity.this);
			interstitial.setAdUnitId(adunitID);

			AdRequest adRequestFull = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
			// The listener is attached right after the request is sent.
			interstitial.loadAd(adRequestFull);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// Opening the category here, not in the click handler, means the user sees it
					// only after dismissing the ad.
					replaceScreen();
				}

				@Override
				public void onAdLeftApplication() {
					String time = Long.toString(System.currentTimeMillis());
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("last_interstial_timing", time);
					editor.commit();
					// Saves the click time that loadAndDisplayInterstial checks on its next call,
					// then also calls Utils.setLastTime.
					new Utils(StickerListActivity.this).setLastTime();
				}
			});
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
		// Each return to the screen tries again when there is no ad or the last one hasn't
		// finished loading, subject to the same 100 s check.
		if (interstitial == null) {
			loadAndDisplayInterstial();
		} else if (!interstitial.isLoaded()) {
			loadAndDisplayInterstial();
		}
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

	public void addBannerLoding(boolean fromcache) {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				String time = Long.toString(System.currentTimeMillis());
				SharedPreferences.Editor editor = sharedpreferences.edit();
				editor.putString("last_banner_timing", time);
				editor.commit();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
			}
		});
	}

	/**
	 * Opens StickerActivity with the name of the tapped card. Any value outside 1 to 16 starts
	 * nothing.
	 */
	private void replaceScreen() {
		// The range check guards the array index, so the initial 0 starts nothing. Card 16 maps to
		// index 15, which is Birthday Stickers.
		if (whichActivitytoStart >= 1 && whichActivitytoStart <= StickerNames.length) {
			StickerListName = StickerNames[whichActivitytoStart - 1];
			Intent intent = new Intent(StickerListActivity.this, StickerActivity.class);
			intent.putExtra("StickerList", StickerListName);
			startActivity(intent);
		}
	}
}
