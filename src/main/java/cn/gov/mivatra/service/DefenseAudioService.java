/*
 * Bound service with the same playback logic as AudioService, differing only in its broadcast
 * actions, which carry the ArticleDetailActivity prefix, and in its binder's return type. A caller
 * binds, gets this instance from AudioBinder and calls playUrl, pause or stop. playUrl starts a
 * one-second progress timer once, then resumes a paused track or resets and prepares a new URL.
 * Preparation, progress and completion are reported only through broadcasts carrying position and
 * duration in milliseconds.
 */
package cn.gov.mivatra.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class DefenseAudioService extends Service {
    public static final String ACTION = "DefenseAudioService";

    // 媒体播放器
    private MediaPlayer mMediaPlayer = null;

    // 定时器
    private Timer mTimer = null;

    /**
     * Set by pause() and stop(); while true, playUrl resumes the current track instead of loading
     * the url it is given.
     */
    private boolean pause = false;

    // 定时器运行时间线程用Intent
    private final Intent progressIntent = new Intent("ArticleDetailActivity.AudioProgressReceiver");

    // 播放音频缓冲完毕用Intent
    private final Intent prepareIntent = new Intent("ArticleDetailActivity.AudioPrepareReceiver");

    /**
     * Fires every 1000 ms on the Timer thread; it broadcasts only while the player is playing, and
     * exceptions from a player in a bad state are printed.
     */
    private final TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            if (null != mMediaPlayer) {
                try {
                    if (mMediaPlayer.isPlaying()) {
                        int position = mMediaPlayer.getCurrentPosition();
                        int duration = mMediaPlayer.getDuration();

                        progressIntent.putExtra("position", position);
                        progressIntent.putExtra("duration", duration);
                        sendBroadcast(progressIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh binder is returned per bind; every one hands back this service.
        return new AudioBinder();
    }

    // region 生命周期

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化MediaPlayer
        if (null != mMediaPlayer) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        initPlayer();

    }

    @Override
    public void onDestroy() {
        if (null != mTimer) {
            mTimerTask.cancel();
            mTimer.cancel();
            mTimer = null;
        }

        try {
            mMediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The player is released on a separate thread once stop() has been tried; a failed stop()
        // is printed and does not block the release.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mMediaPlayer.release();
            }
        }).start();


        super.onDestroy();
    }

    // endregion

    /**
     * 音频播放,自带暂停功能
     *
     * @param position videoItem索引
     * @param url      新闻音频地址
     */
    public void playUrl(int position, String url) {

        // Created only on the first playUrl call, firing immediately and then every second; later
        // calls keep the same timer.
        if(null == mTimer) {
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0, 1000);
        }

        // For example, playUrl(5, url) after pause() just resumes the old track and leaves url
        // unused; otherwise play() loads it.
        if (this.pause && null != mMediaPlayer) {
            mMediaPlayer.start();
            this.pause = false;
        } else {
            play(position, url);
        }
    }

    private void play(int position, String url) {
        try {
            if (null == mMediaPlayer) {
                initPlayer();
            }
            // The player must be idle before setDataSource, so it is reset whatever it held.
            mMediaPlayer.reset();

            // The position index given here is what the prepare broadcast reports, replacing the 0
            // set in initPlayer.
            mMediaPlayer.setOnPreparedListener(new PrepareListener(position));
            mMediaPlayer.setDataSource(this, Uri.parse(url));
            // Preparation completes later on the prepared callback, which broadcasts but never
            // starts playback.
            mMediaPlayer.prepareAsync();
            pause = false;
        } catch (Exception e) {
            // Errors from a bad url or player state are printed and not passed back to the caller.
            e.printStackTrace();
        }
    }

    private void initPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(new CompleteListener());
        mMediaPlayer.setOnBufferingUpdateListener(new BufferListener());
        mMediaPlayer.setOnPreparedListener(new PrepareListener(0));
        mMediaPlayer.setOnErrorListener(new ErrorListener());
    }

    /**
     * Toggles between paused and playing; with the player neither playing nor flagged as paused,
     * it does nothing.
     */
    public void pause() {
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            pause = true;
        } else if (null != mMediaPlayer && pause) {
            mMediaPlayer.start();
            pause = false;
        }
    }

    public void stop() {
        // Acts only while playing: it seeks to 0 and pauses, keeping the source loaded, and sets
        // the flag so the next playUrl restarts from the start.
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            this.pause = true;
            mMediaPlayer.seekTo(0);
            mMediaPlayer.pause();
        }
    }

    /* 缓冲监听 */
    private class BufferListener implements MediaPlayer.OnBufferingUpdateListener {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }
    }

    /* 准备监听 */
    private class PrepareListener implements MediaPlayer.OnPreparedListener {

        private final int position;

        public PrepareListener(int position) {
            this.position = position;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            prepareIntent.putExtra("position", position);
            sendBroadcast(prepareIntent);
        }
    }

    /* 播放完毕监听 */
    private class CompleteListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // A zero position and duration are then broadcast on the progress action.
            stop();

            progressIntent.putExtra("position", 0);
            progressIntent.putExtra("duration", 0);
            sendBroadcast(progressIntent);
        }
    }

    /* 播放错误监听 */
    private class ErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // False marks the error as unhandled, which makes MediaPlayer call the completion
            // listener next.
            return false;
        }
    }

    // Binder
    public class AudioBinder extends Binder {

        public DefenseAudioService getService() {
            return DefenseAudioService.this;
        }

    }

    public MediaPlayer getMedia() {
        return mMediaPlayer;
    }
}
