/*
 * Drives the home dashboard of a coin-reward app. A rooted device gets only a dialog that closes
 * the activity. Otherwise the activity wires every dashboard tile, sets up banner, interstitial
 * and rewarded ads from IronSource and Unity, and fetches the user's balance and flags from the
 * server. Tiles take one of two routes: plain tiles store a code in whichActivitytoStart and may
 * show an interstitial whose close callback navigates through replaceScreen, while gated tiles
 * store a code in whichActivityVideo and offer a rewarded video whose close or finish callback
 * navigates through reDirectVideo. SharedPreferences is the shared state across launches and
 * screens: language index, balances, one-time dialog flags and the videocancel flag.
 */
package com.pelvatec.giftcards.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkManager;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.d.finddiff.FindDiffActivity;
import com.pelvatec.giftcards.d.inviteandearn.SharingScreenActivity;
import com.pelvatec.giftcards.database.Databasehelp;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.service.InstallService;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.MarqueeView;
import com.pelvatec.giftcards.utils.Utils;
import com.scottyab.rootbeer.RootBeer;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityServices;
import com.unity3d.services.monetization.IUnityMonetizationListener;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the swipe-refresh listener so a pull re-runs getHomeData. It also implements the
 * older rewarded-video listener interface, whose callbacks repeat the handling of the IronSource
 * listener registered in loadRewardedVideoAd.
 */
public class MainActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener, RewardedVideoAdListener {

    private RelativeLayout notificationLayout;
    private RelativeLayout withdrawLayout;
    private TextView coinsTextview;
    private TextView help_number;
    private ImageView youtube;
    private RelativeLayout dashboard_layout;
    ImageView phone;
    private TextView withdraw_text;
    private RelativeLayout whatsnewLayout;
    private TextView invite_earn_text;
    private TextView installOpenTv;
    private TextView watchVideoTv;
    private TextView luckyTv;
    private TextView findDeiffernceTv;
    private TextView myteamTv;
    private TextView leaderboardTv;
    private TextView credithistoryTv;
    private TextView debithistoryTv;
    private TextView myAccountTv;
    private TextView notificationbTv;
    private TextView contactusTv;
    private TextView HelpTv;
    private TextView whatsaneww;
    private ImageView instgram;
    /**
     * Scrolls the entries built from the server's topRedeemSuccess array; it is started only when
     * that list has at least one entry.
     */
    MarqueeView marqueeView;
    private TextView hotoffer_title;
    private TextView cooloffer_title;
    private TextView coolofferDiscr;
    private TextView watchVideoDesc;
    private TextView luckySpinDesc;
    private TextView findDiferenceDesc;
    private RelativeLayout groupLeaderLayout;
    private LinearLayout installOpenLayout;
    private LinearLayout cool_offer_layout;
    private LinearLayout watchVideoLayout;
    private LinearLayout luckyLayout;
    private LinearLayout findDeiffernceLayout;
    /**
     * Texts for the three social icons, passed to subscribeDialog. They are set per language in
     * onCreate and again in setLanguage.
     */
    String instaDes;
    String telegramDes;
    String youtubeDes;

    /**
     * The same object as this, used as the Context for dialogs, intents and the helper classes.
     */
    AppCompatActivity activity;

    /**
     * Receives the banner view when a banner id exists, and is hidden when it does not.
     */
    LinearLayout adContainer;


    String pref_name = Common.pref_name;
    SharedPreferences sharedPreferences;
    ConnectionDetector connectionDetector;
    /**
     * The most recent request from getHomeData or checkVideo. Each new request overwrites this
     * field, so onDestroy cancels only the latest one.
     */
    Call<JsonObject> call;
    /**
     * Local offer table: it is read to build the home request and updated from the server's reply.
     */
    SQLitehalper sqlitehelper;
    private ApiInterface mAPIService;
    private LinearLayout mainLinear;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout myteamLayout;
    private LinearLayout leaderboardLayout;
    private LinearLayout credithistoryLayout;
    private LinearLayout debithistoryLayout;
    private LinearLayout myAccountLayout;
    private LinearLayout notificationbLayout;
    private LinearLayout contactusLayout;
    private LinearLayout HelpLayout;

    /**
     * Target code for reDirect. A plain tile writes it before a possible interstitial, so the
     * interstitial's close callback can still navigate to the right screen. 0 matches no case.
     */
    int whichActivitytoStart = 0;

    /**
     * Unity placement id that is checked for readiness and whose content is fetched when a
     * rewarded video is played.
     */
    String rewardedPlacementId = "rewardedVideo";
    /**
     * Unity game id from Utils.uvId. It is read by fillunityVideo, so it must be set before that
     * call.
     */
    private String unityGameID;
    /**
     * Records who asked for the last rewarded video: 1 means the daily check-in dialog, 2 means a
     * gated tile. Only 2 makes a closed video navigate afterwards.
     */
    int isCameFrom = 0;
    /**
     * 0 means no network chosen, 1 means IronSource, 2 means Unity.
     */
    int readyVideoNetwork = 0;
    /**
     * reDirectVideo code of the gated tile last tapped: 1 withdraw, 2 team, 3 debit history, 4
     * find difference.
     */
    int whichActivityVideo = 0;
    /**
     * True while the checkVideo request is in flight. It is cleared on a response or on a failure
     * that was not a cancel.
     */
    boolean exit = false;

