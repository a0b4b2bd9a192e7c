/*
 * onCreate routes at once when every permission in the list is already granted; otherwise it asks
 * the system. Each result is checked against the live permission state, not grantResults, so
 * granting some but refusing one keeps the user here with the reason text. The allow button
 * repeats the request. route reads three preference flags, starts one screen and finishes this
 * activity.
 */
package com.pelvatec.giftcards.utils;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.activities.GmailLogin;
import com.pelvatec.giftcards.activities.MainActivity;
import com.pelvatec.giftcards.activities.OTPActivity;
import com.pelvatec.giftcards.activities.SignUpActivity;

/**
 * Permission gate opened by the splash: asks for phone state and storage, then continues the
 * splash's routing. While any is refused it stays here and says why.
 */
public class Marshmallow_permission extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * All three must be granted for checkPermission to pass; an entry added here is both requested
     * and checked.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    AppCompatActivity activity;
    SharedPreferences sharedPreferences;
    String pref_name = Common.pref_name;
    private TextView permissionText;
    private Button allowButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marshmallow_permission);
        activity = this;
        sharedPreferences = getSharedPreferences(pref_name, MODE_PRIVATE);
        permissionText = findViewById(R.id.permission_text);
        allowButton = findViewById(R.id.allow_button);
        // Lets the user ask again after a refusal. If the system no longer shows its dialog, the
        // result comes back refused and only the reason text is set.
        allowButton.setOnClickListener((View v) -> requestPermission());

        if (checkPermission()) {
            route();
        } else {
            requestPermission();
        }
    }

    private boolean checkPermission() {
        for (String permission : PERMISSIONS) {
            // Returns false at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (checkPermission()) {
                route();
            } else {
                permissionText.setText(getString(R.string.permission_reason));
            }
        }
    }

    /**
     * The splash's routing: Google sign-in, then sign-up, then OTP verification, then the
     * dashboard.
     */
    private void route() {
        // Flags are tested outermost first: gmailDone false sends the user to GmailLogin whatever
        // Login and IsVerify hold, and gmailDone and Login true with IsVerify false opens
        // OTPActivity.
        if (sharedPreferences.getBoolean("gmailDone", false)) {
            if (sharedPreferences.getBoolean("Login", false)) {
                if (sharedPreferences.getBoolean("IsVerify", false)) {
                    startActivity(new Intent(activity, MainActivity.class));
                } else {
                    startActivity(new Intent(activity, OTPActivity.class));
                }
            } else {
                startActivity(new Intent(activity, SignUpActivity.class));
            }
        } else {
            startActivity(new Intent(activity, GmailLogin.class));
        }
        // Finishing removes this gate, so Back from the next screen does not return here.
        finish();
    }
}
