/*
 * Plays one video at a time through a single static MediaPlayer shared by every player view.
 * startVideo releases whatever was playing, makes this view sCurrent and prepares asynchronously.
 * All MediaPlayer callbacks are routed to sCurrent, so ownership can move without re-registering
 * listeners. Every state change goes through setState, which subclasses extend and which ends in
 * updateUI. Fullscreen adds a new instance of the same class to the activity's decor view and
 * moves the TextureView and sCurrent to it; quitFullscreen moves them back and copies its state to
 * the original view.
 */
package cn.gov.mivatra.widget.jcplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 视频播放器基类：MediaPlayer + TextureView。全局只有一个 MediaPlayer，同一时刻只有一个播放器
 * (sCurrent) 在播放；全屏时新建一个同类播放器盖在窗口最上层并接管画面，退出全屏再交还。
 */
public abstract class JCVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * Placement modes stored in screen; only SCREEN_WINDOW_FULLSCREEN changes behaviour in this
     * class.
     */
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    /**
     * Values of currentState, which this class assigns only through setState.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_AUTO_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    /**
     * Replaced by each startVideo and nulled by releaseMedia; listeners compare against it to
     * ignore a player that has since been replaced.
     */
    private static MediaPlayer sMediaPlayer;
    /** 画面和控制条所在的播放器 */
    static JCVideoPlayer sCurrent;
    /** 全屏时：布局里的原播放器和盖在窗口上的全屏播放器 */
    static JCVideoPlayer sNormal, sFull;
    private static JCUserAction sUserAction;
    /**
     * Requested orientation saved on entering fullscreen and restored on leaving.
     */
    private static int sSavedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * True only when the sensor listener opened the current fullscreen, so only then may it close
     * it; quitFullscreen clears it.
     */
    private static boolean sAutoFullscreen;
    /**
     * Time of the last sensor-driven switch, used for a 2 s debounce.
     */
    private static long sLastSensorSwitch;
    /**
     * Video size reported by the current MediaPlayer, 0 until known; the TextureView's onMeasure
     * reads it.
     */
    private static int sVideoWidth, sVideoHeight;
    /**
     * Surface wrapping the current SurfaceTexture, handed to the MediaPlayer; it is kept so it can
     * be released when replaced.
     */
    private static Surface sSurface;

    /**
     * Never null; empty means there is nothing to play and start clicks are ignored.
     */
    public String url = "";
    public int screen = SCREEN_LAYOUT_NORMAL;
    public Object[] objects;
    public int currentState = STATE_NORMAL;
    /** 列表中的播放器：滑出屏幕（离开窗口）时停止播放 */
    protected boolean displayInList;

    protected FrameLayout textureContainer;
    private TextureView textureView;
    public ImageView startButton;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureContainer = new FrameLayout(context);
        // Added at index 0; subclasses insert their layers above it by index.
        addView(textureContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        int size = dp(56);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickStart();
            }
        });
    }

    public static void setJcUserAction(JCUserAction userAction) {
        sUserAction = userAction;
    }

    /**
     * @param screen  SCREEN_LAYOUT_NORMAL / SCREEN_LAYOUT_LIST（全屏播放器内部使用 SCREEN_WINDOW_FULLSCREEN）
     * @param objects 第一个为标题
     */
    public void setUp(String url, int screen, Object... objects) {
        // Only a non-fullscreen setUp on the view that owns playback stops the video; any other
        // view is reset without touching the shared player.
        if (this == sCurrent && screen != SCREEN_WINDOW_FULLSCREEN) {
            // 正在播放的播放器被重新设置（如列表复用），先停掉旧视频
            releaseAllVideos();
        }
        this.url = url == null ? "" : url;
        this.screen = screen;
        this.objects = objects;
        // Resets the view to idle, whatever state it was showing.
        setState(STATE_NORMAL);
    }

    /**
     * 列表中显示：滑出屏幕即停止播放。
     */
    public void setDisPalyInList() {
        displayInList = true;
    }

    public void startVideo() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Stops the previous owner, which may be this view, and returns it to STATE_NORMAL before
        // this view takes over.
        releaseMedia();
        sCurrent = this;
        // Until the new size arrives, onMeasure fills the whole container.
        sVideoWidth = 0;
        sVideoHeight = 0;
        MediaPlayer mp = new MediaPlayer();
        sMediaPlayer = mp;
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setScreenOnWhilePlaying(true);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                // Callbacks go to sCurrent rather than to this view, so after a fullscreen switch
                // the fullscreen player receives them.
                if (p == sMediaPlayer && sCurrent != null) {
                    p.start();
                    sCurrent.setState(STATE_PLAYING);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (p == sMediaPlayer && sCurrent != null) {
                    sCurrent.onAutoCompletion();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (p == sMediaPlayer && sCurrent != null) {
                    sCurrent.setState(STATE_ERROR);
                }
                // Returning true marks the error as handled, so the MediaPlayer does not also call
                // the completion listener.
                return true;
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer p, int what, int extra) {
                if (p == sMediaPlayer && sCurrent != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        // Buffering ends either on BUFFERING_END or when the first frame renders.
                        sCurrent.onBuffering(true);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                            || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        sCurrent.onBuffering(false);
                    }
                }
                return false;
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer p, int width, int height) {
                sVideoWidth = width;
                sVideoHeight = height;
                if (sCurrent != null && sCurrent.textureView != null) {
                    sCurrent.textureView.requestLayout();
                }
            }
        });
        // The Surface is attached later, in onSurfaceTextureAvailable, once the new TextureView
        // has one.
        addTexture();
        setState(STATE_PREPARING);
        try {
            // content: and android.resource: URIs need the Context form of setDataSource; paths
            // and network URLs use the string form.
            if (url.startsWith("content:") || url.startsWith("android.resource:")) {
                mp.setDataSource(getContext(), Uri.parse(url));
            } else {
                mp.setDataSource(url);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    /**
     * 开始/暂停按钮及封面的点击。
     */
    protected void onClickStart() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Idle, error and completed states all start from the beginning and differ only in the
        // event reported. Pause and resume act only if this view owns the player, and clicks while
        // preparing are ignored.
        switch (currentState) {
            case STATE_NORMAL:
                onEvent(JCUserAction.ON_CLICK_START_ICON);
                startVideo();
                break;
            case STATE_ERROR:
                onEvent(JCUserAction.ON_CLICK_START_ERROR);
                startVideo();
                break;
            case STATE_AUTO_COMPLETE:
                onEvent(JCUserAction.ON_CLICK_START_AUTO_COMPLETE);
                startVideo();
                break;
            case STATE_PLAYING:
                if (sMediaPlayer != null && this == sCurrent) {
                    sMediaPlayer.pause();
                    onEvent(JCUserAction.ON_CLICK_PAUSE);
                    setState(STATE_PAUSE);
                }
                break;
            case STATE_PAUSE:
                if (sMediaPlayer != null && this == sCurrent) {
                    sMediaPlayer.start();
                    onEvent(JCUserAction.ON_CLICK_RESUME);
                    setState(STATE_PLAYING);
                }
                break;
            default:
                break;
        }
    }

    protected void onAutoCompletion() {
        setState(STATE_AUTO_COMPLETE);
        onEvent(JCUserAction.ON_AUTO_COMPLETE);
        // Leaving fullscreen copies STATE_AUTO_COMPLETE to the original view.
        if (screen == SCREEN_WINDOW_FULLSCREEN) {
            quitFullscreen();
        }
    }

    /** 缓冲开始/结束，子类显示加载圈 */
    protected void onBuffering(boolean buffering) {
    }

    protected void setState(int state) {
        currentState = state;
        // Keeps the screen on while preparing or playing and lets it turn off in every other
        // state.
        setKeepScreenOn(state == STATE_PLAYING || state == STATE_PREPARING);
        updateUI();
    }

    /** 按 currentState 刷新控件，子类实现 */
    protected void updateUI() {
        startButton.setImageResource(currentState == STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(currentState == STATE_PREPARING ? INVISIBLE : VISIBLE);
    }

    protected void onEvent(int type) {
        if (sUserAction != null) {
            // An empty array replaces null objects.
            sUserAction.onEvent(type, url, screen, objects == null ? new Object[0] : objects);
        }
    }

    public int getCurrentPositionWhenPlaying() {
        // Returns 0 unless this view owns the player and is playing or paused; a player in an
        // invalid state also yields 0.
        if (this == sCurrent && sMediaPlayer != null
                && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
            try {
                return sMediaPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public int getDuration() {
        if (this == sCurrent && sMediaPlayer != null
                && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
            try {
                return sMediaPlayer.getDuration();
            } catch (IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public void seekTo(int msec) {
        // Ignored in any other state; the event is reported only when a seek is actually issued.
        if (this == sCurrent && sMediaPlayer != null
                && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
            sMediaPlayer.seekTo(msec);
            onEvent(JCUserAction.ON_SEEK_POSITION);
        }
    }

    // ---------------------------------------------------------------- 画面

    private void addTexture() {
        removeTexture();
        textureView = new TextureView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int w = MeasureSpec.getSize(widthMeasureSpec);
                int h = MeasureSpec.getSize(heightMeasureSpec);
                // 按视频宽高比缩放到容器内
                if (sVideoWidth > 0 && sVideoHeight > 0 && w > 0 && h > 0) {
                    // Compares aspect ratios in long to avoid overflow and shrinks the side that
                    // is too long. For a 1080x1920 container and a 1920x1080 video, 1080*1080 is
                    // less than 1920*1920, so h = 1080*1080/1920 = 607 and w stays 1080.
                    if ((long) w * sVideoHeight > (long) h * sVideoWidth) {
                        w = h * sVideoWidth / sVideoHeight;
                    } else {
                        h = w * sVideoHeight / sVideoWidth;
                    }
                }
                setMeasuredDimension(w, h);
            }
        };
        textureView.setSurfaceTextureListener(this);
        // Centered, so the fitted view is letterboxed inside the container.
        textureContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void removeTexture() {
        // Detaching the TextureView lets it release its SurfaceTexture, because
        // onSurfaceTextureDestroyed returns true.
        textureContainer.removeAllViews();
        textureView = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only the owning view attaches its surface; the old Surface is released after the player
        // has been switched to the new one.
        if (this == sCurrent && sMediaPlayer != null) {
            Surface old = sSurface;
            sSurface = new Surface(surface);
            sMediaPlayer.setSurface(sSurface);
            if (old != null) {
                old.release();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback only for a list view that owns it while no fullscreen session is open.
        if (displayInList && this == sCurrent && sNormal == null) {
            releaseAllVideos();
        }
    }

    // ---------------------------------------------------------------- 全屏

    public void startWindowFullscreen() {
        Activity activity = getActivity(getContext());
        // Requires an activity context, ownership of playback, no open fullscreen, and a view that
        // is not itself fullscreen.
        if (activity == null || this != sCurrent || sNormal != null || screen == SCREEN_WINDOW_FULLSCREEN) {
            return;
        }
        JCVideoPlayer full;
        try {
            // Uses the subclass's public (Context) constructor; without one, fullscreen silently
            // does nothing.
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (Exception e) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // setUp runs while full is not yet sCurrent, so it does not release the playing video.
        full.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
        decor.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The orientation is saved before being forced to sensor landscape.
        sSavedOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // sCurrent points at full before its texture is added, so full's surface is attached to
        // the player once it becomes available.
        sNormal = this;
        sFull = full;
        sCurrent = full;
        removeTexture();
        full.addTexture();
        // Copies the state so the fullscreen controls match, for example PLAYING or PAUSE.
        full.setState(currentState);
        // Reported with this view's url and screen.
        onEvent(JCUserAction.ON_ENTER_FULLSCREEN);
        onEnterFullscreen(full);
    }

    /** 全屏播放器已建好并接管播放，子类可把自己的设置交给它 */
    protected void onEnterFullscreen(JCVideoPlayer full) {
    }

    private static boolean quitFullscreen() {
        // Returns false when no fullscreen is open, and backPress passes that on.
        if (sNormal == null) {
            return false;
        }
        JCVideoPlayer normal = sNormal;
        JCVideoPlayer full = sFull;
        // The statics are cleared first, so the fullscreen view's detach below does not see an
        // open session.
        sNormal = null;
        sFull = null;
        sAutoFullscreen = false;
        Activity activity = getActivity(full.getContext());
        // Removing it from the decor view detaches it from the window.
        if (full.getParent() != null) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(sSavedOrientation);
        }
        // sCurrent differs only if another view took over playback in the meantime; the textures
        // are then left alone.
        if (sCurrent == full) {
            sCurrent = normal;
            full.removeTexture();
            normal.addTexture();
        }
        // The original view takes the fullscreen view's final state.
        normal.setState(full.currentState);
        // Reported with the fullscreen view's url and SCREEN_WINDOW_FULLSCREEN.
        full.onEvent(JCUserAction.ON_QUIT_FULLSCREEN);
        return true;
    }

    /**
     * 返回键：全屏时退出全屏并返回 true，否则返回 false。
     */
    public static boolean backPress() {
        return quitFullscreen();
    }

    private static void releaseMedia() {
        // Nulled before release, so callbacks still arriving from this player fail the p ==
        // sMediaPlayer check.
        if (sMediaPlayer != null) {
            MediaPlayer mp = sMediaPlayer;
            sMediaPlayer = null;
            try {
                mp.release();
            } catch (Exception ignored) {
            }
        }
        if (sSurface != null) {
            sSurface.release();
            sSurface = null;
        }
        JCVideoPlayer current = sCurrent;
        sCurrent = null;
        // The owner drops its texture and returns to the idle UI.
        if (current != null) {
            current.removeTexture();
            current.setState(STATE_NORMAL);
        }
    }

    /**
     * 退出全屏并停止、释放正在播放的视频。
     */
    public static void releaseAllVideos() {
        // Fullscreen is closed first, so ownership returns to the original view and releaseMedia
        // then resets that view.
        quitFullscreen();
        releaseMedia();
    }

    static Activity getActivity(Context context) {
        // Unwraps ContextWrapper layers until it reaches an Activity; returns null for a context
        // with no Activity underneath, such as an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected int dp(float dp) {
        // Rounds to the nearest pixel; density 3 gives dp(150) = 450.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 重力感应自动全屏：播放中把手机横过来进入全屏，竖回来退出由它进入的全屏。
     * 由 Activity 在 onResume/onPause 里注册/注销加速度传感器。
     */
    public static class JCAutoFullscreenListener implements SensorEventListener {

        /**
         * Reads accelerometer x and y and acts only while some view is playing and at least 2 s
         * after the last switch. Held sideways (|x| > 7, |y| < 4) with no fullscreen open, it
         * enters fullscreen. Held upright (|y| > 7, |x| < 4), it closes only a fullscreen it
         * opened itself.
         */
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.values == null || event.values.length < 2) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            long now = System.currentTimeMillis();
            if (now - sLastSensorSwitch < 2000 || sCurrent == null || sCurrent.currentState != STATE_PLAYING) {
                return;
            }
            if (Math.abs(x) > 7 && Math.abs(y) < 4 && sNormal == null) {
                sLastSensorSwitch = now;
                sCurrent.startWindowFullscreen();
                // True only if startWindowFullscreen actually opened a fullscreen session.
                sAutoFullscreen = sNormal != null;
            } else if (Math.abs(y) > 7 && Math.abs(x) < 4 && sNormal != null && sAutoFullscreen) {
                sLastSensorSwitch = now;
                quitFullscreen();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
