/*
 * Shows the withdrawal menu: a grid of payout options, each of which opens a follow-up screen with
 * a fixed amount, plus account figures fetched from the server when the screen opens. Every
 * option's click listener first records a target code and an amount in two fields. It then either
 * shows a loaded interstitial ad or navigates at once. When the ad is closed, its listener reads
 * the same two fields through replaceScreen, so those fields are the hand-off between the click
 * and the deferred navigation. The status request runs last in setup, and while it is pending the
 * back button is ignored.
 */
package com.pelvatec.giftcards.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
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

public class WithdrawalActivity extends BaseUPActivity {
    /**
     * Alias for this activity, used as the Context for Utils, the ad SDKs, dialogs and intents.
     */
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    private TextView lastInstallTextview, lastVideoTextview, acountTypeTextview;
    private LinearLayout paytmSectionLayout, paytmTextOne, paytmTextTwo, paytmTextThree, paytmTextFour,
            paytmTextFive, paytmTextSix, paytmTextSeven, paytmTextEight;
    private LinearLayout paypalSectionLayout, paypalTextOne, paypalTextTwo, paypalTextThree, paypalTextFour,
            paypalTextFive, paypalTextSix;
    LinearLayout adContainer;
    AdView mAdView;
    ConnectionDetector cd;

