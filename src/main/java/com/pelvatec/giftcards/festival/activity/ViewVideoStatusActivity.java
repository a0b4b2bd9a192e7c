/*
 * Plays one video, picked by the "VideoList" label and "position" extras, on a resizable surface
 * with a controller overlay and a banner ad. onCreate chooses a layout by screen density, sets up
 * the toolbar and banner, resolves the uri, hands it to a new MediaPlayer and builds the
 * controller, leaving the loading view shown. Once the surface exists, surfaceCreated attaches it
 * and prepares the player asynchronously, and onPrepared starts playback and reveals the controls.
 * The controller drives playback through the listener methods here, which all check for a null
 * player, since resetPlayer releases and nulls it on surface destruction, exit or a setup failure.
 */
package com.pelvatec.giftcards.festival.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidnetworking.AndroidNetworking;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelvatec.giftcards.R;
import com.pelvatec.giftcards.festival.model.VideoData;
import com.pelvatec.giftcards.festival.view.ResizeSurfaceView;
import com.pelvatec.giftcards.festival.view.VideoControllerView;
import com.pelvatec.giftcards.utils.Utils;

import java.io.IOException;

public class ViewVideoStatusActivity extends AppCompatActivity implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, VideoControllerView.MediaPlayerControlListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener {

    ResizeSurfaceView mVideoSurface;
    MediaPlayer mMediaPlayer;
    VideoControllerView controller;
    private View mContentView, mLoadingView;
    private int mVideoWidth, mVideoHeight;
    Uri uri;
    int position;
    AdView mAdView;
    boolean isActivityLeft;
    /**
     * Banner_Ad_Id is kept as a field because toggleFullScreen checks it again to decide whether
     * toolbar and ad come back.
     */
    String Banner_Ad_Id, VideoList;
    SharedPreferences sharedpreferences;
    Toolbar toolbar;
    LinearLayout adContainer;

