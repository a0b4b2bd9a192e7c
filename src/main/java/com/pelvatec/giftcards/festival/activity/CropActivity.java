package com.pelvatec.giftcards.festival.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelvatec.giftcards.R;

/**
 * Crops the picked photo in CustomWebGreetingActivity.imagebitmap to its centre square and shows
 * it. "Crop" hands the square back in CustomWebGreetingActivity.bitmap and finishes with
 * RESULT_OK; going back finishes without a result.
 */
public class CropActivity extends AppCompatActivity {

    ImageView crop_image;
    Button btn_crop;
    Bitmap croppedbitmap;
    String MODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        MODE = getIntent().getStringExtra("MODE");
        crop_image = (ImageView) findViewById(R.id.crop_image);
        btn_crop = (Button) findViewById(R.id.btn_crop);

        // Precondition: CustomWebGreetingActivity.imagebitmap must be set before this activity
        // starts; a null bitmap makes the crop throw.
        croppedbitmap = cropCenterSquare(CustomWebGreetingActivity.imagebitmap);
        crop_image.setImageBitmap(croppedbitmap);

        btn_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The crop menu mode returns the square through the caller's static field.
                if (CustomWebGreetingActivity.MODE_CROP_MENU.equals(MODE)) {
                    CustomWebGreetingActivity.bitmap = croppedbitmap;
                    // In any other mode, or on back, the caller gets no result and
                    // CustomWebGreetingActivity.bitmap is left unchanged.
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    /**
     * The side is the shorter edge. For example, 1000x750 gives the 750x750 square starting at
     * x = 125, y = 0.
     */
    private Bitmap cropCenterSquare(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Integer division rounds down. For example, 1001x750 gives x = 125, so the odd extra
        // column is dropped on the right.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        return Bitmap.createBitmap(source, x, y, size, size);
    }
}
