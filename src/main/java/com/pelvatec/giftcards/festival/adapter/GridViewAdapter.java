/*
 * Feeds an array of thumbnail URLs to a grid: count, item and id all come from the array index.
 * Each cell is a row_video_thumb layout whose ImageView Picasso fills from the URL at that
 * position.
 */
package com.pelvatec.giftcards.festival.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvatec.giftcards.R;
import com.squareup.picasso.Picasso;

/**
 * Grid cells showing the video thumbnails loaded from their URLs; the grid's click listener
 * opens the video at the tapped position.
 */
public class GridViewAdapter extends BaseAdapter {

    private Activity activity;
    private String[] thumbs;
    private LayoutInflater inflater;

    public GridViewAdapter(Activity activity, String[] thumbs) {
        this.activity = activity;
        this.thumbs = thumbs;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return thumbs.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbs[position];
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, as the array has no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and the image is requested again every time. The
        // placeholder shows until the new URL's image arrives, or the error drawable replaces it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_video_thumb, parent, false);
        }
        ImageView thumb = convertView.findViewById(R.id.video_thumb);
        Picasso.with(activity)
                .load(thumbs[position])
                .placeholder(R.drawable.loading)
                .error(R.drawable.no_image_available)
                .into(thumb);
        return convertView;
    }
}
