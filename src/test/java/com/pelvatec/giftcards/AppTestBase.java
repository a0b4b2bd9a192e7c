package com.pelvatec.giftcards;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import androidx.core.content.FileProvider;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.ironsource.mediationsdk.IronSource;
import com.pelvatec.giftcards.activities.MainActivity;
import com.pelvatec.giftcards.activities.SplashActivity;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.Init;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.unity3d.services.monetization.UnityMonetization;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import standin.BackendServer;
import standin.MediaServer;

/**
 * The host's part, shared by the tests and the start: the signing certificate a device supplies,
 * the granted permissions, the initializers the manifest declares, the stand-in backend and media
 * servers on loopback (the media hosts reached through Java's proxy setting).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected BackendServer server;
    protected MediaServer media;

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(Files.readAllBytes(Paths.get("build/debug.cer")))};
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.GET_ACCOUNTS);
        // Each test has external storage of its own, but FileProvider keeps the roots it resolved
        // first for the whole process (a device process lives with one storage).
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The manifest's initializers, created at process start as a device creates them.
        Robolectric.setupContentProvider(WorkManagerInitializer.class);
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        server = new BackendServer(Integer.getInteger("server.port", 18080), new Init(app).k());
        server.start();
        int mediaPort = Integer.getInteger("server.port", 18080) + 1;
        media = new MediaServer(mediaPort);
        media.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(mediaPort));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(mediaPort + 1));
        // The device trusts the media hosts' certificate as it trusts theirs.
        System.setProperty("javax.net.ssl.trustStore", "stubs/standin/media.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
    }

    /** A new test is a new app process: the ad stand-ins' statics start afresh. */
    @After
    public void tearDownHost() {
        server.stop();
        media.stop();
        ReflectionHelpers.<java.util.Set<?>>getStaticField(IronSource.class, "initialized").clear();
        ReflectionHelpers.setStaticField(IronSource.class, "rewardedVideoListener", null);
        ReflectionHelpers.setStaticField(IronSource.class, "interstitialListener", null);
        ReflectionHelpers.setStaticField(IronSource.class, "interstitialReady", false);
        ReflectionHelpers.setStaticField(UnityMonetization.class, "initialized", false);
        forgetWorkManager();
        FirebaseApp.clearInstancesForTest();
    }

    /** WorkManager keeps its instance in statics, which outlive the test's application. */
    protected static void forgetWorkManager() {
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    }

    /**
     * A user who has signed up and verified the number, through the app's own requests, with the
     * preferences the sign-in, sign-up and OTP screens store.
     */
    protected JSONObject signedIn(String mobileNumber) throws Exception {
        ApiInterface api = ApiUtils.getAPIService(app);
        JSONObject request = new JSONObject().put("mobileNumber", mobileNumber).put("email", "user@example.com")
                .put("name", "Test User").put("referralCode", "").put("city", "N/A").put("country", "N/A")
                .put("deviceInfo", new JSONObject().put("deviceKey", mobileNumber).put("androidKey", mobileNumber));
        JSONObject user = new JSONObject(Crypto.Decrypt(api.signUp(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"),
                Crypto.Encrypt(request.toString(), app))).execute().body(), app));
        JSONObject otp = new JSONObject().put("regId", user.getInt("regId")).put("uniqueId", user.getString("uniqueId"))
                .put("phoneNumber", mobileNumber);
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        String session = api.send(RequestBody.create(json, otp.toString())).execute().body().get("sessionId").getAsString();
        api.verify(RequestBody.create(json, otp.put("OTP", server.otpFor(mobileNumber)).put("sessionId", session).toString())).execute();
        prefs().edit().putBoolean("gmailDone", true).putBoolean("Login", true).putBoolean("IsVerify", true)
                .putInt("regId", user.getInt("regId")).putString("uniqueId", user.getString("uniqueId"))
                .putString("mobileNumber", mobileNumber).putString("name", user.getString("name"))
                .putString("email", user.getString("email")).putString("referralCode", user.getString("referralCode"))
                .putString("country", user.getString("country")).commit();
        return user;
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences(Common.pref_name, Context.MODE_PRIVATE);
    }

    /** A signed-in user opens the app from the launcher: Splash opens the dashboard, which loads its home data. */
    protected MainActivity launchToDashboard() {
        MainActivity main = follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
        waitFor(() -> prefs().contains("isRecharge"));
        return main;
    }

    /** What Google's sign-in service hands back for the device's account. */
    protected static Intent googleSignInResult(String name, String email) throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", email).put("email", email)
                .put("displayName", name).put("expirationTime", Long.MAX_VALUE / 2000).put("obfuscatedIdentifier", email)
                .put("grantedScopes", new org.json.JSONArray()).toString());
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    /** Runs the main looper until the condition holds (a condition that throws is not yet true). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException failure = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                failure = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting", failure);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        try {
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        } catch (AssertionError none) {
            // reported below
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The texts of the visible TextViews (buttons and fields included) under a view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
