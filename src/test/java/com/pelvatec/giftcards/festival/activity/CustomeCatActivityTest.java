package com.pelvatec.giftcards.festival.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.FestivalTestBase;

import org.junit.Test;

public class CustomeCatActivityTest extends FestivalTestBase {

    @Test
    public void photoFramesTileOpensTheGreetingMenuWhosePhotoShareOpensTheGreetingMaker() {
        FestivalActivity festival = festival();
        tap(festival.findViewById(R.id.cv_photoframe));
        CustomeCatActivity menu = follow(festival, CustomeCatActivity.class);
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.cv_linkshare).getVisibility());

        tap(menu.findViewById(R.id.cv_photoshare));
        assertEquals(CustomGreetingActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    }
}
