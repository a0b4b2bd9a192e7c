/*
 * Runs the sign-up screen: the user enters a mobile number, and the app sends it to the sign-up
 * API together with the prefilled name and email, a referral code and a block of device details.
 * While the screen loads, a Play services client connects and runs a SafetyNet attestation. The
 * attestation's signature is checked online and its payload decoded, and the two resulting flags
 * are kept in fields. Those flags are read only when the device block is built at sign-up, so a
 * sign-up sent before attestation finishes reports both as false. The request and response bodies
 * pass through Crypto. A successful reply is stored in shared preferences and sends the user on to
 * the OTP or main screen.
 */
package com.pelvatec.giftcards.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.aes.Crypto;
import com.pelvatec.giftcards.database.SQLitehalper;
import com.pelvatec.giftcards.retrofit.ApiInterface;
import com.pelvatec.giftcards.retrofit.ApiUtils;
import com.pelvatec.giftcards.safetynet.JWS;
import com.pelvatec.giftcards.safetynet.JWSRequest;
import com.pelvatec.giftcards.utils.Common;
import com.pelvatec.giftcards.utils.ConnectionDetector;
import com.pelvatec.giftcards.utils.GlideApp;
import com.scottyab.rootbeer.RootBeer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements GoogleApiClient.ConnectionCallbacks so that the client built in initClient calls back
 * into onConnected or onConnectionSuspended once connect() settles.
 */
