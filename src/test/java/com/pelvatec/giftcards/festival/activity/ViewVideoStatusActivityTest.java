/*
 * Goes from the festival hub to the love-video thumbnail grid, opens the third video, and checks
 * that it plays, pauses and seeks. The shadow media player is given the video's duration up front.
 * The surface callbacks are fired by hand, and the seek bar's listener is called directly, so
 * playback runs without a real decoder or window.
 */
package com.pelvatec.giftcards.festival.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.FestivalTestBase;
import com.pelvatec.giftcards.festival.model.VideoData;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

public class ViewVideoStatusActivityTest extends FestivalTestBase {

    @Test
    public void picksAVideoFromTheThumbnailsThenPlaysPausesAndSeeks() {
        // What the device's decoder would find in the stream: a 30 s video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VideoData.Lovevideos[2]), new MediaInfo(30000, 0));
        FestivalActivity festival = festival();
        tap(festival.findViewById(R.id.cv_statusvideo));
        VideoListActivity list = follow(festival, VideoListActivity.class);
        tap(list.findViewById(R.id.card_view1));
        VideoStatusActivity thumbs = follow(list, VideoStatusActivity.class);
        GridView grid = thumbs.findViewById(R.id.gridview);
        // The grid has one cell per entry in LoveThumbs.
        assertEquals(VideoData.LoveThumbs.length, grid.getCount());
        // Waiting until thumbnail 2 has been requested makes sure cell 2 is bound before it is
        // clicked.
        waitFor(() -> media.requested().contains(VideoData.LoveThumbs[2]));

        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // Running the main looper lets the click's posted work start the player activity.
        shadowOf(Looper.getMainLooper()).idle();
        ViewVideoStatusActivity player = follow(thumbs, ViewVideoStatusActivity.class);
        // The system creates the video surface once the window is shown.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) player.findViewById(R.id.videoSurface)).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that changes the holder's list cannot
        // disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Once the surface exists, mMediaPlayer must hold the chosen video in the started state,
        // with the loading view hidden.
        ShadowMediaPlayer playing = shadowOf(player.mMediaPlayer);
        assertEquals(DataSource.toDataSource(VideoData.Lovevideos[2]), playing.getDataSource());
        assertEquals(State.STARTED, playing.getState());
        assertEquals(View.GONE, player.findViewById(R.id.loading).getVisibility());

        // The controls are the container's third child. Their play/pause button has no id, so it
        // is found by its content description.
        View controls = ((ViewGroup) player.findViewById(R.id.videoSurfaceContainer)).getChildAt(2);
        assertEquals(View.VISIBLE, controls.getVisibility());
        ArrayList<View> playPause = new ArrayList<>();
        controls.findViewsWithText(playPause, "Play or pause", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(playPause.get(0));
        assertEquals(State.PAUSED, playing.getState());

        SeekBar seek = findSeekBar(controls);
        // The listener is called directly, as if the user had dragged. Progress 500 must map to
        // half of the 30 000 ms duration registered above, which is 15 000 ms and is shown as
        // 00:15.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15000, player.mMediaPlayer.getCurrentPosition());
        assertTrue(texts(controls).contains("00:15"));
    }

    /**
     * A depth-first search that returns the first SeekBar under the view, or null if there is
     * none.
     */
    private static SeekBar findSeekBar(View view) {
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = findSeekBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
