/*
 * Recomputes the span count only on the first layout after the column width changes, then lets
 * GridLayoutManager lay out as usual.
 */
package com.pelvatec.giftcards.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A GridLayoutManager that fits as many columns of the given width as the RecyclerView has room for.
 */
public class AutoFitGridLayoutManager extends GridLayoutManager {

    private int columnWidth;
    /**
     * Starts true, so the first layout computes the span count.
     */
    private boolean columnWidthChanged = true;

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        setColumnWidth(columnWidth);
    }

    public void setColumnWidth(int newColumnWidth) {
        // Zero, negative or unchanged widths are ignored, which keeps the existing span count and
        // avoids a needless recount.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (columnWidthChanged && columnWidth > 0) {
            int totalSpace;
            if (getOrientation() == VERTICAL) {
                totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // Integer division floors the result, and the minimum is 1: a width of 1000 px with 40
            // px of padding and 300 px columns gives 960 / 300 = 3 columns.
            setSpanCount(Math.max(1, totalSpace / columnWidth));
            // Cleared so that later layouts reuse the span count until setColumnWidth sets a new
            // width.
            columnWidthChanged = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
