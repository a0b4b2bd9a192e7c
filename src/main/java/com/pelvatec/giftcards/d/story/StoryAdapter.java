/*
 * Binds a list of StoryList items to story_item rows in a RecyclerView: each row shows a poster
 * loaded by Glide with story_img as placeholder, plus the title, date and story text. The
 * constructor keeps the caller's list by reference, so the item count and content follow changes
 * the caller makes to that list once the RecyclerView redraws. Row taps go through
 * ViewHolder.onClick to the listener set with setClickListener, along with the row's adapter
 * position.
 */
package com.pelvatec.giftcards.d.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.d.news.ItemClickListener;
import com.pelvatec.giftcards.utils.GlideApp;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.ViewHolder>
{
    Context mContext;
    private ArrayList<StoryList> story;
    private ItemClickListener clickListener;

    public  StoryAdapter(Context mContext, ArrayList<StoryList> story) {
        this.mContext=mContext;
        this.story=story;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the RecyclerView's layout params without
        // attaching the view, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Each bind starts a new Glide load into the reused ImageView, which replaces any earlier
        // request on it, so a recycled row does not keep a previous poster.
        GlideApp.with(mContext)
                .load(story.get(position).getPosterUrl())
                .placeholder(R.drawable.story_img)
                .into(holder.iv_lsstory);

        holder.story_lstitle.setText(story.get(position).getTitle());
        holder.story_lsdatetime.setText(story.get(position).getCreated());
        holder.tv_lsstory.setText(story.get(position).getStory());
    }

    @Override
    public int getItemCount() {
        return story.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_lsstory;
        private TextView story_lstitle,story_lsdatetime,tv_lsstory;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_lsstory = (ImageView) itemView.findViewById(R.id.iv_lsstory);
            story_lstitle= (TextView) itemView.findViewById(R.id.story_lstitle);
            story_lsdatetime= (TextView) itemView.findViewById(R.id.story_lsdatetime);
            tv_lsstory= (TextView) itemView.findViewById(R.id.tv_lsstory);

            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Without a listener taps are ignored; the position is read at tap time, so it is the
            // row's current adapter position rather than the one it was bound with.
            if (clickListener != null)
                clickListener.onClick(v, getAdapterPosition());
        }
    }

    /**
     * Rows read this field only when tapped, so a listener set after rows are bound still receives
     * their clicks.
     */
    public void setClickListener(ItemClickListener itemClickListener)
    {

        this.clickListener = itemClickListener;
    }
}