    /**
     * Same preferences file as VideoStatusActivity, so the banner click time is shared between
     * both screens.
     */
    public static final String mypreference = "myprefadmob";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only DENSITY_HIGH gets activity_viewvideostatus; every other density, listed or not,
        // gets the large layout, so both layouts need every id looked up below.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                setContentView(R.layout.activity_viewvideostatus_large);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                setContentView(R.layout.activity_viewvideostatus_large);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                setContentView(R.layout.activity_viewvideostatus);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                setContentView(R.layout.activity_viewvideostatus_large);
                break;
            case DisplayMetrics.DENSITY_TV:
                setContentView(R.layout.activity_viewvideostatus_large);
                break;
            default:
                setContentView(R.layout.activity_viewvideostatus_large);
        }

        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        isActivityLeft = false;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar( toolbar );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Banner_Ad_Id = new Utils(this).bId();
        adContainer = (LinearLayout) findViewById(R.id.adView);
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(Banner_Ad_Id);
        adContainer.addView(mAdView);

        if (TextUtils.isEmpty(Banner_Ad_Id)) {
            adContainer.setVisibility(View.GONE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            loadAndDisplayBanner();
        }

        Intent r = getIntent();
        // getInt gives 0 when "position" is absent; the value must be a valid index into the array
        // chosen below, or the lookup throws ArrayIndexOutOfBoundsException.
        position = r.getExtras().getInt("position");
        VideoList = r.getStringExtra("VideoList");

        // If the label is not listed, uri stays null and setDataSource fails below. The player is
        // then released, so surfaceCreated finds null and closes the screen.
        if(VideoList.equals("Love Videos")) {
            uri = Uri.parse(VideoData.Lovevideos[position]);
        } else if(VideoList.equals("Sad Videos")){
            uri = Uri.parse(VideoData.Sadvideos[position]);
        } else if(VideoList.equals("Funny Videos")){
            uri = Uri.parse(VideoData.Funnyvideos[position]);
        } else if(VideoList.equals("Birthday Videos")){
            uri = Uri.parse(VideoData.Birthdayvideos[position]);
        } else if(VideoList.equals("Pre Wedding Videos")){
            uri = Uri.parse(VideoData.PreWeddingvideos[position]);
        } else if(VideoList.equals("Gujarati Videos")){
            uri = Uri.parse(VideoData.Gujarativideos[position]);
        } else if(VideoList.equals("Punjabi Videos")){
            uri = Uri.parse(VideoData.Punjabivideos[position]);
        } else if(VideoList.equals("English Videos")){
            uri = Uri.parse(VideoData.Englishvideos[position]);
        } else if(VideoList.equals("Dialogues Videos")){
            uri = Uri.parse(VideoData.Dialoguesvideos[position]);
        } else if(VideoList.equals("Music Videos")){
            uri = Uri.parse(VideoData.Musicvideos[position]);
        } else if(VideoList.equals("God Videos")){
            uri = Uri.parse(VideoData.Godvideos[position]);
        } else if(VideoList.equals("Navratri Videos")){
            uri = Uri.parse(VideoData.Navratrivideos[position]);
        } else if(VideoList.equals("Special Day Videos")){
            uri = Uri.parse(VideoData.SpecialDayvideos[position]);
        } else if(VideoList.equals("Motivational Videos")){
            uri = Uri.parse(VideoData.Motivationalvideos[position]);
        } else if(VideoList.equals("Attitude Videos")){
            uri = Uri.parse(VideoData.Attitudevideos[position]);
        }

        mVideoSurface = (ResizeSurfaceView) findViewById(R.id.videoSurface);
        mContentView = findViewById(R.id.video_container);
        mLoadingView = findViewById(R.id.loading);

        // The callback fires once the view's surface exists, which is after onCreate returns, so
        // the player set up below is in place by then.
        mVideoSurface.getHolder().addCallback(this);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        // Any failure here releases and nulls the player, which surfaceCreated then takes as the
        // signal to close the screen.
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(this, uri);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            resetPlayer();
        } catch (SecurityException e) {
            e.printStackTrace();
            resetPlayer();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            resetPlayer();
        } catch (IOException e) {
            e.printStackTrace();
            resetPlayer();
        }

        // The controller is built even after a failed setup; it reads player state only through
        // the listener methods below, which return defaults for a null player.
        controller = new VideoControllerView.Builder(this, this, uri).withVideoSurfaceView(mVideoSurface)
                .canControlBrightness(true)
                .canControlVolume(true)
                .canSeekVideo(true)
                .pauseIcon(R.drawable.ic_media_pause)
                .playIcon(R.drawable.ic_media_play)
                .shrinkIcon(R.drawable.ic_media_fullscreen_shrink)
                .stretchIcon(R.drawable.ic_media_fullscreen_stretch)
                .build((FrameLayout) findViewById(R.id.videoSurfaceContainer));

        // Stays visible until onPrepared hides it.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
    }

    /**
     * Uses the size read back from the player and skips a zero width or height, as reported while
     * the size is unknown; the surface is then fitted from the container's current size and the
     * video's size.
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mVideoHeight = mp.getVideoHeight();
        mVideoWidth = mp.getVideoWidth();
        if (mVideoHeight > 0 && mVideoWidth > 0) {
            mVideoSurface.adjustSize(mContentView.getWidth(), mContentView.getHeight(),
                    mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Nulling the field is what every other method tests to know the player is gone, and it turns
     * a second call into a no-op.
     */
    private void resetPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * prepareAsync follows setDataSource from onCreate and setDisplay here. A null player means
     * setup failed or surfaceDestroyed already released it, as when the surface is recreated, and
     * the screen closes instead of playing.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        if (mMediaPlayer != null) {
            if (surfaceholder == null) {
                finish();
            }
            mMediaPlayer.setDisplay(surfaceholder);
            mMediaPlayer.prepareAsync();
        } else {
            finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // Releasing here means the player never outlives its display; later controller calls get
        // the null defaults.
        resetPlayer();
    }

    /**
     * Runs once asynchronous preparation finishes, the earliest point where start is valid;
     * toggleControllerView then shows the controls over the surface.
     */
    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        mMediaPlayer.start();
        mLoadingView.setVisibility(View.GONE);
        controller.toggleControllerView();
        mVideoSurface.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    /**
     * Returns 0 after release, so the controller can keep polling without touching a released
     * player.
     */
    @Override
    public int getCurrentPosition() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int i) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(i);
        }
    }

    @Override
    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    /**
     * Fullscreen means only that landscape was requested here; a device rotated to landscape
     * without this request counts as not fullscreen.
     */
    @Override
    public boolean isFullScreen() {
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Entering fullscreen requests landscape and hides toolbar and ad. Leaving it requests
     * portrait and shows both only when a banner id exists, so with an empty id the toolbar stays
     * hidden too, unlike after onCreate.
     */
    @Override
    public void toggleFullScreen() {
        if (isFullScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (TextUtils.isEmpty(Banner_Ad_Id)) {
                toolbar.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            toolbar.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the controller; the player is released before finish, so surfaceDestroyed later
     * finds it already null.
     */
    @Override
    public void exit() {
        resetPlayer();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // forceCancelAll cancels every request pending in the AndroidNetworking library, not only
        // ones started from this screen.
        AndroidNetworking.forceCancelAll();
        isActivityLeft = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AndroidNetworking.forceCancelAll();
        isActivityLeft = true;
    }

    /**
     * Same window rule as the list screen: the argument is true only for a banner click recorded
     * at most 100000 ms ago, and both branches request a banner. For example, stored 2,000,000 and
     * now 2,200,000 gives 200,000, so false.
     */
    private void loadAndDisplayBanner() {
        String last_banner_offlinebeen = sharedpreferences.getString("last_banner_timing", "0");
        Long last_banner_been = Long.valueOf(last_banner_offlinebeen);
        if ((System.currentTimeMillis() - last_banner_been) <= 100000 && last_banner_been != 0) {
            addBannerLoding(true);
        } else {
            addBannerLoding(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActivityLeft = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityLeft = false;
    }

    /**
     * Loads the banner and records any click-through time under "last_banner_timing", the key
     * loadAndDisplayBanner reads on both screens.
     */
    public void addBannerLoding(boolean fromOffline) {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                String currentTimeStamp = Long.toString(System.currentTimeMillis());
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("last_banner_timing", currentTimeStamp);
                editor.commit();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
    }
}
