package com.pelvatec.giftcards.festival.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Media controls laid over the video: a top bar with the video name and a close button, and a
 * bottom bar with play/pause, the elapsed time, a seek bar, the duration and a fullscreen button.
 * A tap on the video shows or hides the controls; a vertical swipe on the left half changes the
 * screen brightness and on the right half the music volume. Everything is passed on to the
 * MediaPlayerControlListener.
 */
public class VideoControllerView extends FrameLayout {

    private static final int HIDE_TIMEOUT = 3000;
    private static final int SEEK_MAX = 1000;

    private Activity mActivity;
    private MediaPlayerControlListener mPlayer;
    private boolean mCanControlBrightness;
    private boolean mCanControlVolume;
    private boolean mCanSeekVideo;
    private int mPauseIcon;
    private int mPlayIcon;
    private int mShrinkIcon;
    private int mStretchIcon;

    private ImageButton mPauseButton;
    private ImageButton mFullscreenButton;
    private SeekBar mSeekBar;
    private TextView mCurrentTime;
    private TextView mEndTime;

    private boolean mShowing;
    private boolean mDragging;
    private AudioManager mAudioManager;
    private int mStartVolume;
    private float mStartBrightness;
    private GestureDetector mGestureDetector;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            setProgress();
            if (mShowing && !mDragging) {
                postDelayed(this, 1000);
            }
        }
    };

    private VideoControllerView(Builder builder) {
        super(builder.activity);
        mActivity = builder.activity;
        mPlayer = builder.mediaPlayerControlListener;
        mCanControlBrightness = builder.canControlBrightness;
        mCanControlVolume = builder.canControlVolume;
        mCanSeekVideo = builder.canSeekVideo;
        mPauseIcon = builder.pauseIcon;
        mPlayIcon = builder.playIcon;
        mShrinkIcon = builder.shrinkIcon;
        mStretchIcon = builder.stretchIcon;
        mAudioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        mGestureDetector = new GestureDetector(mActivity, new GestureListener());

        buildControls(builder.videoUri);

        if (builder.surfaceView != null) {
            builder.surfaceView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mGestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void buildControls(Uri uri) {
        LinearLayout top = new LinearLayout(mActivity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x99000000);

        ImageButton exitButton = new ImageButton(mActivity);
        exitButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        exitButton.setBackgroundColor(Color.TRANSPARENT);
        exitButton.setContentDescription("Close");
        exitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.exit();
            }
        });
        top.addView(exitButton);

        TextView title = new TextView(mActivity);
        title.setTextColor(Color.WHITE);
        title.setSingleLine(true);
        title.setText(uri == null ? "" : uri.getLastPathSegment());
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(mActivity);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x99000000);

        mPauseButton = new ImageButton(mActivity);
        mPauseButton.setBackgroundColor(Color.TRANSPARENT);
        mPauseButton.setContentDescription("Play or pause");
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
                show();
            }
        });
        bottom.addView(mPauseButton);

        mCurrentTime = new TextView(mActivity);
        mCurrentTime.setTextColor(Color.WHITE);
        bottom.addView(mCurrentTime);

        mSeekBar = new SeekBar(mActivity);
        mSeekBar.setMax(SEEK_MAX);
        mSeekBar.setEnabled(mCanSeekVideo);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    int newPosition = (int) ((long) mPlayer.getDuration() * progress / SEEK_MAX);
                    mPlayer.seekTo(newPosition);
                    mCurrentTime.setText(stringForTime(newPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
                removeCallbacks(mShowProgress);
                removeCallbacks(mFadeOut);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                show();
            }
        });
        bottom.addView(mSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mEndTime = new TextView(mActivity);
        mEndTime.setTextColor(Color.WHITE);
        bottom.addView(mEndTime);

        mFullscreenButton = new ImageButton(mActivity);
        mFullscreenButton.setBackgroundColor(Color.TRANSPARENT);
        mFullscreenButton.setContentDescription("Fullscreen");
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayer.toggleFullScreen();
                updateFullScreen();
                show();
            }
        });
        bottom.addView(mFullscreenButton);

        addView(bottom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        updatePausePlay();
        updateFullScreen();
    }

    private void setAnchorView(FrameLayout anchor) {
        setVisibility(GONE);
        anchor.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void toggleControllerView() {
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    private void show() {
        mShowing = true;
        setVisibility(VISIBLE);
        updatePausePlay();
        updateFullScreen();
        removeCallbacks(mShowProgress);
        post(mShowProgress);
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, HIDE_TIMEOUT);
    }

    private void hide() {
        mShowing = false;
        setVisibility(GONE);
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    private void setProgress() {
        int position = mPlayer.getCurrentPosition();
        int duration = mPlayer.getDuration();
        if (duration > 0) {
            mSeekBar.setProgress((int) ((long) SEEK_MAX * position / duration));
        }
        mSeekBar.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mCurrentTime.setText(stringForTime(position));
        mEndTime.setText(stringForTime(duration));
    }

    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    private void doPauseResume() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            if (mPlayer.isComplete()) {
                mPlayer.seekTo(0);
            }
            mPlayer.start();
        }
        updatePausePlay();
    }

    private void updatePausePlay() {
        mPauseButton.setImageResource(mPlayer.isPlaying() ? mPauseIcon : mPlayIcon);
    }

    private void updateFullScreen() {
        mFullscreenButton.setImageResource(mPlayer.isFullScreen() ? mShrinkIcon : mStretchIcon);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            mStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mStartBrightness = mActivity.getWindow().getAttributes().screenBrightness;
            if (mStartBrightness < 0) {
                mStartBrightness = 0.5f;
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            toggleControllerView();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            View area = (View) getParent();
            float deltaX = e2.getX() - e1.getX();
            float deltaY = e1.getY() - e2.getY();
            if (Math.abs(deltaY) <= Math.abs(deltaX) || area.getHeight() == 0) {
                return false;
            }
            float percent = deltaY / area.getHeight();
            if (e1.getX() < area.getWidth() / 2f) {
                if (mCanControlBrightness) {
                    WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                    lp.screenBrightness = Math.max(0.01f, Math.min(1f, mStartBrightness + percent));
                    mActivity.getWindow().setAttributes(lp);
                }
            } else if (mCanControlVolume) {
                int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volume = Math.max(0, Math.min(max, mStartVolume + (int) (percent * max)));
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
            return true;
        }
    }

    /**
     * Called by the controller for every control it shows.
     */
    public interface MediaPlayerControlListener {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int position);

        boolean isPlaying();

        boolean isComplete();

        int getBufferPercentage();

        boolean isFullScreen();

        void toggleFullScreen();

        void exit();
    }

    public static class Builder {
        private Activity activity;
        private MediaPlayerControlListener mediaPlayerControlListener;
        private Uri videoUri;
        private ResizeSurfaceView surfaceView;
        private boolean canControlBrightness;
        private boolean canControlVolume;
        private boolean canSeekVideo;
        private int pauseIcon;
        private int playIcon;
        private int shrinkIcon;
        private int stretchIcon;

        public Builder(Activity activity, MediaPlayerControlListener mediaPlayerControlListener, Uri videoUri) {
            this.activity = activity;
            this.mediaPlayerControlListener = mediaPlayerControlListener;
            this.videoUri = videoUri;
        }

        public Builder withVideoSurfaceView(ResizeSurfaceView surfaceView) {
            this.surfaceView = surfaceView;
            return this;
        }

        public Builder canControlBrightness(boolean canControlBrightness) {
            this.canControlBrightness = canControlBrightness;
            return this;
        }

        public Builder canControlVolume(boolean canControlVolume) {
            this.canControlVolume = canControlVolume;
            return this;
        }

        public Builder canSeekVideo(boolean canSeekVideo) {
            this.canSeekVideo = canSeekVideo;
            return this;
        }

        public Builder pauseIcon(int pauseIcon) {
            this.pauseIcon = pauseIcon;
            return this;
        }

        public Builder playIcon(int playIcon) {
            this.playIcon = playIcon;
            return this;
        }

        public Builder shrinkIcon(int shrinkIcon) {
            this.shrinkIcon = shrinkIcon;
            return this;
        }

        public Builder stretchIcon(int stretchIcon) {
            this.stretchIcon = stretchIcon;
            return this;
        }

        public VideoControllerView build(FrameLayout anchor) {
            VideoControllerView controller = new VideoControllerView(this);
            controller.setAnchorView(anchor);
            return controller;
        }
    }
}
