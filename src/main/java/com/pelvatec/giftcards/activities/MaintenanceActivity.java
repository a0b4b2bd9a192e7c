/*
 * Shows a maintenance screen whose body is HTML text passed in the "maintainceMessage" intent
 * extra, plus a button that opens ContactusActivity. onCreate inflates the layout and then
 * initView binds the views, renders the message and wires the button, so the views exist before
 * they are filled.
 */
package com.pelvatec.giftcards.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvatec.giftcards.R;

public class MaintenanceActivity extends AppCompatActivity {

    private ScrollView scrollView;
    private LinearLayout cardViewDiscripton;
    private TextView maintenanceDescription;
    private Button btnContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        initView();
    }

    private void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        cardViewDiscripton = (LinearLayout) findViewById(R.id.card_view_discripton);
        maintenanceDescription = (TextView) findViewById(R.id.maintenance_description);
        btnContact = (Button) findViewById(R.id.btn_contact);

        // From API 24 the two-argument fromHtml with legacy mode is used; older platforms only
        // have the single-argument form, which is deprecated on newer ones.
        if (Build.VERSION.SDK_INT >= 24) {
            maintenanceDescription.setText(Html.fromHtml(getIntent().getStringExtra("maintainceMessage"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            maintenanceDescription.setText(Html.fromHtml(getIntent().getStringExtra("maintainceMessage")));
        }

        btnContact.setOnClickListener(view -> {
            Intent i = new Intent(MaintenanceActivity.this, ContactusActivity.class);
            startActivity(i);
        });
    }



}
