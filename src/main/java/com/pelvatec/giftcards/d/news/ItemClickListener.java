/*
 * Callback through which NewsAdapter reports a tapped row's view and adapter position.
 */
package com.pelvatec.giftcards.d.news;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
