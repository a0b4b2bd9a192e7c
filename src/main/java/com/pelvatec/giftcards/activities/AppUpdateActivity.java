/*
 * Shows an update message and opens this app's store listing when the button is tapped. The
 * message comes from the versionMessage extra, with a string resource used when that extra is
 * missing.
 */
package com.pelvatec.giftcards.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvatec.giftcards.R;

/**
 * Forced-update gate opened by the splash when the server's version is newer: shows the server's
 * versionMessage and opens this app's store page.
 */
public class AppUpdateActivity extends AppCompatActivity {
    AppCompatActivity activity;
    private TextView updateMessage;
    private Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        activity = this;
        updateMessage = findViewById(R.id.update_message);
        updateButton = findViewById(R.id.update_button);

        String versionMessage = getIntent().getStringExtra("versionMessage");
        // A missing extra uses the default text. An empty string is not null, so it is shown as is
        // and leaves the message blank.
        if (versionMessage != null) {
            updateMessage.setText(versionMessage);
        } else {
            updateMessage.setText(getString(R.string.update_default_message));
        }

        updateButton.setOnClickListener((View v) -> {
            String packagename = getPackageName();
            // The market: scheme opens a store app. If no activity handles it, the catch opens the
            // store's web page for the same package id instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename)));
            }
        });
    }
}