    /**
     * Creates the helpers and reads the preferences first, because every later step uses them. A
     * rooted device then sees only showDialogR. Any other device gets its ads set up, the daily
     * check-in dialog built, its views wired, and a one-time language hint.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        activity = this;
        sqlitehelper = new SQLitehalper(activity);
        mAPIService = ApiUtils.getAPIService(activity);
        connectionDetector = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE);

        // The install service is started only on API 26 and above, and only when no running
        // service with the same class name is found.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isMyServiceRunning(InstallService.class)) {
                Intent intent = new Intent(activity, InstallService.class);
                startService(intent);
            }
        }

        RootBeer rootBeer = new RootBeer(activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // On a rooted device only showDialogR runs, and its OK finishes the activity. No views are
        // wired, no ads are set up and no request is sent in that case.
        if (rootBeer.isRootedWithoutBusyBoxCheck()) {
            showDialogR(getString(R.string.rooted));
        } else {

            Utils util = new Utils(activity);
            // Set before fillunityVideo, which passes this id to Unity initialization.
            unityGameID = util.uvId();
            fillVideoAdgoogle();
            fillunityVideo();

            // Texts for the daily dialog. Index 2 picks the H-prefixed resources; 1 and any other
            // value pick the English ones.
            if (sharedPreferences.getInt("language_index", 1) == 1) {
                message = getString(R.string.daily_check_in_mesg);
                dailyCheckInTitle = getString(R.string.daily_check_in);
                watchVideoText = getString(R.string.watch_video);
                cancelText = getString(R.string.cancel);
                telegramDes = getString(R.string.telegramDes);
                instaDes = getString(R.string.instaDes);
                youtubeDes = getString(R.string.youtube);
            } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                message = getString(R.string.Hdaily_check_in_mesg);
                dailyCheckInTitle = getString(R.string.Hdaily_check_in);
                watchVideoText = getString(R.string.Hwatch_video);
                cancelText = getString(R.string.Hcancel);
                telegramDes = getString(R.string.HtelegramDes);
                instaDes = getString(R.string.HinstaDes);
                youtubeDes = getString(R.string.Hyoutube);
            } else {
                message = getString(R.string.daily_check_in_mesg);
                dailyCheckInTitle = getString(R.string.daily_check_in);
                watchVideoText = getString(R.string.watch_video);
                cancelText = getString(R.string.cancel);
                telegramDes = getString(R.string.telegramDes);
                instaDes = getString(R.string.instaDes);
                youtubeDes = getString(R.string.youtube);
            }

            // The daily check-in dialog is built once and kept in dialogDaily. Back and outside
            // touches cannot dismiss it, so the user has to press one of its two buttons.
            dialogDaily = new Dialog(activity);
            dialogDaily.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogDaily.setContentView(R.layout.dialogpic);
            dialogDaily.setCanceledOnTouchOutside(false);
            dialogDaily.setCancelable(false);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialogDaily.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogDaily.getWindow().setAttributes(lp);
            dialogDaily.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialogDaily.getWindow().setBackgroundDrawable(new ColorDrawable(
                    android.graphics.Color.TRANSPARENT));

            AppCompatTextView txt = (AppCompatTextView) dialogDaily.findViewById(R.id.txt);
            AppCompatTextView title = (AppCompatTextView) dialogDaily.findViewById(R.id.title);
            AppCompatTextView cancle = (AppCompatTextView) dialogDaily.findViewById(R.id.txt_cancle);
            AppCompatTextView okay = (AppCompatTextView) dialogDaily.findViewById(R.id.txt_okay);
            okay.setText(watchVideoText);
            title.setText(dailyCheckInTitle);
            txt.setText(message);
            cancle.setText(cancelText);
            cancle.setVisibility(View.VISIBLE);
            // Cancel stores videocancel as true, which makes the next successful home-data load
            // call showDialogDailyCheckIn.
            cancle.setOnClickListener(v -> {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("videocancel", true);
                editor.commit();
                dialogDaily.dismiss();
            });
            // OK plays a rewarded video through videoAdShow. That call sets isCameFrom to 1, so
            // closing the video does not navigate anywhere.
            okay.setOnClickListener(v -> {
                dialogDaily.dismiss();
                videoAdShow();
            });

            // initView ends in setLanguage and then setData, which starts the first home-data
            // request; the language texts above must be set before that.
            initView();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isActivityLeave", false);
            editor.commit();
            ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

            // The overflow hint shows on each launch until the user taps its target. That tap
            // opens the options menu and stores showcase as true.
            if (!sharedPreferences.getBoolean("showcase", false)) {
                TapTargetView.showFor(this,                 // `this` is an Activity
                        TapTarget.forToolbarOverflow(toolbar, "Select your language.", "अपनी भाषा चुनिए।")
                                .outerCircleColor(R.color.colorAccent)      // Specify a color for the outer circle
                                .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                                .titleTextSize(25)                  // Specify the size of the title text
                                .descriptionTextSize(20)            // Specify the size of the description text
                                .textColor(R.color.white)            // Specify a color for both the title and description text
                                .dimColor(R.color.black)            // Dim behind the view with the given color
                                .drawShadow(true)                   // Whether to draw a drop shadow or not
                                .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                                .tintTarget(true)                   // Whether to tint the target view's color
                                .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                                .targetRadius(60),                  // Specify the target radius
                        new TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);
                                openOptionsMenu();
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("showcase", true);
                                editor.commit();
                            }
                        });
            }

        }
    }

    /**
     * Message dialog used for the rooted-device case. Its OK button dismisses the dialog and
     * finishes the activity.
     */
    public void showDialogR(String Message) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic);
        // Copies the window's current attributes, then makes the dialog full width, sizes its
        // height to the content and centers it. The transparent background lets the layout's own
        // shape show. Every dialog in this class repeats this setup.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        okay.setText(getString(R.string.ok));
        txt.setText(Message);
        okay.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
    }

    /**
     * Walks the services reported by ActivityManager and matches on the fully qualified class
     * name. On recent Android versions getRunningServices reports only the caller's own services,
     * which is enough for this app-local check.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Binds every view field. It must run before setLanguage, which writes text into these views,
     * and before setData, which attaches their listeners.
     */
    private void initView() {
        marqueeView = findViewById(R.id.alertTextview);
        notificationLayout = findViewById(R.id.notification_layout);
        withdrawLayout = findViewById(R.id.withdraw_layout);
        coinsTextview = findViewById(R.id.coinsTextview);
        help_number = findViewById(R.id.help_number);
        phone = findViewById(R.id.call);
        whatsapp = findViewById(R.id.whatsapp);
        withdraw_text = findViewById(R.id.withdraw_text);
        whatsnewLayout = findViewById(R.id.whatsnew_layout);
        invite_earn_text = findViewById(R.id.invite_earn_text);
        installOpenTv = findViewById(R.id.install_open_tv);
        watchVideoTv = findViewById(R.id.watch_video_tv);
        luckyTv = findViewById(R.id.lucky_tv);
        findDeiffernceTv = findViewById(R.id.find_deiffernce_tv);
        myteamTv = findViewById(R.id.myteam_tv);
        leaderboardTv = findViewById(R.id.leaderboard_tv);
        credithistoryTv = findViewById(R.id.credithistory_tv);
        debithistoryTv = findViewById(R.id.debithistory_tv);
        myAccountTv = findViewById(R.id.myAccount_tv);
        notificationbTv = findViewById(R.id.notificationb_tv);
        contactusTv = findViewById(R.id.contactus_tv);
        HelpTv = findViewById(R.id.Help_tv);
        whatsaneww = findViewById(R.id.whatsaneww);
        instgram = findViewById(R.id.instgram);
        youtube = findViewById(R.id.youtube);
        hotoffer_title = findViewById(R.id.hotoffer_title);
        cooloffer_title = findViewById(R.id.cooloffer_title);
        coolofferDiscr = findViewById(R.id.cooloffer_discr);
        watchVideoDesc = findViewById(R.id.watch_video_desc);
        luckySpinDesc = findViewById(R.id.lucky_spin_desc);
        findDiferenceDesc = findViewById(R.id.find_diference_desc);
        groupLeaderLayout = findViewById(R.id.group_leader_layout);
        dashboard_layout = findViewById(R.id.dashboard_layout);

        installOpenLayout = findViewById(R.id.install_open_layout);
        cool_offer_layout = findViewById(R.id.cool_offer_layout);
        watchVideoLayout = findViewById(R.id.watch_video_layout);
        luckyLayout = findViewById(R.id.lucky_layout);
        findDeiffernceLayout = findViewById(R.id.find_deiffernce_layout);
        mainLinear = findViewById(R.id.mainLinear);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        myteamLayout = findViewById(R.id.myteam_layout);
        leaderboardLayout = findViewById(R.id.leaderboard_layout);
        credithistoryLayout = findViewById(R.id.credithistory_layout);
        debithistoryLayout = findViewById(R.id.debithistory_layout);
        myAccountLayout = findViewById(R.id.myAccount_layout);
        notificationbLayout = findViewById(R.id.notificationb_layout);
        contactusLayout = findViewById(R.id.contactus_layout);
        HelpLayout = findViewById(R.id.Help_layout);
        adContainer = findViewById(R.id.adView);
        // hide icons
        instgram.setVisibility(View.GONE);
        // The three icons stay hidden until getHomeData shows each one whose server flag is false.
        youtube.setVisibility(View.GONE);
        phone.setVisibility(View.GONE);
        // Each icon opens subscribeDialog with its own text and a key of 1, 2 or 3. That key
        // becomes the extra passed to SubscribeActivity.
        instgram.setOnClickListener(v -> {
            subscribeDialog(instaDes, 1);
        });
        youtube.setOnClickListener(v -> {
            subscribeDialog(youtubeDes, 2);
        });
        phone.setOnClickListener(v -> {
            subscribeDialog(telegramDes, 3);
        });
        // The chat link is opened only when queryIntentActivities finds an app that handles its
        // URI scheme, so startActivity always has a target. Otherwise a toast is shown.
        whatsapp.setOnClickListener(v -> {
            Intent whatsappIntent = new Intent(Intent.ACTION_VIEW);
            whatsappIntent.setData(Uri.parse("whatsapp://send?phone=+910000000000"));
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(whatsappIntent, 0);
            if (activities.size() > 0)
                startActivity(whatsappIntent);
            else
                Toast.makeText(activity, "Whatsapp not found", Toast.LENGTH_SHORT).show();
        });

        whatsnewLayout.setOnClickListener(v -> {
            Intent i = new Intent(activity, WhatsNewActivity.class);
            startActivity(i);
        });
        // A null banner id hides the ad container instead of loading a banner. A null interstitial
        // id skips the interstitial setup entirely.
        Utils util = new Utils(activity);
        if (util.bId() != null) {
            addBannerLoding();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        if (util.fId() != null) {
            loadAndDisplayInterstial();
        }

        // getHomeData writes this flag again at the start of every refresh.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isRedirectv", true);
        editor.commit();

        setLanguage();
    }

    /**
     * Cached texts for the dialogs, refreshed by setLanguage whenever the language changes.
     */
    ImageView whatsapp;
    String watchVideoText;
    String dailyCheckInTitle;
    String message;
    String cancelText;
    /**
     * Body text of the gated-tile video offer built in showDialogWithdraw.
     */
    String wmessage;
    String withdrawWatchVideoText;
    String appNameText;
    String withdrawCancelText;
    /**
     * Rating prompt texts used by ratnowD. They are literals per language rather than string
     * resources.
     */
    String rateDesc;
    String laterText;
    String rateNowText;
    /**
     * Label of subscribeDialog's OK button.
     */
    String subscribeText;
    /**
     * Built once in onCreate. It stays null on a rooted device because that branch is skipped.
     */
    Dialog dialogDaily;

    /**
     * Writes every dashboard label and every cached dialog text for the stored language index,
     * then calls setData. Because setData posts getHomeData, each language switch from the menu
     * also reattaches all tile listeners and reloads the dashboard.
     */
    private void setLanguage() {
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            hotoffer_title.setText(getResources().getString(R.string.hot_offer));
            cooloffer_title.setText(getResources().getString(R.string.cool_offer));
            coolofferDiscr.setText(getResources().getString(R.string.install_30day));
            watchVideoDesc.setText(getResources().getString(R.string.watch_video_dashboard_des));
            luckySpinDesc.setText(getResources().getString(R.string.spin_dashboard_desc));
            findDiferenceDesc.setText(getResources().getString(R.string.find_diference_desc));
            withdraw_text.setText(getResources().getString(R.string.withdm));
            invite_earn_text.setText(getResources().getString(R.string.group_leader));
            help_number.setText(getResources().getString(R.string.help_line));
            installOpenTv.setText(getResources().getString(R.string.install_open));
            watchVideoTv.setText(getResources().getString(R.string.watch_video));
            luckyTv.setText(getResources().getString(R.string.lucky_spiner));
            findDeiffernceTv.setText(getResources().getString(R.string.find_diference));
            myteamTv.setText(getResources().getString(R.string.myteam));
            leaderboardTv.setText(getResources().getString(R.string.leaderboard));
            credithistoryTv.setText(getResources().getString(R.string.credithistory));
            debithistoryTv.setText(getResources().getString(R.string.debithistory));
            myAccountTv.setText(getResources().getString(R.string.myAccount));
            notificationbTv.setText(getResources().getString(R.string.notification));
            contactusTv.setText(getResources().getString(R.string.contactus));
            HelpTv.setText(getResources().getString(R.string.Help));
            whatsaneww.setText(getResources().getString(R.string.virson_history));
            message = getString(R.string.daily_check_in_mesg);
            dailyCheckInTitle = getString(R.string.daily_check_in);
            watchVideoText = getString(R.string.watch_video);
            cancelText = getString(R.string.cancel);
            wmessage = getString(R.string.widraw_message);
            appNameText = getString(R.string.app_name);
            withdrawWatchVideoText = getString(R.string.watch_video);
            withdrawCancelText = getString(R.string.cancel);
            // English rating texts are written as literals here, not read from resources.
            rateDesc = ("You are eligible to earn 100 coins. Rate make money app.");
            laterText = ("Later");
            rateNowText = ("Rate Now");
            subscribeText = getString(R.string.sub_now);

            message = getString(R.string.daily_check_in_mesg);
            dailyCheckInTitle = getString(R.string.daily_check_in);
            watchVideoText = getString(R.string.watch_video);
            cancelText = getString(R.string.cancel);
            telegramDes = getString(R.string.telegramDes);
            instaDes = getString(R.string.instaDes);
            youtubeDes = getString(R.string.youtube);
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            hotoffer_title.setText(getResources().getString(R.string.Hhot_offer));
            cooloffer_title.setText(getResources().getString(R.string.Hcool_offer));
            coolofferDiscr.setText(getResources().getString(R.string.Hinstall_30day));
            watchVideoDesc.setText(getResources().getString(R.string.Hwatch_video_dashboard_des));
            luckySpinDesc.setText(getResources().getString(R.string.Hspin_dashboard_desc));
            findDiferenceDesc.setText(getResources().getString(R.string.Hfind_diference_desc));
            withdraw_text.setText(getResources().getString(R.string.Hwithdm));
            invite_earn_text.setText(getResources().getString(R.string.Hgroup_leader));
            help_number.setText(getResources().getString(R.string.Hhelp_line));
            installOpenTv.setText(getResources().getString(R.string.Hinstall_open));
            watchVideoTv.setText(getResources().getString(R.string.Hwatch_video));
            luckyTv.setText(getResources().getString(R.string.Hlucky_spiner));
            findDeiffernceTv.setText(getResources().getString(R.string.Hfind_diference));
            myteamTv.setText(getResources().getString(R.string.Hmyteam));
            leaderboardTv.setText(getResources().getString(R.string.Hleaderboard));
            credithistoryTv.setText(getResources().getString(R.string.Hcredithistory));
            debithistoryTv.setText(getResources().getString(R.string.Hdebithistory));
            myAccountTv.setText(getResources().getString(R.string.HmyAccount));
            notificationbTv.setText(getResources().getString(R.string.Hnotification));
            contactusTv.setText(getResources().getString(R.string.Hcontactus));
            HelpTv.setText(getResources().getString(R.string.HHelp));
            whatsaneww.setText(getResources().getString(R.string.Hvirson_history));
            message = getString(R.string.Hdaily_check_in_mesg);
            dailyCheckInTitle = getString(R.string.Hdaily_check_in);
            watchVideoText = getString(R.string.Hwatch_video);
            cancelText = getString(R.string.Hcancel);
            wmessage = getString(R.string.Hwidraw_message);
            appNameText = getString(R.string.app_name);
            withdrawWatchVideoText = getString(R.string.Hwatch_video);
            withdrawCancelText = getString(R.string.Hcancel);
            rateDesc = "आप 100 कोइन्स कमाने के पात्र हैं। मेक मनी ऐप को 5 स्टार दे।";
            laterText = "बाद में";
            rateNowText = "अभी कमाए।";
            subscribeText = getString(R.string.Hsub_now);

            message = getString(R.string.Hdaily_check_in_mesg);
            dailyCheckInTitle = getString(R.string.Hdaily_check_in);
            watchVideoText = getString(R.string.Hwatch_video);
            cancelText = getString(R.string.Hcancel);
            telegramDes = getString(R.string.HtelegramDes);
            instaDes = getString(R.string.HinstaDes);
            youtubeDes = getString(R.string.Hyoutube);

        } else {
            hotoffer_title.setText(getResources().getString(R.string.hot_offer));
            cooloffer_title.setText(getResources().getString(R.string.cool_offer));
            coolofferDiscr.setText(getResources().getString(R.string.install_30day));
            watchVideoDesc.setText(getResources().getString(R.string.watch_video_dashboard_des));
            luckySpinDesc.setText(getResources().getString(R.string.spin_dashboard_desc));
            findDiferenceDesc.setText(getResources().getString(R.string.find_diference_desc));
            withdraw_text.setText(getResources().getString(R.string.withdm));
            invite_earn_text.setText(getResources().getString(R.string.group_leader));
            help_number.setText(getResources().getString(R.string.help_line));
            installOpenTv.setText(getResources().getString(R.string.install_open));
            watchVideoTv.setText(getResources().getString(R.string.watch_video));
            luckyTv.setText(getResources().getString(R.string.lucky_spiner));
            findDeiffernceTv.setText(getResources().getString(R.string.find_diference));
            myteamTv.setText(getResources().getString(R.string.myteam));
            leaderboardTv.setText(getResources().getString(R.string.leaderboard));
            credithistoryTv.setText(getResources().getString(R.string.credithistory));
            debithistoryTv.setText(getResources().getString(R.string.debithistory));
            myAccountTv.setText(getResources().getString(R.string.myAccount));
            notificationbTv.setText(getResources().getString(R.string.notification));
            contactusTv.setText(getResources().getString(R.string.contactus));
            HelpTv.setText(getResources().getString(R.string.Help));
            whatsaneww.setText(getResources().getString(R.string.virson_history));
            message = getString(R.string.daily_check_in_mesg);
            dailyCheckInTitle = getString(R.string.daily_check_in);
            watchVideoText = getString(R.string.watch_video);
            cancelText = getString(R.string.cancel);
            wmessage = getString(R.string.widraw_message);
            appNameText = getString(R.string.app_name);
            withdrawWatchVideoText = getString(R.string.watch_video);
            withdrawCancelText = getString(R.string.cancel);
            rateDesc = ("You are eligible to earn 100 coins. Rate make money app.");
            laterText = ("Later");
            rateNowText = ("Rate Now");
            subscribeText = getString(R.string.sub_now);

            message = getString(R.string.daily_check_in_mesg);
            dailyCheckInTitle = getString(R.string.daily_check_in);
            watchVideoText = getString(R.string.watch_video);
            cancelText = getString(R.string.cancel);
            telegramDes = getString(R.string.telegramDes);
            instaDes = getString(R.string.instaDes);
            youtubeDes = getString(R.string.youtube);
        }
        // Runs last so the listeners and the first request see the texts just cached.
        setData();
    }

    /**
     * Attaches every tile listener and starts the first refresh. Plain tiles all follow one
     * pattern: store a reDirect code, then show an interstitial only when one is ready and the two
     * Utils numbers are equal, letting onInterstitialAdClosed navigate. In every other case they
     * navigate at once. Gated tiles go through videoAdShowWithdraw instead.
     */
    private void setData() {
        // Withdraw is gated behind a rewarded video offer. Code 1 takes the user to
        // WithdrawalActivity afterwards, or at once when no video is ready.
        withdrawLayout.setOnClickListener(v -> {
            whichActivityVideo = 1;
            videoAdShowWithdraw(1);
        });

        installOpenLayout.setOnClickListener(v -> {
            // The code must be stored before the interstitial is shown. The close callback finds
            // the target only through whichActivitytoStart, not through the tapped view.
            whichActivitytoStart = 2;
            if (IronSource.isInterstitialReady()) {
                int Adqty = new Utils(activity).getRandomNum();
                int randomNum = new Utils(activity).randomNum();
                // When the two Utils values differ, the user goes straight to the screen with no
                // ad.
                if (Adqty == randomNum) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        cool_offer_layout.setOnClickListener(v -> {
            // Code 13 opens CoolActivity.
            whichActivitytoStart = 13;
            if (IronSource.isInterstitialReady()) {
                int Adqty = new Utils(activity).getRandomNum();
                int randomNum = new Utils(activity).randomNum();
                if (Adqty == randomNum) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });

        watchVideoLayout.setOnClickListener(v -> {
            // Code 3 opens VideoActivity.
            whichActivitytoStart = 3;
            if (IronSource.isInterstitialReady()) {
                int Adqty = new Utils(activity).getRandomNum();
                int randomNum = new Utils(activity).randomNum();
                if (Adqty == randomNum) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        leaderboardLayout.setOnClickListener(v -> {
            // Code 4 opens LeaderBoardActivity.
            whichActivitytoStart = 4;
            if (IronSource.isInterstitialReady()) {
                int Adqty = new Utils(activity).getRandomNum();
                int randomNum = new Utils(activity).randomNum();
                if (Adqty == randomNum) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        groupLeaderLayout.setOnClickListener(v -> {
            // Code 5 opens SharingScreenActivity.
            whichActivitytoStart = 5;
            if (IronSource.isInterstitialReady()) {
                int Adqty = new Utils(activity).getRandomNum();
                int randomNum = new Utils(activity).randomNum();
                if (Adqty == randomNum) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        luckyLayout.setOnClickListener(v -> {
            // Code 6 opens SpinActivity.
            whichActivitytoStart = 6;
            if (IronSource.isInterstitialReady()) {
                int Adqty = new Utils(activity).getRandomNum();
                int randomNum = new Utils(activity).randomNum();
                if (Adqty == randomNum) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        // The team screen is gated: code 2 in reDirectVideo opens MyTeam after the video offer.
        myteamLayout.setOnClickListener(v -> {
            whichActivityVideo = 2;
            videoAdShowWithdraw(2);
        });
        myAccountLayout.setOnClickListener(v -> {
            // Codes 8 to 11 open the profile, contact, notification and credit screens in that
            // order.
            whichActivitytoStart = 8;
            if (IronSource.isInterstitialReady()) {
                int Adqty = new Utils(activity).getRandomNum();
                int randomNum = new Utils(activity).randomNum();
                if (Adqty == randomNum) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        contactusLayout.setOnClickListener(v -> {
            whichActivitytoStart = 9;
            if (IronSource.isInterstitialReady()) {
                int Adqty = new Utils(activity).getRandomNum();
                int randomNum = new Utils(activity).randomNum();
                if (Adqty == randomNum) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        notificationbLayout.setOnClickListener(v -> {
            whichActivitytoStart = 10;
            if (IronSource.isInterstitialReady()) {
                int Adqty = new Utils(activity).getRandomNum();
                int randomNum = new Utils(activity).randomNum();
                if (Adqty == randomNum) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        credithistoryLayout.setOnClickListener(v -> {
            whichActivitytoStart = 11;
            if (IronSource.isInterstitialReady()) {
                int Adqty = new Utils(activity).getRandomNum();
                int randomNum = new Utils(activity).randomNum();
                if (Adqty == randomNum) {
                    IronSource.showInterstitial();
                } else {
                    replaceScreen();
                }
            } else {
                replaceScreen();
            }
        });
        // Debit history is gated; reDirectVideo code 3 opens RedeemActivity.
        debithistoryLayout.setOnClickListener(v -> {
            whichActivityVideo = 3;
            videoAdShowWithdraw(3);
        });
        findDeiffernceLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDiff comes from the last successful home-data reply. True locks the tile with
                // a message instead of offering the video.
                if (sharedPreferences.getBoolean("isDiff", false)) {
                    showDialog("This offer is locked now. Will be re-opened tomorrow.");
                } else {
                    whichActivityVideo = 4;
                    videoAdShowWithdraw(4);
                }
            }
        });
        HelpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Help opens a fixed web page in whatever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://giftcard-help.example/2018/11/help.html"));
                startActivity(intent);

            }
        });
        // Registering this activity means a pull-to-refresh calls onRefresh, which reruns
        // getHomeData.
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting waits until the layout is attached, so the refresh spinner actually shows before
        // the first request starts.
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            getHomeData();
        });

        dashboard_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the balance area opens the balance breakdown screen.
                Intent intent = new Intent(activity, BalanceDetails.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Navigates to the target stored by the last plain tile. It is called directly by the tiles
     * and from the interstitial close callback.
     */
    private void replaceScreen() {
        reDirect(whichActivitytoStart);
    }

    /**
     * Maps a plain-tile code to its screen. Codes with no case, including the initial 0, do
     * nothing.
     */
    private void reDirect(int whichActivitytoStart) {
        switch (whichActivitytoStart) {
            case 2:
                Intent intent2 = new Intent(activity, OpenInstallActivity.class);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(activity, VideoActivity.class);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(activity, LeaderBoardActivity.class);
                startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent(activity, SharingScreenActivity.class);
                startActivity(intent5);
                break;
            case 6:
                Intent intent6 = new Intent(activity, SpinActivity.class);
                startActivity(intent6);
                break;
            case 7:
                Intent intent7 = new Intent(activity, MyTeam.class);
                startActivity(intent7);
                break;
            case 8:
                Intent intent8 = new Intent(activity, ProfilActivity.class);
                startActivity(intent8);
                break;
            case 9:
                Intent intent9 = new Intent(activity, ContactusActivity.class);
                startActivity(intent9);
                break;
            case 10:
                Intent intent10 = new Intent(activity, NotificationActivity.class);
                startActivity(intent10);
                break;
            case 11:
                Intent intent11 = new Intent(activity, CreditActivity.class);
                startActivity(intent11);
                break;
            case 12:
                Intent intent12 = new Intent(activity, RedeemActivity.class);
                startActivity(intent12);
                break;
            case 13:
                Intent intent13 = new Intent(activity, CoolActivity.class);
                startActivity(intent13);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a gated-tile code to its screen. It runs after a video, or immediately when no video
     * was ready. Other codes do nothing.
     */
    final void reDirectVideo(int whichActivitytoStart) {
        switch (whichActivitytoStart) {
            case 1:
                Intent intent1 = new Intent(activity, WithdrawalActivity.class);
                startActivity(intent1);
                break;
            case 2:
                Intent intent12 = new Intent(activity, MyTeam.class);
                startActivity(intent12);
                break;
            case 3:
                Intent intent13 = new Intent(activity, RedeemActivity.class);
                startActivity(intent13);
                break;
            case 4:
                Intent intent14 = new Intent(activity, FindDiffActivity.class);
                startActivity(intent14);
                break;
            default:
                break;
        }
    }

    /**
     * Initializes the interstitial unit with the fId key, registers its listener and requests an
     * ad. It only loads the ad; showing it is left to the tile handlers.
     */
    private void loadAndDisplayInterstial() {
        Utils util = new Utils(activity);
        IronSource.init(this, util.fId(), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.setInterstitialListener(new InterstitialListener() {
            /**
             * Invoked when the interstitial ad closed and the user goes back to the application screen.
             */
            @Override
            public void onInterstitialAdClosed() {
                // Closing the ad completes the navigation that the tap deferred, then requests a
                // new interstitial so a later tap can use one.
                replaceScreen();
                if (new Utils(activity).fId() != null) {
                    loadAndDisplayInterstial();
                }
            }

            /**
             * Invoked when the interstitial ad was loaded successfully.
             */
            @Override
            public void onInterstitialAdReady() {

            }

            /**
             * Invoked when the ad fails to load.
             *
             * @param error - An object which represents the reason of load fail.
             */
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
            }

            /**
             * Invoked when the Interstitial Ad Unit is opened
             */
            @Override
            public void onInterstitialAdOpened() {

            }

            /**
             * Invoked when the Interstitial ad was clicked.
             */
            @Override
            public void onInterstitialAdClicked() {
                new Utils(activity).setLastTime();
            }

            /**
             * Invoked when the Interstitial ad fails to show.
             *
             * @param error - An object which represents the reason of show fail
             */
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
            }

            /**
             * Invoked right before the Interstitial screen is about to open.
             */
            @Override
            public void onInterstitialAdShowSucceeded() {
            }
        });
        // The load request is sent after the listener is set, so the ready and failure callbacks
        // reach it.
        IronSource.loadInterstitial();
    }

    /**
     * Initializes the banner unit with the bId key, adds a standard-size banner to adContainer and
     * loads it. initView calls it only when bId is non-null.
     */
    public void addBannerLoding() {
        Utils util = new Utils(activity);
        IronSource.init(this, util.bId(), IronSource.AD_UNIT.BANNER);
        IronSourceBannerLayout banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        adContainer.addView(banner);
        IronSource.loadBanner(banner);
    }

    /**
     * Syncs local offer install states with the server and refreshes the dashboard. It disables
     * the screen, sends the tracked offers with the user's ids and push token, then on success
     * updates the local table, stores earnings and flags, shows the balance and decides which
     * prompts to show. With no connection it only shows the internet error.
     */
    private void getHomeData() {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isRedirectv", true);
        editor.commit();

        // showProgressbar disables every view under mainLinear. Each result branch below calls
        // hideprogressbar to re-enable them, except a cancelled call.
        showProgressbar();

        if (connectionDetector.isConnectingToInternet()) {


            JSONObject jsonObject = new JSONObject();
            List<Databasehelp> alldata = new ArrayList<>();
            // A null helper leaves the list empty, so both arrays are sent empty.
            if (sqlitehelper != null) {
                alldata = sqlitehelper.getDataFromDB(Common.table_name);
            }
            JSONArray array = new JSONArray();
            JSONArray array1 = new JSONArray();
            for (Databasehelp cn : alldata) {
                int offerId = cn.getOfferId();
                int installstatus = cn.getInstallstatus();
                int type = cn.getType();
                int isapi = cn.getIsapi();
                String packageName = cn.getPackageName();
                try {
                    // Only rows with isapi 1 are reported: type 1 by offerId, type 3 by
                    // packageName, and other types are left out. For example, a row with isapi 1,
                    // type 3, packageName p and installstatus 2 becomes {packageName: p,
                    // offerStatus: 2} in installUnInstallOther.
                    if (isapi == 1 && type == 1) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("offerId", offerId);
                        jsonObject1.put("offerStatus", installstatus);
                        array.put(jsonObject1);
                    } else if (isapi == 1 && type == 3) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("packageName", packageName);
                        jsonObject1.put("offerStatus", installstatus);
                        array1.put(jsonObject1);
                    }

                } catch (JSONException e) {
                }

            }
            try {
                // regId and uniqueId fall back to the Common defaults when they were never stored.
                // The push token falls back to an empty string.
                jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
                jsonObject.put("installUnInstall", array);
                jsonObject.put("installUnInstallOther", array1);
                jsonObject.put("fcmToken", sharedPreferences.getString("fcm_token", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The object is turned into its string form and wrapped in a text/json body. If
            // creating the body throws, body stays null and is still passed to home.
            RequestBody body = null;
            try {
                body = RequestBody.create(
                        MediaType.parse("text/json; charset=utf-8"), (new JSONObject(String
                                .valueOf(jsonObject))).toString());
            } catch (Exception e) {
            }

            call = mAPIService.home(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                    // SUCCESS and SERVER_404 are integer resources compared with the HTTP status.
                    // Any other status reads a message field from the error body.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {

                        String strResponse = response.body().toString();
                        // The Gson tree is serialized again and parsed with org.json, whose getX
                        // calls throw on a missing key. Such a throw skips the rest of the block,
                        // but hideprogressbar after the catch still runs.
                        String json = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            JSONObject jsn = new JSONObject(json);
                            boolean status = jsn.getBoolean("status");
                            if (status) {
                                // Each offerId and packageName listed in the reply is passed to
                                // the helper's update methods for the local table.
                                JSONArray array = jsn.getJSONArray("installUnInstall");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject2 = array.getJSONObject(i);
                                    int oid = jsonObject2.getInt("offerId");
                                    sqlitehelper.updateAppAPistatus(oid);
                                }

                                JSONArray array1 = jsn.getJSONArray("installUnInstallOther");
                                for (int i = 0; i < array1.length(); i++) {
                                    JSONObject jsonObject2 = array1.getJSONObject(i);
                                    String pack = jsonObject2.getString("packageName");
                                    sqlitehelper.updateOtherAppAPistatus(pack);
                                }

                                JSONObject jsonObject1 = jsn.getJSONObject("userEarnings");
                                int balance = jsonObject1.getInt("balance");
                                int bonus = jsonObject1.getInt("bonus");
                                int redeem = jsonObject1.getInt("redeem");
                                int referral = jsonObject1.getInt("referral");
                                int invalidBalance = jsonObject1.getInt("invalidBalance");

                                int selfEarning = jsonObject1.getInt("selfEarning");
                                int newBonus = jsonObject1.getInt("newBonus");
                                int newReferral = jsonObject1.getInt("newReferral");
                                // newFinalBal is the sum of the three new-style counters and is
                                // stored next to them.
                                int newFinalBal = selfEarning + newBonus + newReferral;

                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("balance", balance);
                                editor.putInt("bonus", bonus);
                                editor.putInt("redeem", redeem);
                                editor.putInt("referral", referral);
                                editor.putInt("invalidBalance", invalidBalance);

                                editor.putInt("selfEarning", selfEarning);
                                editor.putInt("newBonus", newBonus);
                                editor.putInt("newReferral", newReferral);
                                editor.putInt("newFinalBal", newFinalBal);

                                int notificationIndex = jsn.getInt("notificationIndex");
                                editor.putInt("notificationIndex", notificationIndex);

                                boolean isDiff = jsn.getBoolean("isDiff");
                                editor.putBoolean("isDiff", isDiff);

                                boolean isRecharge = jsn.getBoolean("isRecharge");
                                editor.putBoolean("isRecharge", isRecharge);

                                // Set true on every successful load; checkVideo sets it back to
                                // false.
                                editor.putBoolean("dailycheckindone", true);

                                // All earnings and flags are saved in this single commit. If any
                                // key read before this point is missing, nothing from this editor
                                // is saved.
                                editor.commit();
                                // Worked example: selfEarning 50, newBonus 10 and newReferral 5
                                // give newFinalBal 65. Adding balance 200, bonus 20 and referral
                                // 30 gives 315. Subtracting redeem 100 and invalidBalance 15 shows
                                // 200 coins.
                                int finalBalance = (newFinalBal + balance + bonus + referral) - (redeem + invalidBalance);
                                // The coins label follows the language index the same way as
                                // setLanguage: 2 selects the H-prefixed resource, any other value
                                // the English one.
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    coinsTextview.setText(finalBalance + " " + getResources().getString(R.string.coins));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    coinsTextview.setText(finalBalance + " " + getResources().getString(R.string.Hcoins));
                                } else {
                                    coinsTextview.setText(finalBalance + " " + getResources().getString(R.string.coins));
                                }
                                JSONArray jsonArray = jsn.getJSONArray("topRedeemSuccess");
                                List<String> list = new ArrayList<>();
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                                    String name = jsonObject2.getString("name");
                                    int price = jsonObject2.getInt("price");
                                    list.add(getString(R.string.alert_text,
                                            name, price));
                                }

                                boolean telegram = jsn.getBoolean("isTelegram");
                                // Each server flag hides its icon when true and shows it when
                                // false. The tooltip with id 101 anchors to phone only when
                                // isTelegram is false, which is exactly when that icon is visible.
                                phone.setVisibility(telegram ? View.GONE : View.VISIBLE);
                                youtube.setVisibility(jsn.getBoolean("isYouTube") ? View.GONE : View.VISIBLE);
                                instgram.setVisibility(jsn.getBoolean("isInstagram") ? View.GONE : View.VISIBLE);
                                if (!jsn.getBoolean("isTelegram")) {
                                    Tooltip.make(activity,
                                            new Tooltip.Builder(101)
                                                    .anchor(phone, Tooltip.Gravity.BOTTOM)
                                                    .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_NO_CONSUME, 0)
                                                    .activateDelay(400)
                                                    .showDelay(100)
                                                    .text("subscribe here")
                                                    .maxWidth(700)
                                                    .withArrow(true)
                                                    .withOverlay(false)
                                                    .withStyleId(R.style.ToolTipLayoutDefaultStyle_Custom1)
                                                    .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                                                    .build()
                                    ).show();
                                }

                                // videocancel is true when the user cancelled the check-in dialog
                                // or closed a rewarded video since the last stop.
                                if (sharedPreferences.getBoolean("videocancel", false)) {
                                    showDialogDailyCheckIn();
                                }
                                // checkTime is true once four hours have passed since a stored
                                // nonzero time.
                                if (checkTime()) {
                                    showDialogInstallredirect(getString(R.string.open_offer_available));
                                }

                                // The open-offer prompt shows on every refresh until its OK stores
                                // first_time_intl.
                                if (!sharedPreferences.getBoolean("first_time_intl", false)) {
                                    showDialogInstallredirectF(getString(R.string.open_offer_available));
                                }
                                // Worked example: a server index of 7 with 5 stored shows the
                                // prompt, and its READ NOW stores 7, so the prompt stays hidden
                                // until the server sends 8 or more.
                                if (notificationIndex > sharedPreferences.getInt("NotificationIndexUpdateDashboard", 0)) {
                                    showDialogNotification(getString(R.string.new_notif));
                                }

                                // newv2 defaults to true, so the what's-new dialog shows on each
                                // refresh until its OK stores false.
                                if (sharedPreferences.getBoolean("newv2", true))
                                    showDialogH("1. Hindi language support.<br/><br/>" +
                                            " 2. Payment issue fixed.<br/><br/>" +
                                            " 3. Sign up bug fixed.<br/><br/>" +
                                            " 4.  Videos added for extra spin.");

                                // A blocked user has the flag and message stored, then
                                // BlockActivity starts with the server message, or a default text
                                // when that message is empty, and this activity finishes. The
                                // prompts above are shown before this check runs.
                                boolean isBlock = jsn.getBoolean("isBlock");
                                if (isBlock) {
                                    SharedPreferences.Editor editorb = sharedPreferences.edit();
                                    editorb.putBoolean("isBlock", jsn.getBoolean("isBlock"));
                                    editorb.putString("blockMessage", jsn.getString("blockMessage"));
                                    editorb.commit();

                                    Intent intent = new Intent(activity, BlockActivity.class);
                                    if (jsn.getString("blockMessage") != null && !jsn.getString("blockMessage").isEmpty()) {
                                        intent.putExtra("blockMessage", jsn.getString("blockMessage"));
                                    } else {
                                        intent.putExtra("blockMessage", "You are blocked..");
                                    }
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // A reply without a block clears any previously stored block.
                                    SharedPreferences.Editor editorb = sharedPreferences.edit();
                                    editorb.putBoolean("isBlock", false);
                                    editorb.commit();
                                }

                                // Each entry uses the alert_text format with a name and a price.
                                if (!list.isEmpty()) {
                                    marqueeView.startWithList(list);
                                }

                            }
                        } catch (JSONException e) {
                        }
                        hideprogressbar();

                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        // A 404 shows only the common error text.
                        hideprogressbar();
                        showDialog(getString(R.string.common_error));
                    } else {
                        hideprogressbar();
                        // The error body is read as a JSON object carrying a message. Any read or
                        // parse failure falls back to the common error text.
                        try {
                            JSONObject jsonObject1 = new JSONObject(response.errorBody().string());
                            String bresponce = jsonObject1.getString("message");
                            showDialog(bresponce);
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // onDestroy cancels the pending call. A cancelled call returns here without
                    // touching the views or showing a dialog.
                    if (call.isCanceled()) {
                        return;
                    }
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            // Without a connection nothing is sent and the screen is re-enabled at once.
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    /**
     * True when the stored regId lies in min..max, both ends included. For example, min 100 and
     * max 200 accept 100 and 200 but reject 201.
     */
    private boolean checkRId(int min, int max) {
        int regId = sharedPreferences.getInt("regId", Common.regId);
        return regId >= min && regId <= max;
    }

    /**
     * Returns false once rate_done_bonus is 1, or when date is not in yyyy-MM-dd form. Otherwise
     * it adds 9 days to date and compares the result with today. Worked example: a date ten days
     * ago gives yesterday, which is before today, so true; nine days ago gives today, so false.
     */
    private boolean checkRate(String date) {
        if (sharedPreferences.getInt("rate_done_bonus", 0) == 1) {
            return false;
        }
        try {
            String newDate;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar cal = Calendar.getInstance();
            cal.setTime(format.parse(date));
            cal.add(Calendar.DATE, 9);
            // Both dates are formatted and parsed again so the time of day drops out and the
            // comparison works on whole days.
            newDate = format.format(cal.getTime());

            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(new Date());
            String currentDate = format.format(cal1.getTime());
            return compareDatesByDateMethods(format, format.parse(newDate), format.parse(currentDate));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * True only when start is strictly before end. Equal dates give false.
     */
    public static boolean compareDatesByDateMethods(DateFormat df, Date start, Date end) {
        return start.compareTo(end) < 0;
    }

    /**
     * Returns true when a nonzero last_timing_ck is at least 1000*60*60*4 = 14,400,000 ms old, and
     * in that case also cancels all WorkManager work tagged simple_work. A stored 0, as written by
     * the install prompt's OK, keeps it false.
     */
    private boolean checkTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long last_timing_ck = sharedPreferences.getLong("last_timing_ck", 0);
        // four hours since the last check
        if (last_timing_ck != 0L && (currentTimeMillis - last_timing_ck) >= (1000 * 60 * 60 * 4)) {
            WorkManager.getInstance().cancelAllWorkByTag("simple_work");
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the same request and prompt checks as the first load.
        getHomeData();
    }

    /**
     * Generic message dialog. The text goes through Html.fromHtml, so markup in server messages is
     * rendered, and OK only dismisses. The title and cancel views keep whatever the layout
     * defines.
     */
    public void showDialog(String Message) {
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        okay.setText(getString(R.string.ok));
        txt.setText(Html.fromHtml(Message));
        okay.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * What's-new dialog with a fixed bold title. Only OK stores newv2 as false. Back or an outside
     * touch dismisses it without storing, so it returns on the next refresh.
     */
    public void showDialogH(String Message) {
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        title.setText(Html.fromHtml("<b>What's New in this version: </b>"));
        okay.setText(getString(R.string.ok));
        txt.setText(Html.fromHtml(Message));
        okay.setOnClickListener(v -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("newv2", false);
            editor.commit();
            dialog.dismiss();
        });
    }

    /**
     * Prompt that cannot be cancelled by back or an outside touch. READ NOW copies the stored
     * notificationIndex into NotificationIndexUpdateDashboard and opens the notification list.
     * CANCEL leaves the stored index, so the prompt returns on the next refresh.
     */
    public void showDialogNotification(String Message) {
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        okay.setText("READ NOW");
        txt.setText("" + Message);
        cancle.setText("CANCEL");
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(v -> dialog.dismiss());
        okay.setOnClickListener(v -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("NotificationIndexUpdateDashboard", sharedPreferences.getInt("notificationIndex", 0));
            editor.commit();
            Intent intent = new Intent(activity, NotificationActivity.class);
            startActivity(intent);
            dialog.dismiss();
        });
    }

    /**
     * OK stores last_timing_ck as 0, which keeps checkTime false until that time is written again,
     * and opens the install offers. CANCEL keeps the time, so the prompt reappears on every
     * refresh.
     */
    public void showDialogInstallredirect(String Message) {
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        okay.setText("" + getString(R.string.ok));
        txt.setText("" + Message);
        cancle.setText("CANCEL");
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(v -> dialog.dismiss());
        okay.setOnClickListener(v -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("last_timing_ck", 0L);
            editor.commit();
            Intent intent = new Intent(activity, OpenInstallActivity.class);
            startActivity(intent);
            dialog.dismiss();
        });
    }

    /**
     * First-time version of the install prompt. Only OK stores first_time_intl as true and so
     * stops it from reappearing.
     */
    public void showDialogInstallredirectF(String Message) {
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        okay.setText("" + getString(R.string.ok));
        txt.setText("" + Message);
        cancle.setText("CANCEL");
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(v -> dialog.dismiss());
        okay.setOnClickListener(v -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("first_time_intl", true);
            editor.commit();
            Intent intent = new Intent(activity, OpenInstallActivity.class);
            startActivity(intent);
            dialog.dismiss();
        });
    }

    /**
     * Shows the spinner and disables the whole dashboard so taps cannot start screens while a
     * request is running.
     */
    public void showProgressbar() {
        swipeRefreshLayout.setRefreshing(true);
        disableView();
    }

    /**
     * Re-enables the dashboard before stopping the spinner; it is the counterpart of
     * showProgressbar.
     */
    public void hideprogressbar() {
        enableView();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Keeps mainLinear visible but disables it and every view inside it.
     */
    public void disableView() {
        mainLinear.setVisibility(View.VISIBLE);
        enableDisableView(mainLinear, false);
    }

    public void enableView() {
        mainLinear.setVisibility(View.VISIBLE);
        enableDisableView(mainLinear, true);
    }

    /**
     * Recurses depth first through each ViewGroup, so nested tiles are covered too. A plain View
     * only gets its own flag.
     */
    private void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int idx = 0; idx < group.getChildCount(); idx++) {
                enableDisableView(group.getChildAt(idx), enabled);
            }
        }
    }

    /**
     * Users who pressed the rating button (rate_done is 1) get a plain quit confirmation. Everyone
     * else gets the rating dialog, whose other two buttons both finish the activity.
     */
    @Override
    public void onBackPressed() {
        if (sharedPreferences.getInt("rate_done", 0) == 1) {
            exitDialog();
        } else {
            showAlertDialogButtonClicked();
        }
    }

    /**
     * Quit confirmation that back cannot dismiss. YES finishes the activity and NO only closes the
     * dialog.
     */
    public void exitDialog() {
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        okay.setText(getString(R.string.yes));
        txt.setText("Are you want to quit?");
        cancle.setText("NO");
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(v -> dialog.dismiss());
        okay.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
    }

    /**
     * Rating-bonus prompt using the texts cached for the current language. Rate Now dismisses the
     * dialog and opens RatenowActivity.
     */
    public void ratnowD() {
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        okay.setText(rateNowText);
        txt.setText(rateDesc);
        cancle.setText(laterText);
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(v -> dialog.dismiss());
        okay.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(activity, RatenowActivity.class);
            startActivity(intent);
        });
    }

    /**
     * A key of 1, 2 or 3 is passed unchanged as the key extra to SubscribeActivity. Any other key
     * only dismisses the dialog.
     */
    public void subscribeDialog(String Message, int key) {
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        okay.setText(subscribeText);
        txt.setText(Message);
        cancle.setText(laterText);
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(v -> dialog.dismiss());
        okay.setOnClickListener(v -> {
            dialog.dismiss();
            switch (key) {
                case 1:
                    Intent intent = new Intent(activity, SubscribeActivity.class);
                    intent.putExtra("key", 1);
                    startActivity(intent);
                    break;
                case 2:
                    Intent intent1 = new Intent(activity, SubscribeActivity.class);
                    intent1.putExtra("key", 2);
                    startActivity(intent1);
                    break;
                case 3:
                    Intent intent2 = new Intent(activity, SubscribeActivity.class);
                    intent2.putExtra("key", 3);
                    startActivity(intent2);
                    break;
            }

        });
    }

    /**
     * Rating dialog with three buttons from the dialogpic_exit layout. okay and cancle both
     * dismiss and finish. neg stores rate_done as 1, so later back presses use exitDialog, then
     * opens the app's store page by package name.
     */
    public void showAlertDialogButtonClicked() {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogpic_exit);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // Showing a dialog while the activity is finishing can fail because its window is going
        // away, so the dialog is only shown otherwise.
        if (!this.isFinishing()) {
            dialog.show();
        }
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        AppCompatTextView neg = (AppCompatTextView) dialog.findViewById(R.id.txt_neg);
        title.setText(getString(R.string.rete_title));
        txt.setText(getString(R.string.rete_Description));
        okay.setText(getString(R.string.rete_btn3));
        cancle.setText(getString(R.string.rete_btn2));
        neg.setText(getString(R.string.rete_btn1));
        neg.setVisibility(View.VISIBLE);
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        neg.setOnClickListener(v -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("rate_done", 1);
            editor.commit();
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
            dialog.dismiss();
        });
        okay.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }

    Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        this.menu = menu;
        return true;
    }

    /**
     * Runs before each menu display, so the check mark always follows the stored index. Any value
     * other than 2 checks English.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_english);
        MenuItem item1 = menu.findItem(R.id.action_hindi);
        if (sharedPreferences.getInt("language_index", 1) == 1) {
            item.setChecked(true);
        } else if (sharedPreferences.getInt("language_index", 1) == 2) {
            item1.setChecked(true);
        } else {
            item.setChecked(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each language item stores its index, commits it before setLanguage reads it back, and
     * consumes the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        SharedPreferences.Editor editor = sharedPreferences.edit();
        switch (item.getItemId()) {
            case R.id.action_english:
                editor.putInt("language_index", 1);
                editor.commit();
                setLanguage();
                return true;

            case R.id.action_hindi:
                editor.putInt("language_index", 2);
                editor.commit();
                setLanguage();
                return true;
            default:
                editor.putInt("language_index", 1);
                editor.commit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initializes the IronSource rewarded unit with the fId key, then registers the rewarded
     * listener. It runs once in onCreate.
     */
    private void fillVideoAdgoogle() {
        Utils util = new Utils(activity);

        IronSource.init(this, util.fId(), IronSource.AD_UNIT.REWARDED_VIDEO);

        loadRewardedVideoAd();
    }

    /**
     * Initializes Unity monetization with unityGameID and test mode off. The listener's error
     * callback calls this method again.
     */
    final void fillunityVideo() {
        // Add an event listener for Monetization placement events.
        UnityMonetizationListener listener = new UnityMonetizationListener();
        UnityMonetization.initialize(activity, unityGameID, listener, false);
    }

    /**
     * Replaces the IronSource rewarded listener with a new one each time it is called. Because
     * onResume calls it too, callbacks keep reaching this activity after other screens.
     */
    final void loadRewardedVideoAd() {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            /**
             * Invoked when the RewardedVideo ad view has opened.
             */
            @Override
            public void onRewardedVideoAdOpened() {

            }

            /**
             * Invoked when the RewardedVideo ad view is about to be closed.
             */
            @Override
            public void onRewardedVideoAdClosed() {
                // Closing a video re-registers the listener on the UI thread and stores
                // videocancel. It navigates to whichActivityVideo's screen only when the video
                // came from a gated tile.
                runOnUiThread(() -> loadRewardedVideoAd());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("videocancel", true);
                editor.commit();
                if (isCameFrom == 2) {
                    reDirectVideo(whichActivityVideo);
                }
            }

            /**
             * Invoked when there is a change in the ad availability status.
             */
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                // Whenever a video becomes available, showDialogDailyCheckIn is called.
                if (available) {
                    showDialogDailyCheckIn();
                }
            }

            /**
             * Invoked when the video ad starts playing.
             */
            @Override
            public void onRewardedVideoAdStarted() {

            }

            /**
             * Invoked when the video ad finishes playing.
             */
            @Override
            public void onRewardedVideoAdEnded() {

            }

            /**
             * Invoked when the user completed the video and should be rewarded.
             *
             * @param placement - the Placement the user completed a video from.
             */
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                runOnUiThread(() -> loadRewardedVideoAd());
            }

            /**
             * Invoked when showing a rewarded video has failed.
             */
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {

            }

            /**
             * Invoked when the end user clicked on the RewardedVideo ad
             */
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });

    }

    /**
     * Plays a check-in video from the first network that has one ready, IronSource before Unity.
     * Unity content is played only when its type is SHOW_AD. When neither network is ready, the
     * loading message is shown.
     */
    public void videoAdShow() {
        isCameFrom = 1;
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else if (UnityMonetization.isReady(rewardedPlacementId)) {
            PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
            if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                ((ShowAdPlacementContent) placementContent).show(activity,
                        new IShowAdListener() {
                            @Override
                            public void onAdStarted(String s) {

                            }

                            @Override
                            public void onAdFinished(String s, UnityAds.FinishState finishState) {

                            }
                        });
            }
        } else {
            showDialog(getString(R.string.video_loading));
        }
    }

    /**
     * Offers a video before a gated screen. With a ready network it asks the user through
     * showDialogWithdraw. With none it navigates at once, re-initializes Unity and re-registers
     * the IronSource listener so a video may be ready next time.
     */
    public void videoAdShowWithdraw(int whichActivity) {
        isCameFrom = 2;
        if (IronSource.isRewardedVideoAvailable()) {
            // readyVideoNetwork records which network had a video ready. The dialog's OK button uses
            // it to pick the one to show, then resets it to 0.
            readyVideoNetwork = 1;
            showDialogWithdraw(whichActivity);
        } else if (UnityMonetization.isReady(rewardedPlacementId)) {
            readyVideoNetwork = 2;
            showDialogWithdraw(whichActivity);
        } else {
            reDirectVideo(whichActivity);
            fillunityVideo();
            loadRewardedVideoAd();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Callback of the older interface; it is handled the same way as an availability change in
        // the IronSource listener.
        showDialogDailyCheckIn();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Same handling as the IronSource close callback: re-register, store videocancel, and
        // navigate only for gated tiles.
        runOnUiThread(() -> loadRewardedVideoAd());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("videocancel", true);
        editor.commit();
        if (isCameFrom == 2) {
            reDirectVideo(whichActivityVideo);
        }
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Re-registers the IronSource listener on the UI thread after a reward.
        runOnUiThread(() -> {
            if (isCameFrom == 999) {
            }
            loadRewardedVideoAd();
        });
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // A failed load only re-registers the IronSource listener, on the UI thread.
        runOnUiThread(() -> {
            loadRewardedVideoAd();
        });
    }

    /**
     * Bridges Unity placement events. Ready content triggers showDialogDailyCheckIn on the UI
     * thread, and a services error reruns initialization through fillunityVideo.
     */
    private class UnityMonetizationListener implements IUnityMonetizationListener {
        @Override
        public void onPlacementContentReady(String s, PlacementContent placementContent) {
            runOnUiThread(() -> {
                MainActivity mainActivity = getMainActivity();
                mainActivity.showDialogDailyCheckIn();
            });
        }

        @Override
        public void onPlacementContentStateChange(String s, PlacementContent placementContent, UnityMonetization.PlacementContentState placementContentState, UnityMonetization.PlacementContentState placementContentState1) {

        }

        @Override
        public void onUnityServicesError(UnityServices.UnityServicesError unityServicesError, String s) {
            fillunityVideo();
        }

        /**
         * Gives the listener a typed reference to the enclosing activity.
         */
        private MainActivity getMainActivity() {
            return MainActivity.this;
        }
    }

    /**
     * Posts the user ids to the video endpoint as an application/json body. On status true it
     * first clears dailycheckindone and videocancel. Either way it then shows message or
     * messageHindi according to the language index.
     */
    final void checkVideo() {
        showProgressbar();

        if (connectionDetector.isConnectingToInternet()) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("regId", sharedPreferences.getInt("regId", Common.regId));
                jsonObject.put("uniqueId", sharedPreferences.getString("uniqueId", Common.unique));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = null;
            try {
                body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), (new JSONObject(String
                                .valueOf(jsonObject))).toString());
            } catch (Exception e) {
            }
            // exit is raised just before the request is queued and cleared in onResponse or in a
            // failure that was not a cancel.
            exit = true;
            call = mAPIService.video(body);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    exit = false;
                    // Error handling mirrors getHomeData: 404 shows the common error, other
                    // statuses show the error body's message.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String strResponse = response.body().toString();
                        String json = new Gson().toJson(response.body().getAsJsonObject());
                        try {
                            JSONObject jsn = new JSONObject(json);
                            boolean status = jsn.getBoolean("status");
                            if (status) {
                                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                                editor1.putBoolean("dailycheckindone", false);
                                editor1.putBoolean("videocancel", false);
                                editor1.commit();
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsn.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsn.getString("messageHindi"));
                                } else {
                                    showDialog(jsn.getString("message"));
                                }
                            } else {
                                if (sharedPreferences.getInt("language_index", 1) == 1) {
                                    showDialog(jsn.getString("message"));
                                } else if (sharedPreferences.getInt("language_index", 1) == 2) {
                                    showDialog(jsn.getString("messageHindi"));
                                } else {
                                    showDialog(jsn.getString("message"));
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
                            JSONObject jsonObject1 = new JSONObject(response.errorBody().string());
                            String bresponce = jsonObject1.getString("message");
                            showDialog(bresponce);
                        } catch (JSONException e) {
                            showDialog(getString(R.string.common_error));
                        } catch (Exception e) {
                            showDialog(getString(R.string.common_error));
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (call.isCanceled()) {
                        return;
                    }
                    exit = false;
                    hideprogressbar();
                    showDialog(getString(R.string.common_error));
                }
            });
        } else {
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    public void showDialogDailyCheckIn() {

        if (sharedPreferences.getBoolean("dailycheckindone", false)) {
            if (dialogDaily != null && !dialogDaily.isShowing()) {
                if (!exit) {
                }
            }
        }
    }

    /**
     * Offer to watch a video before a gated screen; back and outside touches cannot dismiss it.
     * CANCEL only closes it without navigating. For IronSource the navigation happens in the
     * listener's close callback. For Unity it happens in onAdFinished, using the whichActivity
     * passed to this method.
     */
    public void showDialogWithdraw(int whichActivity) {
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        AppCompatTextView txt = (AppCompatTextView) dialog.findViewById(R.id.txt);
        AppCompatTextView title = (AppCompatTextView) dialog.findViewById(R.id.title);
        AppCompatTextView cancle = (AppCompatTextView) dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView okay = (AppCompatTextView) dialog.findViewById(R.id.txt_okay);
        okay.setText(withdrawWatchVideoText);
        txt.setText(wmessage);
        cancle.setText(withdrawCancelText);
        cancle.setVisibility(View.VISIBLE);
        cancle.setOnClickListener(v -> dialog.dismiss());
        okay.setOnClickListener(v -> {
            dialog.dismiss();
            if (readyVideoNetwork == 1) {
                readyVideoNetwork = 0;
                IronSource.showRewardedVideo();
            } else if (readyVideoNetwork == 2) {
                readyVideoNetwork = 0;
                PlacementContent placementContent = UnityMonetization.getPlacementContent(rewardedPlacementId);
                if (placementContent.getType().equalsIgnoreCase("SHOW_AD")) {
                    ((ShowAdPlacementContent) placementContent).show(activity,
                            new IShowAdListener() {
                                @Override
                                public void onAdStarted(String s) {

                                }

                                @Override
                                public void onAdFinished(String s, UnityAds.FinishState finishState) {
                                    // The finish callback may not run on the main thread, so
                                    // re-registering and starting the next screen are moved onto
                                    // the UI thread.
                                    runOnUiThread(() -> {
                                        loadRewardedVideoAd();
                                        reDirectVideo(whichActivity);
                                    });
                                }
                            });
                }

            }
        });
        // Shown only after both buttons are wired.
        dialog.show();
    }

    /**
     * Clears videocancel and cancels the pending request, so its callback returns early instead of
     * updating a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("videocancel", false);
        editor.commit();
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    /**
     * Clearing videocancel on stop means a check-in cancel from one visit does not trigger the
     * prompt after the next start.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("videocancel", false);
        editor.commit();
    }

    /**
     * IronSource is told about pause and resume so it can follow the activity lifecycle. On resume
     * the rewarded listener is registered again.
     */
    @Override
    protected void onPause() {
        IronSource.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        IronSource.onResume(this);
        super.onResume();
        loadRewardedVideoAd();
    }

    public void showInterstitial() {

    }

}
