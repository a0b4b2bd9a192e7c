/*
 * Binds each Frame's drawable id into a row_festival_thumb cell with Picasso, cropped to fill the
 * cell. The cell background is colorPrimary when its position equals the stored selection and
 * transparent otherwise. The selection is a string compared with the position in decimal, so "3"
 * marks the fourth item and the default "0" marks the first.
 */
package com.pelvatec.giftcards.festival.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.model.Frame;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Thumbnails of the greeting backgrounds in a horizontal strip; the position given to selection
 * is drawn with a highlighted frame. Taps are handled by RecyclerItemClickListener.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<Frame> frames;
    private String selected = "0";

    public BackgroundAdapter(Activity activity, ArrayList<Frame> frames) {
        this.activity = activity;
        this.frames = frames;
    }

    /**
     * Only stores the value, so cells already on screen keep their old color until the adapter
     * rebinds them. A string that is no position, such as "-1", highlights nothing.
     */
    public void selection(String position) {
        selected = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_festival_thumb, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.with(activity)
                .load(frames.get(position).getImage())
                .placeholder(R.drawable.loading)
                .error(R.drawable.no_image_available)
                .fit()
                .centerCrop()
                .into(holder.thumb);
        // Setting a color in both branches keeps a recycled holder from carrying an old highlight.
        if (String.valueOf(position).equals(selected)) {
            holder.itemView.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumb;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb_image);
        }
    }
}
