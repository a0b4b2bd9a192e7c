/*
 * Shows a portrait menu of eleven card-category tiles and opens CardActivity for the tapped
 * category, sometimes after an interstitial ad. A tap stores the tile's index in
 * whichActivitytoStart. The tap then either shows a loaded interstitial or calls replaceScreen at
 * once. When the ad is shown, navigation waits for onAdClosed, which calls replaceScreen with the
 * stored index. Ad loading is throttled by click-out timestamps, kept as strings in the
 * "myprefadmob" shared preferences. isActivityLeft is cleared in onResume and set in onPause,
 * onStop and onDestroy, so an ad is shown only while the screen is in the foreground.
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

public class CardListActivity extends AppCompatActivity {
	/**
	 * Set by replaceScreen just before it is put into the Intent, so it holds the title of the
	 * last category opened.
	 */
	String CardListName;
	/**
	 * 0 means no tile has been tapped yet. Tiles store 1 to 11. The value must survive until
	 * onAdClosed, because replaceScreen reads it then rather than at tap time.
	 */
	int whichActivitytoStart = 0;

	/**
	 * One tile per category; the number in each name matches the index its click listener stores.
	 */
	CardView card_view1, card_view2, card_view3, card_view4, card_view5,
			card_view6, card_view7, card_view8, card_view9, card_view10,
			card_view11;

	/**
	 * Banner created in code rather than in the layout, then placed in the adView container.
	 */
	AdView mAdView;
	/**
	 * Stays null when loadAndDisplayInterstial skips creation because of the time throttle; the
	 * tap handlers then navigate directly.
	 */
	private InterstitialAd interstitial;
	SharedPreferences sharedpreferences;
	/**
	 * The same preference file name and the same "last_banner_timing" key are used by
	 * CustomShareActivity, so both screens share one banner click-out timestamp.
	 */
	public static final String mypreference = "myprefadmob";
	boolean isActivityLeft;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cardlist);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Opened before any ad code runs, because loadAndDisplayBanner and
		// loadAndDisplayInterstial read timestamps from it.
		sharedpreferences = getSharedPreferences(mypreference,
				Context.MODE_PRIVATE);
		isActivityLeft = false;

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// The toolbar's up arrow behaves exactly like the system back button.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		// The banner ad unit ID comes from Utils. An empty value turns the banner off below.
		String bID = new Utils(CardListActivity.this).bId();
		final LinearLayout root = (LinearLayout) findViewById(R.id.adView);
		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(bID);
		// The AdView is added even when the ID is empty; the branch below then hides the whole
		// container and sends no ad request.
		root.addView(mAdView);

		if(TextUtils.isEmpty(bID)){
			root.setVisibility(LinearLayout.GONE);
		}else{
			root.setVisibility(LinearLayout.VISIBLE);
			loadAndDisplayBanner();
		}

		// Runs whether or not the banner is shown. It may leave interstitial null if an
		// interstitial was clicked through less than 100000 ms ago.
		loadAndDisplayInterstial();

		card_view1 = (CardView) findViewById(R.id.card_view1);
		card_view2 = (CardView) findViewById(R.id.card_view2);
		card_view3 = (CardView) findViewById(R.id.card_view3);
		card_view4 = (CardView) findViewById(R.id.card_view4);
		card_view5 = (CardView) findViewById(R.id.card_view5);
		card_view6 = (CardView) findViewById(R.id.card_view6);
		card_view7 = (CardView) findViewById(R.id.card_view7);
		card_view8 = (CardView) findViewById(R.id.card_view8);
		card_view9 = (CardView) findViewById(R.id.card_view9);
		card_view10 = (CardView) findViewById(R.id.card_view10);
		card_view11 = (CardView) findViewById(R.id.card_view11);


		card_view1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 1;

				// All three checks must pass: the ad exists, it has finished loading, and the
				// activity is in the foreground. Otherwise navigation happens at once. For
				// example, tapping tile 4 with an ad loaded stores 4 and shows the ad; closing it
				// calls replaceScreen, which opens "Good Morning Cards".
				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});
		// Same tap pattern as tile 1; only the stored index differs. Tiles 3 to 11 repeat it with
		// indexes 3 to 11.
		card_view2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 2;

				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});
		card_view3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 3;

				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});
		card_view4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 4;

				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});
		card_view5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 5;

				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});
		card_view6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 6;

				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});

		card_view7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 7;

				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});
		card_view8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 8;

				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});
		card_view9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 9;

				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});

		card_view10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 10;

				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});
		card_view11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				whichActivitytoStart = 11;

				if (interstitial != null && interstitial.isLoaded()&& !isActivityLeft) {
					interstitial.show();
				} else {
					replaceScreen();
				}
			}
		});
	}

	/**
	 * Computes a flag that is true only when a banner click-out was recorded within the last
	 * 100000 ms (100 seconds). Example: stored 1000000, now 1050000, so diff is 50000 and true is
	 * passed. A stored "0" always gives false.
	 */
	private void loadAndDisplayBanner() {

		String lastime = sharedpreferences.getString("last_banner_timing","0");
		// The default "0" is used when the key has never been written, which makes previoustime 0.
		long previoustime = Long.valueOf(lastime);
		long diff = (System.currentTimeMillis() - previoustime);
		if (diff <= 100000L && previoustime != 0)	{
			addBannerLoding(true);
		} else {
			addBannerLoding(false);
		}
	}
	/**
	 * Creates and loads a new interstitial only when more than 100000 ms have passed since the
	 * last click-out, or none was recorded. Example: diff 150000 loads a new ad; diff 30000 leaves
	 * interstitial as it was, possibly null.
	 */
	private void loadAndDisplayInterstial() {
		String lastime = sharedpreferences.getString("last_interstial_timing","0");
		long previoustime = Long.valueOf(lastime);
		long diff = (System.currentTimeMillis() - previoustime);
		if (diff > 100000L || previoustime == 0)	{
			// The interstitial uses its own ad unit ID from Utils, separate from the banner's bId.
			String adunitID = new Utils(CardListActivity.this).fId();
			interstitial = new InterstitialAd(CardListActivity.this);
			interstitial.setAdUnitId(adunitID);

			AdRequest adRequestFull = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("").build();
			interstitial.loadAd(adRequestFull);

			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdClosed() {
					super.onAdClosed();

					replaceScreen();
				}

				@Override
				public void onAdLeftApplication() {
					// Records the click-out time so that later calls within 100000 ms skip
					// creating an interstitial. commit writes synchronously, so the value is
					// stored before the app is left. Utils.setLastTime is also told.
					String time = Long.toString(System.currentTimeMillis());
					SharedPreferences.Editor editor = sharedpreferences.edit();
					editor.putString("last_interstial_timing", time);
					editor.commit();
					new Utils(CardListActivity.this).setLastTime();
				}
			});
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Blocks the tap handlers from showing an ad while the activity is not in the foreground.
		isActivityLeft = true;
	}
	@Override
	public void onResume()
	{
		super.onResume();
		isActivityLeft = false;
		// A shown interstitial is no longer loaded, so coming back to the screen requests a fresh
		// one. The throttle in loadAndDisplayInterstial still applies.
		if (interstitial == null) {
			loadAndDisplayInterstial();
		}else if(!interstitial.isLoaded()){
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

	/**
	 * Starts a banner request, then attaches a listener that stores the click-out time under
	 * "last_banner_timing". loadAndDisplayBanner reads that value on the next screen creation,
	 * here or in CustomShareActivity.
	 */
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
	 * Maps index 1 to 11 to a category title and starts CardActivity with that title under the
	 * "CardList" extra. Any other value, such as the initial 0, starts nothing. Example: 7 opens
	 * "Inspirational Cards".
	 */
	private void replaceScreen() {
		if (whichActivitytoStart == 1) {
			CardListName = "Attitude Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);
		} else if (whichActivitytoStart == 2) {
			CardListName = "Birthday Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);

		} else if (whichActivitytoStart == 3) {
			CardListName = "Funny Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);

		} else if (whichActivitytoStart == 4) {
			CardListName = "Good Morning Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);

		} else if (whichActivitytoStart == 5) {
			CardListName = "Good Night Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);

		} else if (whichActivitytoStart == 6) {
			CardListName = "Happiness Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);

		} else if (whichActivitytoStart == 7) {
			CardListName = "Inspirational Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);

		} else if (whichActivitytoStart == 8) {
			CardListName = "Life Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);

		} else if (whichActivitytoStart == 9) {
			CardListName = "Motivational Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);

		} else if (whichActivitytoStart == 10) {
			CardListName = "Positive Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);
		} else if (whichActivitytoStart == 11) {
			CardListName = "Success Cards";
			Intent intent = new Intent(CardListActivity.this, CardActivity.class);
			intent.putExtra("CardList", CardListName);
			startActivity(intent);
		}
	}

}
