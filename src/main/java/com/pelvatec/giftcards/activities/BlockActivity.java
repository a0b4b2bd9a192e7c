/*
 * Shows a block message passed as HTML in the Intent extra "blockMessage" and offers a button that
 * opens ContactusActivity.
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

public class BlockActivity extends AppCompatActivity {

    private ScrollView scrollView;
    private LinearLayout cardViewDiscripton;
    private TextView blockDescription;
    private Button btnContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        initView();
    }

    private void initView() {

        scrollView = findViewById(R.id.scrollView);
        cardViewDiscripton = findViewById(R.id.card_view_discripton);
        blockDescription = findViewById(R.id.block_description);
        btnContact = findViewById(R.id.btn_contact);

        // On API 24 and above, fromHtml needs an explicit mode, so FROM_HTML_MODE_LEGACY is
        // passed; older versions only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            blockDescription.setText(Html.fromHtml(getIntent().getStringExtra("blockMessage"), Html.FROM_HTML_MODE_LEGACY));
        } else {
            blockDescription.setText(Html.fromHtml(getIntent().getStringExtra("blockMessage")));
        }

        // Opens ContactusActivity without finishing this screen, so Back returns to the block
        // message.
        btnContact.setOnClickListener(v -> {
            startActivity(new Intent(BlockActivity.this, ContactusActivity.class));
        });


    }
}