    /**
     * Stays null when Utils.fId() returns null at setup, which is why every use checks for null
     * first. Each load replaces it with a new instance.
     */
    private InterstitialAd interstitial;
    private ApiInterface mAPIService;
    /**
     * Kept as a field only so onStop can cancel the status request if it is still running.
     */
    Call<JsonObject> call;
    /**
     * wait is true between showProgressbar and hideprogressbar, and onBackPressed reads it to
     * block leaving while the status request is pending.
     */
    Boolean isComeBackToBrowser = false, wait = false;
    /**
     * Target code read by reDirect: 1, 66, 77, 88 or 99, and any other value (the PayPal options
     * use 2) goes to the default branch.
     */
    int whichActivitytoStart = 0;
    /**
     * Amount forwarded as the "rs" extra for codes 1, 77 and the default branch. It is ignored for
     * 66, 88 and 99.
     */
    int whichActivityAmount = 0;
    private LinearLayout bankTextOne;
    private LinearLayout bankTextTwo;
    private LinearLayout bankTextThree;
    private LinearLayout rechargeSectionLayout;
    private LinearLayout rechargeTextOne;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        initToolbar();
        activity = WithdrawalActivity.this;
        // The API service, connection detector and preferences must be ready before initView,
        // because initView ends in setData, which calls checkStatus, and that uses all three.
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        initView();

    }

    private void initView() {
        lastInstallTextview = (TextView) findViewById(R.id.last_install_textview);
        lastVideoTextview = (TextView) findViewById(R.id.last_video_textview);
        acountTypeTextview = findViewById(R.id.acount_type_textview);
        paytmSectionLayout = findViewById(R.id.paytm_section_layout);
        paytmTextOne = findViewById(R.id.paytm_text_one);
        paytmTextTwo = findViewById(R.id.paytm_text_two);
        paytmTextThree = findViewById(R.id.paytm_text_three);
        paytmTextFour = findViewById(R.id.paytm_text_four);
        paytmTextFive = findViewById(R.id.paytm_text_five);
        paytmTextSix = findViewById(R.id.paytm_text_six);
        paypalSectionLayout = findViewById(R.id.paypal_section_layout);
        paypalTextOne = findViewById(R.id.paypal_text_one);
        paypalTextTwo = findViewById(R.id.paypal_text_two);
        paypalTextThree = findViewById(R.id.paypal_text_three);
        paypalTextFour = findViewById(R.id.paypal_text_four);
        paypalTextFive = findViewById(R.id.paypal_text_five);
        paypalTextSix = findViewById(R.id.paypal_text_six);
        adContainer = findViewById(R.id.adView);
        bankTextOne = findViewById(R.id.bank_text_one);
        bankTextTwo = findViewById(R.id.bank_text_two);
        bankTextThree = findViewById(R.id.bank_text_three);
        rechargeSectionLayout = findViewById(R.id.recharge_section_layout);
        rechargeTextOne = findViewById(R.id.recharge_text_one);
        paytmTextSeven = findViewById(R.id.paytm_text_seven);
        paytmTextEight = findViewById(R.id.paytm_text_eight);


        // A fresh Utils is built for each check. A null from bId() hides the ad container instead
        // of leaving empty space.
        if (new Utils(activity).bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }
        // The interstitial is only created when fId() is non-null, so otherwise it stays null and
        // every click navigates directly.
        if (new Utils(activity).fId() != null) {
            loadAndDisplayInterstial();
        }
        setData();

    }

    private void setData() {
        // Each option follows the same pattern. It stores its code and amount first, because if
        // the ad is shown, navigation happens later in onAdClosed and reads these fields. The ad
        // appears only when it is loaded and the two Utils values compare equal; in every other
        // case replaceScreen runs immediately. Example: tapping this option stores 1 and 1, and
        // the user ends up in PayTmActivity with "rs" = 1, either now or after closing the ad.
        paytmTextSeven.setOnClickListener(view -> {
            whichActivitytoStart = 1;
            whichActivityAmount = 1;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paytmTextEight.setOnClickListener(view -> {
            whichActivitytoStart = 1;
            whichActivityAmount = 5;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        // The amount ladder for code 1 runs 1, 5, 10, 25, 50, 100, 250 and 1000 across the eight
        // Paytm options, which are not wired in name order.
        paytmTextOne.setOnClickListener(view -> {
            whichActivitytoStart = 1;
            whichActivityAmount = 10;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paytmTextTwo.setOnClickListener(view -> {
            whichActivitytoStart = 1;
            whichActivityAmount = 25;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paytmTextThree.setOnClickListener(view -> {
            whichActivitytoStart = 1;
            whichActivityAmount = 50;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paytmTextFour.setOnClickListener(view -> {
            whichActivitytoStart = 1;
            whichActivityAmount = 100;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paytmTextFive.setOnClickListener(view -> {
            whichActivitytoStart = 1;
            whichActivityAmount = 250;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paytmTextSix.setOnClickListener(view -> {
            whichActivitytoStart = 1;
            whichActivityAmount = 1000;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        // The PayPal options use code 2, which has no case in reDirect, so they reach its default
        // branch and open PaypalActivity with amounts 1 to 100.
        paypalTextOne.setOnClickListener(view -> {
            whichActivitytoStart = 2;
            whichActivityAmount = 1;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paypalTextTwo.setOnClickListener(view -> {
            whichActivitytoStart = 2;
            whichActivityAmount = 5;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paypalTextThree.setOnClickListener(view -> {
            whichActivitytoStart = 2;
            whichActivityAmount = 10;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paypalTextFour.setOnClickListener(view -> {
            whichActivitytoStart = 2;
            whichActivityAmount = 25;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paypalTextFive.setOnClickListener(view -> {
            whichActivitytoStart = 2;
            whichActivityAmount = 50;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        paypalTextSix.setOnClickListener(view -> {
            whichActivitytoStart = 2;
            whichActivityAmount = 100;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        // Amount 0 is stored here only to overwrite a value left by an earlier click. Case 88
        // sends no extra.
        lastInstallTextview.setOnClickListener(view -> {
            whichActivitytoStart = 88;
            whichActivityAmount = 0;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        acountTypeTextview.setOnClickListener(view -> {
            whichActivitytoStart = 99;
            whichActivityAmount = 0;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        // Code 77 forwards amounts 1000, 2500 and 5000 to BankDetailsActivity.
        bankTextOne.setOnClickListener(view -> {
            whichActivitytoStart = 77;
            whichActivityAmount = 1000;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        bankTextTwo.setOnClickListener(view -> {
            whichActivitytoStart = 77;
            whichActivityAmount = 2500;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        bankTextThree.setOnClickListener(view -> {
            whichActivitytoStart = 77;
            whichActivityAmount = 5000;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        // The listener sits on the whole recharge section layout rather than on one option.
        // Whether the recharge screen opens is decided later by a preference in reDirect.
        rechargeSectionLayout.setOnClickListener(view -> {
            whichActivitytoStart = 66;

            whichActivityAmount = 0;
            if (interstitial != null && interstitial.isLoaded()) {
                if (new Utils(activity).getRandomNum() == new Utils(activity).randomNum()) {
                    interstitial.show();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        // Runs after all listeners are attached. Its progress dialog and the wait flag then block
        // input and back navigation until the server answers.
        checkStatus();
    }

    // Screen codes: 1 Paytm, 66 recharge, 77 bank, 88 install history, 99 account type, anything else PayPal
    private void reDirect(int whichActivityAmount, int whichActivitytoStart) {
        // Example: code 77 with amount 2500 starts BankDetailsActivity with an int extra "rs" =
        // 2500.
        switch (whichActivitytoStart) {
            case 1:
                Intent intent = new Intent(activity, PayTmActivity.class);
                intent.putExtra("rs", whichActivityAmount);
                startActivity(intent);
                break;
            case 66:
                // The flag defaults to false, so when it was never stored the recharge screen
                // stays closed and the notice dialog is shown instead.
                boolean value = sharedPreferences.getBoolean("isRecharge", false);
                if (value) {
                    startActivity(new Intent(activity, RechargeActivity.class));
                } else {
                    // showDialogF is used here rather than showDialog, so dismissing the notice
                    // keeps the user on this screen.
                    showDialogF("Recharge option is unavailable for few days. Please wait for new version of application.");
                }
                break;
            case 77:
                intent = new Intent(activity, BankDetailsActivity.class);
                intent.putExtra("rs", whichActivityAmount);
                startActivity(intent);
                break;
            case 88:
                startActivity(new Intent(activity, InstallHistory.class));
                break;
            case 99:
                startActivity(new Intent(activity, accounttypeinfo.class));
                break;
            default:
                intent = new Intent(activity, PaypalActivity.class);
                intent.putExtra("rs", whichActivityAmount);
                startActivity(intent);
                break;
        }
    }

    private void replaceScreen() {
        // Passes the stored fields in reDirect's parameter order (amount first, then code).
        reDirect(whichActivityAmount, whichActivitytoStart);
    }

    private void loadAndDisplayInterstial() {
        // A new ad object is created on every call and the old one is simply replaced. That is how
        // a fresh ad is prepared after each one is closed.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(new Utils(activity).fId());
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        interstitial.loadAd(adRequest);
        // The listener is set after loadAd. It only matters for close and leave events, which can
        // only come after the ad is shown.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad completes the navigation the click deferred, using the code and
                // amount stored by that click. A new ad is then loaded for the next click.
                replaceScreen();
                if (new Utils(activity).fId() != null) {
                    loadAndDisplayInterstial();
                }
            }

            @Override
            public void onAdLeftApplication() {
                // Only records a time through Utils when the ad sends the user out of the app. No
                // navigation happens on this path.
                new Utils(activity).setLastTime();
            }
        });
    }

    /**
     * Shows the ad when one is ready. Otherwise it just starts a new load when fId() is non-null
     * and shows nothing now.
     */
    public void showInterstitial() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            if (new Utils(activity).fId() != null) {
                loadAndDisplayInterstial();
            }
        }
    }

    public void addBannerLoding() {
        // Utils.bId() is passed to IronSource.init as the app key for the banner unit. The banner
        // is added to the container before loading so it can render in place.
        IronSource.init(this, new Utils(activity).bId(), IronSource.AD_UNIT.BANNER);
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        adContainer.addView(banner);
        IronSource.loadBanner(banner);
    }

    private void checkStatus() {
        // Sets wait first, so back presses are ignored from here until a branch below calls
        // hideprogressbar. Every path below calls it.
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The stored regId and uniqueId identify the user. Values from Common are used
                // when the preferences lack them.
                jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                // The JSON is converted to a string and back, and sent as a UTF-8 JSON body.
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(String.valueOf(jsonObject)).toString()));
            } catch (Exception te) {

            }
            call = mAPIService.redeemOnCreate(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> callF, Response<JsonObject> response) {
                    // Status codes are compared against integer resources, not literals. A success
                    // code can still carry "status": false.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        response.body().toString();
                        // Gson re-serializes the body so it can be read with org.json below.
                        String obj = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            JSONObject jsonObject = new JSONObject(obj);
                            // A false status shows the server's message in a dialog whose OK
                            // button closes this screen.
                            if (jsonObject.getBoolean("status")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("redeemCheck");
                                // "accountType" arrives as an int and is turned into display text
                                // by Common.getAccountType before formatting.
                                String count = Common.getAccountType(jsonObject1.getInt("accountType"));
                                String lastInstall, lastVideo, accountType;
                                // language_index defaults to 1. Index 2 selects the H-prefixed
                                // string resources, and any other value falls back to the same
                                // resources as 1; for example, index 3 shows the same text as
                                // index 1.
                                if (sharedPreferences.getInt("language_index", 1) == 1)
                                {
                                    lastInstall = getString(R.string.last_install_count, jsonObject1.getInt("installCount"));
                                    lastVideo = getString(R.string.last_video_count, jsonObject1.getInt("videoCount"));
                                    accountType = getString(R.string.acount_type, count);
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    lastInstall = getString(R.string.Hlast_install_count, jsonObject1.getInt("installCount"));
                                    lastVideo = getString(R.string.Hlast_video_count, jsonObject1.getInt("videoCount"));
                                    accountType = getString(R.string.Hacount_type, count);
                                } else {
                                    lastInstall = getString(R.string.last_install_count, jsonObject1.getInt("installCount"));
                                    lastVideo = getString(R.string.last_video_count, jsonObject1.getInt("videoCount"));
                                    accountType = getString(R.string.acount_type, count);
                                }
                                // The three text views are only updated on a true status. On any
                                // other outcome they keep their layout text.
                                lastInstallTextview.setText(lastInstall);
                                lastVideoTextview.setText(lastVideo);
                                acountTypeTextview.setText(accountType);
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
                        // Reached on a success code even when the JSON parsing above throws, since
                        // that exception is caught silently.
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        try {
                            // A failed response is expected to carry a JSON error body with a
                            // "message" field. If it is missing or unreadable, the generic error
                            // text is shown instead.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialog(jObjError.getString("message"));
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> callF, Throwable t) {
                    // Network failures end like the other error paths: progress hidden, then a
                    // dialog whose OK closes this screen.
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            // With no connection, no request is made and the user is sent the same closing dialog
            // with the connection error text.
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the status request if it was started, so no callback tries to update views or
        // open dialogs after the screen stops.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // While the status request is pending, back presses are dropped rather than queued.
        if (!wait) {
            super.onBackPressed();
        }
    }

    /**
     * Pairs with hideprogressbar. The wait flag and the progress dialog always change together.
     */
    public void showProgressbar() {
        wait = true;
        showProgressDialog();
    }

    public void hideprogressbar() {
        wait = false;
        hideProgressDialog();
    }

    /**
     * Used for the status request results. Pressing OK both dismisses the dialog and finishes the
     * activity, so every error from checkStatus leaves this screen.
     */
    public void showDialog(String text) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The window attributes are copied, widened to full width, centered and written back. The
        // animation and transparent background are then set on the live attributes before show.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();


        // The views come from the dialogpic layout inflated by setContentView, so they exist
        // before show is called. Only the message and the OK button are used.
        AppCompatTextView txt_message = dialog.findViewById(R.id.txt);
        AppCompatTextView txt_title = dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));

        txt_message.setText(text);

        txt_okay.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });

    }
    /**
     * Same layout and window setup as showDialog, but OK only dismisses the dialog. This is used
     * for notices that should not close the screen, such as the recharge notice.
     */
    public void showDialogF(String text) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialogpic);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();


        AppCompatTextView txt_message = dialog.findViewById(R.id.txt);
        AppCompatTextView txt_title = dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));

        txt_message.setText(text);

        txt_okay.setOnClickListener(view -> {
            dialog.dismiss();
        });

    }

}