public class SignUpActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks {
    /**
     * Set to this in onCreate and used as the Context for dialogs, Glide, Crypto and the helpers.
     */
    AppCompatActivity activity;
    SQLitehalper sqlitehelper;
    private LinearLayout mainLl;
    private EditText userMobile, userName, user_referral, useEmail;
    private ProgressBar pbar;
    private Button signupButton;
    private CircleImageView profileImage;
    private ApiInterface mAPIService;
    ConnectionDetector cd;
    /**
     * Holds the most recent sign-up call; it is reassigned on each signup() and read nowhere else
     * in this class.
     */
    Call<String> call;
    SharedPreferences sharedPreferences;
    /**
     * The preferences file name is shared with other screens through Common, so values written
     * here, such as regId and the Login flag, are visible app-wide.
     */
    String pref_name = Common.pref_name;
    /**
     * Filled from the input fields on each sign-up button click, then passed down to showDialogOTP
     * and signup as arguments.
     */
    String mobile_number, name, referral_code, email;
    private GoogleApiClient mGoogleApiClient;
    public static final String GOOGLE_API_VERIFY_URL = "https://www.googleapis.com/androidcheck/v1/attestations/";

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True between onConnected and onConnectionSuspended; the internet-retry dialog reads it to
     * decide whether a fresh attestation can be started.
     */
    private boolean isConnected = false;
    /**
     * Attestation results. Both start false and change only through displayResults. deviceObject
     * copies their values at the moment a sign-up request is built.
     */
    private boolean main_integrity = false,main_cts = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // The helpers and preferences must exist before initView, because getData reads
        // sharedPreferences and its click handler uses cd.
        activity = this;
        sqlitehelper = new SQLitehalper(activity);
        mAPIService = ApiUtils.getAPIService(activity);
        cd = new ConnectionDetector(activity);
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        initView();

    }

    /**
     * Binds the views and then calls getData, so every view field is non-null before any listener
     * or progress method can touch it.
     */
    private void initView() {

        profileImage = findViewById(R.id.profile_image);
        mainLl = findViewById(R.id.main_ll);
        userMobile = findViewById(R.id.user_mobile);
        userName = findViewById(R.id.user_name);
        useEmail = findViewById(R.id.use_email);
        user_referral = findViewById(R.id.user_referral);
        signupButton = findViewById(R.id.signup_button);
        pbar = findViewById(R.id.pbar);
        getData();
    }

    /**
     * Prefills the form from preferences, wires the sign-up button, and then starts the SafetyNet
     * client. Attestation therefore begins as soon as the screen opens, not when the user taps
     * sign up.
     */
    private void getData() {
        // When no image_url is stored, the one-letter fallback is handed to Glide, and the
        // placeholder drawable is shown meanwhile.
        GlideApp.with(activity).load(sharedPreferences.getString("image_url", "f")).placeholder(R.drawable.user_img).into(profileImage);
        userName.setText(sharedPreferences.getString("name", "Enter your name"));
        useEmail.setText(sharedPreferences.getString("email", "Enter your email"));
        // Name and email come from stored values and stay locked. hideprogressbar re-enables only
        // the mobile and referral fields, so these two never become editable on this screen.
        userName.setEnabled(false);
        useEmail.setEnabled(false);
        // The referral field is prefilled from the rearral_done key, or left empty when that key
        // is absent.
        user_referral.setText(sharedPreferences.getString("rearral_done", ""));
        signupButton.setOnClickListener(v -> {
            mobile_number = userMobile.getText().toString().trim();
            name = userName.getText().toString().trim();
            referral_code = user_referral.getText().toString().trim();
            email = useEmail.getText().toString().trim();
            boolean isConnTrue = cd.isConnectingToInternet();
            // TextUtils.isDigitsOnly returns true for an empty string, so the explicit empty check
            // below must come first to catch a blank number.
            boolean value = TextUtils.isDigitsOnly(mobile_number);

            // Checks run in order: empty, then non-digit, then connectivity. Only a non-empty
            // all-digit number with a live connection reaches the confirmation dialog.
            if (mobile_number.equals("")) {
                showDialog(getResources().getString(R.string.empty_mobileNumber));
            } else if (!value) {
                showDialog(getResources().getString(R.string.error_digit));
            } else if (isConnTrue) {
                // The user confirms the number in a dialog first; the network call happens only
                // after pressing that dialog's send button.
                showDialogOTP(getString(R.string.chnage_n), mobile_number, name, referral_code, email, name, referral_code, email);
            } else {
                showDialog(getResources().getString(R.string.internet_error));

            }
        });
        initClient();
    }

    //OTp Dialog
    public void showDialogOTP(String msg, String mobile_number, String name, String referral_code, String email, String msg2, String msg3, String msg4) {
        // Builds a full-width, centred, untitled dialog with a transparent background and shows it
        // before looking up its views; the layout must already be set, or findViewById would
        // return null.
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
        AppCompatTextView txt = dialog.findViewById(R.id.txt);
        AppCompatTextView title = dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.send_otp));
        txt.setText(msg);
        txt_cancle.setText("CANCEL");
        txt_cancle.setVisibility(View.VISIBLE);
        txt_cancle.setOnClickListener(view -> dialog.dismiss());
        // The dialog closes before signup runs, so the progress state that signup shows is not
        // hidden behind it.
        txt_okay.setOnClickListener(view -> {
            dialog.dismiss();
            signup(mobile_number, name, referral_code, email);

        });
    }

    /**
     * Locks the form and checks connectivity again, because the state can change while the
     * confirmation dialog is open. It then sends an encrypted JSON body and handles the result in
     * the Retrofit callback on the main thread. Every path through the callback calls
     * hideprogressbar.
     */
    private void signup(String mobile_number, String name, String referral_code, String email) {
        showProgressbar();
        if (cd.isConnectingToInternet()) {
            JSONObject reqObject = new JSONObject();
            try {
                // Field names here form the request contract with the sign-up API; city and
                // country are always sent as the literal "N/A".
                reqObject.put("mobileNumber", mobile_number);
                reqObject.put("email", email);
                reqObject.put("name", name);
                reqObject.put("referralCode", referral_code);
                reqObject.put("city", "N/A");
                reqObject.put("country", "N/A");
                // deviceObject is evaluated now, so the attestation flags it includes are whatever
                // displayResults last stored, false if attestation has not finished.
                reqObject.put("deviceInfo", deviceObject());
                // The entered number and email are saved under temp_ keys before the request goes
                // out, so they are kept even if the call fails.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("temp_mobileNumber", mobile_number);
                editor.putString("temp_email", email);
                editor.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody contentBody = null;
            try {
                // The whole JSON text is encrypted by Crypto and sent as a plain-text body, not as
                // JSON.
                contentBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), Crypto.Encrypt(reqObject.toString(), activity));
            } catch (Exception e) {
            }
            call = mAPIService.signUp(contentBody);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Status codes are compared against integer resources, not literals, so
                    // changing those resource values changes which branch handles a response.
                    if (response.code() == getResources().getInteger(R.integer.SUCCESS)) {
                        String jsonString = response.body();
                        try {
                            // The response body is ciphertext. It is decrypted with the same
                            // Crypto helper before being parsed as JSON.
                            JSONObject jsonObject = new JSONObject(Crypto.Decrypt((String) jsonString, activity));
                            boolean status = jsonObject.getBoolean("status");
                            // On status true, every listed key is required. A missing one makes
                            // getString or getInt throw, and the catch below then skips both the
                            // save and the navigation, though hideprogressbar still runs.
                            if (status) {
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("regId", jsonObject.getInt("regId"));
                                editor.putString("uniqueId", jsonObject.getString("uniqueId"));
                                editor.putString("mobileNumber", jsonObject.getString("mobileNumber"));
                                editor.putString("name", jsonObject.getString("name"));
                                editor.putString("email", jsonObject.getString("email"));
                                editor.putString("referralCode", jsonObject.getString("referralCode"));
                                editor.putString("parentName", jsonObject.getString("parentName"));
                                editor.putString("parentNumber", jsonObject.getString("parentNumber"));
                                editor.putString("country", jsonObject.getString("country"));
                                editor.putBoolean("IsVerify", jsonObject.getBoolean("isVerify"));
                                editor.putBoolean("Login", true);
                                editor.commit();
                                // IsVerify is read back from preferences after the commit. A
                                // verified account goes straight to MainActivity and any other
                                // goes to OTPActivity. finish() removes this screen from the back
                                // stack in both cases.
                                if (sharedPreferences.getBoolean("IsVerify", false)) {
                                    Intent i = new Intent(activity, MainActivity.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    final Intent i = new Intent(activity, OTPActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            } else {
                                // language_index defaults to 1. Only the value 2 selects
                                // messageHindi, and 1 or any other value shows the default
                                // message.
                                if ((sharedPreferences.getInt("language_index", 1)) == 1) {
                                    showDialogf(jsonObject.getString("message"));
                                } else if ((sharedPreferences.getInt("language_index", 1)) == 2) {
                                    showDialogf(jsonObject.getString("messageHindi"));
                                } else {
                                    showDialogf(jsonObject.getString("message"));
                                }
                            }
                        } catch (JSONException e) {
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideprogressbar();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_400)) {
                        hideprogressbar();
                        showDialogf(getString(R.string.common_error) + " 400");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("temp_details", "E400");
                        editor.commit();
                    } else if (response.code() == getResources().getInteger(R.integer.SERVER_404)) {
                        hideprogressbar();
                        showDialogf(getString(R.string.common_error) + " 404");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("temp_details", "E404");
                        editor.commit();
                    } else {
                        hideprogressbar();
                        try {
                            // For other status codes, the error body is read as plain JSON, not
                            // decrypted. Unparseable JSON gives EE1, and any other exception, such
                            // as a failed body read, gives EE2.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            showDialogf(jObjError.getString("message") + " EE");
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("temp_details", "EE");
                            editor.commit();
                        } catch (JSONException e) {
                            showDialogf(getString(R.string.common_error) + " EE1");
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("temp_details", "EE1");
                            editor.commit();
                        } catch (Exception e) {
                            showDialogf(getString(R.string.common_error) + " EE2");
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("temp_details", "EE2");
                            editor.commit();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideprogressbar();
                    showDialogf(getString(R.string.common_error) + " RE");
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("temp_details", "RE");
                    editor.commit();
                }
            });
        } else {
            hideprogressbar();
            showDialog(getString(R.string.internet_error));
        }
    }

    /**
     * Gathers device identifiers, Build fields, non-system package names, the attestation flags
     * and a root check into one JSON object for the sign-up request. The three identifiers are
     * also saved under temp_ keys as a side effect.
     */
    private JSONObject deviceObject() {
        String androidId_Key = androidId();
        String deviceId_Key = deviceId();
        String simSerialKey_key = simSerialNO();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("temp_deviceKey", deviceId_Key);
        editor.putString("temp_simSerialKey", simSerialKey_key);
        editor.putString("temp_androidKey", androidId_Key);
        editor.commit();
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String product = Build.PRODUCT;
        String model = Build.MODEL;
        String device = Build.DEVICE;
        String android_os = Build.VERSION.RELEASE;
        String api_level = String.valueOf(Build.VERSION.SDK_INT);
        String version_Release = Build.VERSION.RELEASE;
        // Builds a comma list from a "null" seed. Example with packages a (user), b (system), c
        // (user): "null" becomes "null,a", then "null,a,c", and the replace step gives "a,c". With
        // no user packages, the text stays "null".
        String appApplist = "";
        List<PackageInfo> apps = getPackageManager().getInstalledPackages(0);
        if (apps.size() > 0) {
            appApplist = "null";
            for (int i = 0; i < apps.size(); i++) {
                PackageInfo p = apps.get(i);
                // FLAG_SYSTEM is bit 0, so comparing the masked value with 1 tests whether that
                // bit is set.
                boolean isSystemPackage = ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1);
                if (!isSystemPackage) {
                    String appName = p.packageName;
                    appApplist = appApplist + "," + appName;
                }
            }
            appApplist = appApplist.replace("null,", "");
        } else {
            // With an empty package list the value becomes null. org.json's put with a null value
            // removes the key, so appList is then left out of the object.
            appApplist = null;
        }
        JSONObject dateceObject = new JSONObject();
        try {
            // This local shadows the field, but it opens the same preferences file, so fcm_token
            // is read from the shared store.
            SharedPreferences sharedPreferences = getSharedPreferences(Common.pref_name, MODE_PRIVATE);
            final RootBeer rootBeer = new RootBeer(activity);
            dateceObject.put("deviceKey", deviceId_Key);
            dateceObject.put("simSerialKey", simSerialKey_key);
            dateceObject.put("androidKey", androidId_Key);
            dateceObject.put("appList", appApplist);
            // The version name sent to the server is a hard-coded string, not read from the
            // package info.
            dateceObject.put("versionName", "1.20");
            dateceObject.put("fcmToken", sharedPreferences.getString("fcm_token", ""));
            dateceObject.put("manufacturer", manufacturer);
            dateceObject.put("brand", brand);
            dateceObject.put("product", product);
            dateceObject.put("model", model);
            dateceObject.put("device", device);
            dateceObject.put("androidOs", android_os);
            dateceObject.put("apiLevel", api_level);
            dateceObject.put("versionRelease", version_Release);
            // These are the field values at call time, so an attestation that finishes after this
            // point does not affect a request already built.
            dateceObject.put("safetynetIntegrity", main_integrity);
            dateceObject.put("safetynetCts", main_cts);
            // Uses RootBeer's root check that skips the BusyBox test. If any put throws, the
            // object is returned with only the keys added so far.
            dateceObject.put("isRoot", rootBeer.isRootedWithoutBusyBoxCheck());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return dateceObject;
    }

    //Initialize the SafetyNet Client
    private void initClient() {
        // Registers this activity for connection callbacks. connect() is asynchronous, and
        // onConnected starts the attestation once the client is ready.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(SafetyNet.API)
                .addConnectionCallbacks(this)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        isConnected = true;
        if (cd.isConnectingToInternet()) {
            showProgressbar();
            startVerification();
        } else {
            dialogInternetS(getResources().getString(R.string.internet_error));
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection marks the client as unavailable and resets both attestation flags
        // to false.
        isConnected = false;
        displayResults(false, false);
    }

    //Start an attestation
    private void startVerification() {
        // Requests an attestation for a fresh nonce. A success passes the signed JWS to
        // verifyOnline. A failure of any kind clears both flags and unlocks the form.
        byte[] nonce = getRequestNonce();
        // The API key comes from a string resource and is also passed to the online verification
        // call.
        SafetyNet.getClient(this).attest(nonce, getString(R.string.api_key))
                .addOnSuccessListener(this, new OnSuccessListener<SafetyNetApi.AttestationResponse>() {
                    @Override
                    public void onSuccess(SafetyNetApi.AttestationResponse response) {
                        verifyOnline(response.getJwsResult());
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if (e instanceof ApiException) {
                            displayResults(false, false);
                            hideprogressbar();
                        } else {
                            displayResults(false, false);
                            hideprogressbar();
                        }
                    }
                });
    }


    //perform online verification
    private void verifyOnline(String jws) {
        // Builds a separate Retrofit instance with a Gson converter for the attestation-check
        // endpoint, because the app's own service returns encrypted strings instead.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(GOOGLE_API_VERIFY_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        com.pelvatec.giftcards.retrofit.ApiInterface apiInterface = retrofit.create(com.pelvatec.giftcards.retrofit.ApiInterface.class);

        JWSRequest request = new JWSRequest();
        request.setSignedAttestation(jws);

        apiInterface.getResult(request, getString(R.string.api_key)).enqueue(new Callback<com.pelvatec.giftcards.safetynet.Response>() {
            @Override
            public void onResponse(Call<com.pelvatec.giftcards.safetynet.Response> call, Response<com.pelvatec.giftcards.safetynet.Response> response) {
                // The payload is decoded only when the endpoint returns a body that reports a
                // valid signature. A null body or an invalid signature clears both flags.
                if (response.body() != null && response.body().isValidSignature()) {
                    decodeJWS(jws);
                } else {
                    displayResults(false, false);
                    hideprogressbar();
                }
            }

            @Override
            public void onFailure(Call<com.pelvatec.giftcards.safetynet.Response> call, Throwable t) {
                hideprogressbar();
                displayResults(false, false);
            }
        });
    }


    //decode the payload and store the results
    private void decodeJWS(String signedAttestation) {
        // A JWS has three dot-separated Base64 parts. Index 1 is the middle part, which carries
        // the attestation result JSON despite the variable name.
        String[] jwsSections = signedAttestation.split("[.]");
        String decodedHeader = new String(Base64.decode(jwsSections[1], Base64.DEFAULT), Charset.forName("UTF-8"));

        //parse data
        Gson gson = new Gson();
        // Gson maps the decoded JSON onto JWS, whose basic integrity and CTS profile match values
        // become the stored flags.
        JWS jws = gson.fromJson(decodedHeader, JWS.class);

        displayResults(jws.isBasicIntegrity(), jws.isCtsProfileMatch());
        hideprogressbar();
    }


    //get a nonce
    private byte[] getRequestNonce() {
        // The nonce is 24 random bytes followed by the ASCII digits of the current time in
        // milliseconds. A 13-digit timestamp, for example, gives 24 + 13 = 37 bytes.
        String nonceData = String.valueOf(System.currentTimeMillis());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[24];
        new SecureRandom().nextBytes(buffer);
        try {
            bytes.write(buffer);
            bytes.write(nonceData.getBytes());
        } catch (IOException e) {
            // The method returns null only if this write path throws.
            return null;
        }
        return bytes.toByteArray();
    }

    //store the attestation results
    private void displayResults(boolean basicIntegrity, boolean ctsMatch) {

        // Only stores the flags and shows nothing. The name notwithstanding, deviceObject later
        // reads these fields for the request.
        this.main_integrity = basicIntegrity;
        this.main_cts = ctsMatch;

    }

 //Show message for internet connection
    private void dialogInternetS(String msz) {
        // Thin wrapper, so the retry dialog can re-open itself through the same entry point.
        DilogSInternetConnection(msz);
    }

    public void DilogSInternetConnection(String msz) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msz);
        // OK retries the attestation while the client is connected and the network is back, and
        // re-prompts if it is still offline. With the client disconnected, it clears both flags
        // instead of retrying.
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            if (isConnected) {
                if (cd.isConnectingToInternet()) {
                    showProgressbar();
                    startVerification();
                } else {
                    dialogInternetS(getResources().getString(R.string.internet_error));
                }
            } else {
                displayResults(false, false);
            }
        });
        builder.show();
    }


    //Device identifier functions: android id, IMEI and SIM serial
    private String androidId() {
        // Reads the ANDROID_ID secure setting; a null or empty value is returned as an empty
        // string.
        String android_id = Settings.Secure.getString(SignUpActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (android_id == null || android_id.length() == 0) {
            android_id = "";
        }
        return android_id;
    }

    private String deviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // requestPermissions only starts the system prompt asynchronously. The identifier read
        // below runs right away whether or not the permission has been granted.
        if (ActivityCompat.checkSelfPermission(SignUpActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(SignUpActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
        String imeiNumber = telephonyManager.getDeviceId();
        // A null or empty device id is normalised to an empty string, so the JSON always receives
        // a non-null value.
        if (imeiNumber == null || imeiNumber.length() == 0) {
            imeiNumber = "";
        }
        return imeiNumber;

    }

    private String simSerialNO() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Same permission request as deviceId. If both run before the user answers, each asks for
        // READ_PHONE_STATE with request code 1.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
        String imsiSIM1 = telephonyManager.getSimSerialNumber();
        // A missing SIM serial, for example with no SIM card, is sent as an empty string.
        if (imsiSIM1 == null || imsiSIM1.length() == 0) {
            imsiSIM1 = "";
        }
        return imsiSIM1;
    }

    /*progressbar function*/
    public void showProgressbar() {
        // Hides the button and disables all four fields, so no second sign-up can start while a
        // call or attestation is in progress.
        signupButton.setVisibility(View.GONE);
        pbar.setVisibility(View.VISIBLE);
        userMobile.setEnabled(false);
        userName.setEnabled(false);
        user_referral.setEnabled(false);
        useEmail.setEnabled(false);
    }

    public void hideprogressbar() {
        // Restores the button and re-enables only the mobile and referral fields; name and email
        // stay locked as set in getData.
        pbar.setVisibility(View.GONE);
        signupButton.setVisibility(View.VISIBLE);
        userMobile.setEnabled(true);
        user_referral.setEnabled(true);
    }

    //Show message for validation
    public void showDialog(String msg) {
        // A validation dialog that cannot be dismissed by the back key or an outside tap, so the
        // user must press OK. Its cancel view stays in the layout's default state.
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = dialog.findViewById(R.id.txt);
        AppCompatTextView title = dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(msg);
        txt_okay.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    public void showDialogf(String msg) {
        // Same non-cancelable dialog as showDialog, used for server and network errors. It also
        // shows a second button that closes the dialog and opens ContactusSignup without finishing
        // this screen.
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
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        AppCompatTextView txt = dialog.findViewById(R.id.txt);
        AppCompatTextView title = dialog.findViewById(R.id.title);
        AppCompatTextView txt_cancle = dialog.findViewById(R.id.txt_cancle);
        AppCompatTextView txt_okay = dialog.findViewById(R.id.txt_okay);
        txt_okay.setText(getString(R.string.ok));
        txt.setText(msg);
        txt_okay.setOnClickListener(view -> {
            dialog.dismiss();
        });
        txt_cancle.setText("CONTACT US");
        txt_cancle.setVisibility(View.VISIBLE);
        txt_cancle.setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(activity, ContactusSignup.class);
            startActivity(intent);

        });
    }

}
