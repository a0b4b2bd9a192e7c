/*
 * Shows a notice whose HTML text arrives in the intent extra movedDescription, with a button that
 * opens the URL from the movedURL extra in whatever app can view it.
 */
package com.pelvatec.giftcards.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvatec.giftcards.R;

public class WeMovedActivity extends AppCompatActivity {


    private ScrollView scrollView;
    private LinearLayout cardViewDiscripton;
    private TextView movedDescription;
    private Button btnMoved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_moved);

        initView();
    }

    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        cardViewDiscripton = findViewById(R.id.card_view_discripton);
        movedDescription = findViewById(R.id.moved_description);
        btnMoved = findViewById(R.id.btn_moved);
        // The flagged Html.fromHtml overload exists only from API 24 (N); older devices use the
        // single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            movedDescription.setText(Html.fromHtml(getIntent().getStringExtra("movedDescription"), Html.FROM_HTML_MODE_LEGACY));
        }else{
            movedDescription.setText(Html.fromHtml(getIntent().getStringExtra("movedDescription")));
        }

        btnMoved.setOnClickListener(view -> {
            // The URL is read from the intent when the button is tapped, not when the screen is
            // created.
            String end_url = getIntent().getStringExtra("movedURL");
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(end_url)));
            } catch (ActivityNotFoundException anfe) {
                // Falls back to the system chooser, which tells the user when no app can open the URL.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(end_url)), null));
            }
        });
    }
}
