/*
 * Shows the static activity_change_device_screen layout and has no logic, state or network calls
 * of its own.
 */
package com.pelvatec.giftcards.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvatec.giftcards.R;

public class ChangeDeviceScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_device_screen);
    }
}
