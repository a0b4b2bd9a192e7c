/*
 * Binds each Sticker's drawable id into a row_festival_thumb cell with Picasso, fitted and
 * centered inside so the whole sticker stays visible. Unlike BackgroundAdapter, it keeps no
 * selection and never changes a cell's background.
 */
package com.pelvatec.giftcards.festival.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.model.Sticker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The stickers that can be put on a greeting, in a horizontal strip. Taps are handled by
 * RecyclerItemClickListener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<Sticker> stickers;

    public StickerAdapter(Activity activity, ArrayList<Sticker> stickers) {
        this.activity = activity;
        this.stickers = stickers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares row_festival_thumb with BackgroundAdapter, so that layout must keep the
        // thumb_image view that both holders look up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_festival_thumb, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // fit() makes Picasso wait until the ImageView has its size and then scale the image to
        // it. centerInside shrinks the image without cropping, where BackgroundAdapter crops it.
        Picasso.with(activity)
                .load(stickers.get(position).getImage())
                .placeholder(R.drawable.loading)
                .error(R.drawable.no_image_available)
                .fit()
                .centerInside()
                .into(holder.thumb);
    }

    @Override
    public int getItemCount() {
        // The count is read from the list each time it is asked for, so it follows the list's
        // current size.
        return stickers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumb;

        public ViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb_image);
        }
    }
}
