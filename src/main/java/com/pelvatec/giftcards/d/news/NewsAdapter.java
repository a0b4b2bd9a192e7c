/*
 * Binds each NewsList entry to a news_item row, loading the poster through Glide with a
 * placeholder and setting the title, date and body text. It keeps the caller's list reference, so
 * getItemCount follows that list's current size. Row clicks go from each ViewHolder to the
 * optional ItemClickListener, together with the adapter position.
 */
package com.pelvatec.giftcards.d.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.utils.GlideApp;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    Context mContext;
    private ArrayList<NewsList> news;

    public NewsAdapter(Context mContext, ArrayList<NewsList> newslist) {
        this.mContext = mContext;
        this.news = newslist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // news_img shows while the poster image is loading.
        GlideApp.with(mContext).load(news.get(position).getPosterUrl()).placeholder(R.drawable.news_img).into(holder.iv_lsnews);
        holder.tv_lstitle.setText(news.get(position).getTitle());
        holder.tv_lsdatetime.setText(news.get(position).getCreated());
        holder.tv_lsnews.setText(news.get(position).getNews());

    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * It is declared as an inner class so its onClick can read the adapter's clickListener field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_lsnews;
        private TextView tv_lstitle, tv_lsdatetime, tv_lsnews;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_lsnews = itemView.findViewById(R.id.iv_lsnews);
            tv_lstitle = itemView.findViewById(R.id.tv_lstitle);
            tv_lsdatetime = itemView.findViewById(R.id.tv_lsdatetime);
            tv_lsnews = itemView.findViewById(R.id.tv_lsnews);

            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Clicks made before setClickListener is called are dropped; getAdapterPosition can
            // return RecyclerView.NO_POSITION (-1) while the list is being updated.
            if (clickListener != null) clickListener.onClick(v, getAdapterPosition());
        }
    }

    /**
     * This is null until setClickListener runs; the list activity registers itself here after
     * creating each adapter.
     */
    private ItemClickListener clickListener;

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
