// Stand-in for the VR player SDK's UVMediaPlayer: plays the source flat with android.media.MediaPlayer (no panorama renderer).
package com.utovr.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the VR player SDK's UVMediaPlayer. The panorama renderer is not rebuilt: this
 * plays the source flat with android.media.MediaPlayer on a SurfaceView put into the given
 * container, and only keeps the gyro and dual-screen switches as state. The hosting Activity,
 * when it implements UVPlayerCallBack, gets createEnv() once the view is in place (posted) and
 * updateProgress() every second while playing. A prepared source starts playing.
 */
public class UVMediaPlayer {

    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    private static final long TOOLBAR_HIDE_DELAY_MS = 3000;
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer player;
    private boolean prepared;
    private boolean released;
    private boolean resumeOnResume;
    private int bufferedPercent;
    private boolean gyroEnabled;
    private boolean dualScreenEnabled;
    private UVEventListener eventListener;
    private UVInfoListener infoListener;
    private View toolbar;

    private final Runnable hideToolbar = new Runnable() {
        @Override
        public void run() {
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }
    };

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() && activity instanceof UVPlayerCallBack) {
                ((UVPlayerCallBack) activity).updateProgress(getCurrentPosition());
            }
            if (!released) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public UVMediaPlayer(Activity activity, ViewGroup container) {
        this.activity = activity;
        surfaceView = new SurfaceView(activity);
        container.addView(surfaceView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelHideToolbar();
                hideToolbarLater();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && UVMediaPlayer.this.activity instanceof UVPlayerCallBack) {
                    ((UVPlayerCallBack) UVMediaPlayer.this.activity).createEnv();
                }
            }
        });
    }

    public void initPlayer() {
        if (player != null || released) {
            return;
        }
        player = new MediaPlayer();
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (infoListener != null) {
                    infoListener.onLoadCompleted();
                }
                mp.start();
                handler.removeCallbacks(progressTick);
                handler.post(progressTick);
                changeState(STATE_READY);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                changeState(STATE_ENDED);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                if (eventListener != null) {
                    eventListener.onError(new Exception("media error " + what + "/" + extra), what);
                }
                return true;
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    changeState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    changeState(STATE_READY);
                }
                return false;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                bufferedPercent = percent;
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (eventListener != null) {
                    eventListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    public boolean isInited() {
        return player != null;
    }

    /** Both types are opened the same way; MediaPlayer reads HLS (m3u8) itself. */
    public void setSource(UVMediaType type, String url) {
        initPlayer();
        if (player == null) {
            return;
        }
        prepared = false;
        bufferedPercent = 0;
        try {
            player.reset();
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setDataSource(url);
            if (infoListener != null) {
                infoListener.onLoadStarted();
            }
            changeState(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            if (eventListener != null) {
                eventListener.onError(e, -1);
            }
        }
    }

    public void setListener(UVEventListener listener) {
        this.eventListener = listener;
    }

    public void setInfoListener(UVInfoListener listener) {
        this.infoListener = listener;
    }

    /** The toolbar hides a few seconds after hideToolbarLater; the other two views are not used. */
    public void setToolbar(View toolbar, View secondary, View back) {
        this.toolbar = toolbar;
    }

    public void cancelHideToolbar() {
        handler.removeCallbacks(hideToolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void hideToolbarLater() {
        handler.removeCallbacks(hideToolbar);
        handler.postDelayed(hideToolbar, TOOLBAR_HIDE_DELAY_MS);
    }

    public void play() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void replay() {
        if (player != null && prepared) {
            player.seekTo(0);
            player.start();
        }
    }

    public void seekTo(long positionMs) {
        if (player != null && prepared) {
            player.seekTo((int) positionMs);
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public long getDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public long getBufferedPosition() {
        return getDuration() * bufferedPercent / 100;
    }

    public void setGyroEnabled(boolean enabled) {
        gyroEnabled = enabled;
    }

    public boolean isGyroEnabled() {
        return gyroEnabled;
    }

    public void setDualScreenEnabled(boolean enabled) {
        dualScreenEnabled = enabled;
    }

    public boolean isDualScreenEnabled() {
        return dualScreenEnabled;
    }

    public void onPause() {
        resumeOnResume = isPlaying();
        pause();
    }

    public void onResume(Activity activity) {
        if (resumeOnResume) {
            resumeOnResume = false;
            play();
        }
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    private void changeState(int state) {
        if (eventListener != null) {
            eventListener.onStateChanged(state);
        }
    }
}
