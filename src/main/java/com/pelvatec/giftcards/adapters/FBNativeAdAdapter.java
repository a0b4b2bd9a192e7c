/*
 * Lays a second row stream over a wrapped RecyclerView adapter. Every eleventh position becomes an
 * ad slot, and all other positions are mapped back to the wrapped adapter's index for view type,
 * holder creation and binding. Any change reported by the wrapped adapter triggers a full refresh
 * here, since inserted ad slots shift every later position. Ad slots are plain FrameLayout
 * holders. Each slot creates its own NativeAd and renders it into the container once loaded.
 * Instances are made through Builder.
 */
package com.pelvatec.giftcards.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Wraps another adapter and puts a Facebook Audience Network native ad after every
 * AD_ITEM_INTERVAL of its rows. Data changes on the wrapped adapter are passed on. With a null
 * placement id no ad rows are added and the wrapped rows are shown as they are.
 */
public class FBNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type returned for ad slots. A wrapped row using this same type would be given an ad
     * holder by onCreateViewHolder.
     */
    private static final int TYPE_FB_NATIVE_ADS = 900;
    private static final int AD_ITEM_INTERVAL = 10;

    private final String placementId;
    private final RecyclerView.Adapter adapter;
    private final boolean forceReloadAdOnBind;

    private FBNativeAdAdapter(String placementId, RecyclerView.Adapter adapter, boolean forceReloadAdOnBind) {
        this.placementId = placementId;
        this.adapter = adapter;
        this.forceReloadAdOnBind = forceReloadAdOnBind;
        // Item-level notifications are not forwarded with their positions, because wrapped
        // positions differ from positions here. A full refresh is sent instead.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    private boolean isAdPosition(int position) {
        // Positions 10, 21, 32 and so on are ads, that is, one slot after each run of ten wrapped
        // rows. With no placement id, no position is an ad.
        return placementId != null && (position + 1) % (AD_ITEM_INTERVAL + 1) == 0;
    }

    private int toWrappedPosition(int position) {
        if (placementId == null) {
            return position;
        }
        // Subtracts the number of ad slots at or before this position. For example, position 11
        // maps to 11 - 12/11 = 10, and position 26 maps to 26 - 27/11 = 24.
        return position - (position + 1) / (AD_ITEM_INTERVAL + 1);
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        if (placementId == null) {
            return count;
        }
        // Adds one slot per complete group of ten rows. For example, 25 rows give 25 + 2 = 27
        // positions, with ads at 10 and 21, and the last position, 26, maps to row 24. 9 rows give
        // no ad.
        return count + count / AD_ITEM_INTERVAL;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAdPosition(position)) {
            return TYPE_FB_NATIVE_ADS;
        }
        return adapter.getItemViewType(toWrappedPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FB_NATIVE_ADS) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new AdViewHolder(container);
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad slots are detected by position. The wrapped adapter's type is consulted only for its
        // own rows.
        if (getItemViewType(position) == TYPE_FB_NATIVE_ADS) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // A holder keeps its loaded ad across rebinds unless forceReloadAdOnBind is set. That
            // flag defaults to true through Builder, so each bind starts a new load.
            if (adHolder.nativeAd == null || forceReloadAdOnBind) {
                loadAd(adHolder);
            }
        } else {
            adapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }

    private void loadAd(AdViewHolder holder) {
        NativeAd nativeAd = new NativeAd(holder.container.getContext(), placementId);
        // The new ad is stored on the holder before loading, so a callback from an older ad on a
        // reused holder can be recognised.
        holder.nativeAd = nativeAd;
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores an ad that finished loading after the holder had moved on to a newer
                // one.
                if (holder.nativeAd != ad) {
                    return;
                }
                holder.container.removeAllViews();
                holder.container.addView(NativeAdView.render(holder.container.getContext(), nativeAd));
                holder.container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load collapses the slot, leaving no gap in the list.
                holder.container.setVisibility(View.GONE);
            }
        });
        nativeAd.loadAd();
    }

    static class AdViewHolder extends RecyclerView.ViewHolder {
        final FrameLayout container;
        NativeAd nativeAd;

        AdViewHolder(FrameLayout container) {
            super(container);
            this.container = container;
        }
    }

    public static class Builder {
        private final String placementId;
        private final RecyclerView.Adapter adapter;
        /**
         * By default, every bind of an ad slot reloads its ad.
         */
        private boolean forceReloadAdOnBind = true;

        private Builder(String placementId, RecyclerView.Adapter adapter) {
            this.placementId = placementId;
            this.adapter = adapter;
        }

        public static Builder with(String placementId, RecyclerView.Adapter wrapped) {
            return new Builder(placementId, wrapped);
        }

        /**
         * Passing false makes a bound slot reuse its current ad instead.
         */
        public Builder forceReloadAdOnBind(boolean forced) {
            this.forceReloadAdOnBind = forced;
            return this;
        }

        public FBNativeAdAdapter build() {
            return new FBNativeAdAdapter(placementId, adapter, forceReloadAdOnBind);
        }
    }
}
