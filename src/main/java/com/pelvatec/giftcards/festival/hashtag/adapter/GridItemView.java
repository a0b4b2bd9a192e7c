/*
 * Inflates grid_item_hashtag into the cell itself and exposes its tag_text TextView through
 * setText and display. display(true) puts white text on colorPrimary, and display(false) puts
 * darkFont text on a transparent background.
 */
package com.pelvatec.giftcards.festival.hashtag.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelvatec.giftcards.R;

/**
 * A hashtag grid cell whose look shows whether the tag is selected.
 */
public class GridItemView extends FrameLayout {

    private TextView textView;

    public GridItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.grid_item_hashtag, this, true);
        textView = findViewById(R.id.tag_text);
        // A new cell starts unselected until its adapter calls display with the real state.
        display(false);
    }

    public void display(boolean selected) {
        if (selected) {
            textView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(getResources().getColor(R.color.darkFont));
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
