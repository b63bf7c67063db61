/*
 * Builds the standard controls in code on top of the base player and keeps their visibility in
 * step with currentState, controlsShown and buffering in updateUI. setState drives two tasks
 * posted on this view. progressTask refreshes the seek bar and times every 300 ms while playing or
 * paused. hideControlsTask hides the controls 3 s after playback starts, or after the last tap or
 * seek. The seek bar works in percent of getDuration and stops refreshing while dragged; Icon
 * draws the back and fullscreen glyphs as stroked paths.
 */
package cn.gov.mivatra.widget.jcplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 标准播放器界面：封面图、中间的开始/暂停按钮、加载圈，顶部返回键和标题（全屏时），
 * 底部当前时间、进度条、总时长和全屏按钮。点画面显示/隐藏控制条，播放中 3 秒后自动隐藏。
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView thumbImageView;
    public ImageView backButton;
    public TextView titleTextView;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView, totalTimeTextView;
    public ProgressBar loadingProgressBar;
    protected LinearLayout topContainer, bottomContainer;

    /**
     * Toggled by taps on the video; hideControlsTask clears it only while playing.
     */
    private boolean controlsShown = true;
    /**
     * Set through onBuffering and cleared whenever the state leaves preparing or playing.
     */
    private boolean buffering;
    /**
     * True while the user drags the seek bar, so progressTask leaves the bar's position alone.
     */
    private boolean seeking;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while playing or paused; any other state ends the chain.
            if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
                int position = getCurrentPositionWhenPlaying();
                int duration = getDuration();
                if (!seeking && duration > 0) {
                    // Uses long math to avoid overflow; for example, 45000 of 180000 ms gives 25.
                    progressBar.setProgress((int) (position * 100L / duration));
                }
                currentTimeTextView.setText(formatTime(position));
                totalTimeTextView.setText(formatTime(duration));
                postDelayed(this, 300);
            }
        }
    };

    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            // Paused or stopped players keep their controls visible.
            if (currentState == STATE_PLAYING) {
                controlsShown = false;
                updateUI();
            }
        }
    };

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 1 puts the cover above the video container; clicking it starts playback just like
        // the play button.
        addView(thumbImageView, 1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStart();
            }
        });

        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER));

        topContainer = new LinearLayout(context);
        topContainer.setOrientation(LinearLayout.HORIZONTAL);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        topContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x99000000, 0x00000000}));
        backButton = new ImageView(context);
        backButton.setImageDrawable(new Icon(Icon.BACK));
        backButton.setPadding(dp(10), dp(10), dp(10), dp(10));
        topContainer.addView(backButton, new LinearLayout.LayoutParams(dp(44), dp(44)));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(0xFFFFFFFF);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setSingleLine(true);
        topContainer.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // 48dp tall; BarrageJCPlayer places its comment rows below this height.
        addView(topContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setOrientation(LinearLayout.HORIZONTAL);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        bottomContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[]{0x99000000, 0x00000000}));
        bottomContainer.setPadding(dp(8), 0, 0, 0);
        currentTimeTextView = timeText(context);
        bottomContainer.addView(currentTimeTextView);
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        bottomContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        totalTimeTextView = timeText(context);
        bottomContainer.addView(totalTimeTextView);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageDrawable(new Icon(Icon.FULLSCREEN));
        fullscreenButton.setPadding(dp(10), dp(10), dp(10), dp(10));
        bottomContainer.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bottomContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));

        // Keeps the play button above the cover and above the bars added after it.
        startButton.bringToFront();

        // Reached only while the cover is invisible, that is while playing or paused; showing the
        // controls starts a new 3 s countdown.
        textureContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlsShown = !controlsShown;
                if (controlsShown) {
                    scheduleHide();
                }
                updateUI();
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the fullscreen view this button closes fullscreen; elsewhere it opens it,
                // which does nothing unless this view owns playback.
                if (screen == SCREEN_WINDOW_FULLSCREEN) {
                    backPress();
                } else {
                    startWindowFullscreen();
                }
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Previews the target time while dragging; for example, progress 30 on a
                    // 200000 ms video shows 01:00.
                    currentTimeTextView.setText(formatTime((int) ((long) getDuration() * progress / 100)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                // Keeps the controls visible for the whole drag.
                removeCallbacks(hideControlsTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // Takes effect only while playing or paused.
                seekTo((int) ((long) getDuration() * seekBar.getProgress() / 100));
                scheduleHide();
            }
        });
        updateUI();
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // The title is the text of objects[0], or empty if there is none.
        titleTextView.setText(objects != null && objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        // Only the fullscreen view gets the shrink icon and a back button that closes fullscreen.
        if (screen == SCREEN_WINDOW_FULLSCREEN) {
            fullscreenButton.setImageDrawable(new Icon(Icon.SHRINK));
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    backPress();
                }
            });
        }
        progressBar.setProgress(0);
        currentTimeTextView.setText(formatTime(0));
        totalTimeTextView.setText(formatTime(0));
        updateUI();
    }

    @Override
    protected void setState(int state) {
        // Read before super.setState overwrites currentState.
        boolean wasPlaying = currentState == STATE_PLAYING;
        super.setState(state);
        // Entering PLAYING shows the controls and starts the hide countdown. updateUI runs again
        // because super.setState drew the controls before controlsShown changed.
        if (state == STATE_PLAYING && !wasPlaying) {
            controlsShown = true;
            scheduleHide();
            updateUI();
        }
        if (state != STATE_PREPARING && state != STATE_PLAYING) {
            buffering = false;
        }
        // Removing first keeps only one progress chain alive.
        removeCallbacks(progressTask);
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            post(progressTask);
        }
    }

    @Override
    protected void onBuffering(boolean buffering) {
        this.buffering = buffering;
        updateUI();
    }

    @Override
    protected void updateUI() {
        // Guards against calls made before this constructor has built the controls.
        if (thumbImageView == null) {
            return;
        }
        super.updateUI();
        boolean active = currentState == STATE_PLAYING || currentState == STATE_PAUSE;
        boolean full = screen == SCREEN_WINDOW_FULLSCREEN;
        // Controls show when idle, when paused, or when controlsShown is set during playback.
        boolean show = !active || controlsShown || currentState == STATE_PAUSE;
        thumbImageView.setVisibility(active ? INVISIBLE : VISIBLE);
        loadingProgressBar.setVisibility(currentState == STATE_PREPARING || (buffering && currentState == STATE_PLAYING)
                ? VISIBLE : INVISIBLE);
        // The play button hides while preparing, and during playback whenever the controls are
        // hidden or buffering is shown.
        if (currentState == STATE_PREPARING || (currentState == STATE_PLAYING && (!show || buffering))) {
            startButton.setVisibility(INVISIBLE);
        } else {
            startButton.setVisibility(VISIBLE);
        }
        bottomContainer.setVisibility(active && show ? VISIBLE : INVISIBLE);
        // 非全屏时只有调用方自定义了返回键才显示
        backButton.setVisibility(full || backButton.hasOnClickListeners() ? VISIBLE : GONE);
        titleTextView.setVisibility(full ? VISIBLE : INVISIBLE);
        // The top bar follows the back button's rule and also hides along with the other controls.
        topContainer.setVisibility((full || backButton.hasOnClickListeners()) && show ? VISIBLE : INVISIBLE);
    }

    private void scheduleHide() {
        // Restarts the 3 s countdown instead of stacking a second one.
        removeCallbacks(hideControlsTask);
        postDelayed(hideControlsTask, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both tasks before the base class may release playback.
        removeCallbacks(progressTask);
        removeCallbacks(hideControlsTask);
        super.onDetachedFromWindow();
    }

    private TextView timeText(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setText(formatTime(0));
        return tv;
    }

    static String formatTime(int ms) {
        // Negative input shows 00:00; for example, 65000 ms gives 01:05 and 3725000 ms gives
        // 1:02:05.
        int total = Math.max(0, ms / 1000);
        int h = total / 3600;
        int m = total / 60 % 60;
        int s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /**
     * 白色线条图标：返回箭头、全屏、退出全屏。
     */
    static class Icon extends Drawable {
        static final int BACK = 0, FULLSCREEN = 1, SHRINK = 2;
        private final int type;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Icon(int type) {
            this.type = type;
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width(), h = getBounds().height();
            // Draws inside the largest centered square of the bounds, with a line width of a tenth
            // of its side.
            float s = Math.min(w, h);
            float l = getBounds().left + (w - s) / 2, t = getBounds().top + (h - s) / 2;
            paint.setStrokeWidth(s / 10);
            Path p = new Path();
            if (type == BACK) {
                // Left-pointing chevron drawn from the top point to the middle tip to the bottom
                // point.
                p.moveTo(l + s * 0.65f, t + s * 0.15f);
                p.lineTo(l + s * 0.3f, t + s * 0.5f);
                p.lineTo(l + s * 0.65f, t + s * 0.85f);
            } else {
                // a places each corner's vertex and b its arm ends. The top-left arms end at (0.1,
                // 0.4) and (0.4, 0.1), with the vertex at (0.1, 0.1) for FULLSCREEN or (0.4, 0.4)
                // for SHRINK; the other three corners mirror it.
                float a = type == FULLSCREEN ? 0.1f : 0.4f, b = 0.4f;
                // 四个角：全屏朝外，退出全屏朝内
                p.moveTo(l + s * 0.1f, t + s * b); p.lineTo(l + s * a, t + s * a); p.lineTo(l + s * b, t + s * 0.1f);
                p.moveTo(l + s * 0.9f, t + s * b); p.lineTo(l + s * (1 - a), t + s * a); p.lineTo(l + s * (1 - b), t + s * 0.1f);
                p.moveTo(l + s * 0.1f, t + s * (1 - b)); p.lineTo(l + s * a, t + s * (1 - a)); p.lineTo(l + s * b, t + s * 0.9f);
                p.moveTo(l + s * 0.9f, t + s * (1 - b)); p.lineTo(l + s * (1 - a), t + s * (1 - a)); p.lineTo(l + s * (1 - b), t + s * 0.9f);
            }
            canvas.drawPath(p, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only strokes are drawn, so the rest of the bounds stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
