package com.pelvatec.giftcards.activities;

import androidx.appcompat.widget.Toolbar;

import com.pelvatec.giftcards.R;

/**
 * The same base as BaseActivity, plus the layout's toolbar as the action bar with a back arrow.
 */
public class BaseUPActivity extends BaseActivity {

    /**
     * Call after setContentView. The layout needs an R.id.toolbar, or getSupportActionBar returns
     * null here.
     */
    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The back arrow goes through onBackPressed, so any rule a subclass puts there applies to the
     * arrow too.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
