/*
 * Bound service that plays one remote audio track at a time through a single MediaPlayer, driven
 * by a caller holding the AudioBinder. playUrl starts a once-per-second Timer on its first call,
 * then either resumes a paused track or resets the player and prepares the new URL asynchronously.
 * Progress, preparation and completion are reported only as broadcasts on two fixed actions, with
 * position and duration in milliseconds. The pause flag is shared by playUrl, pause and stop and
 * decides whether a later playUrl resumes or reloads.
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

/**
 * 新闻播放功能后台service
 *
 */
public class AudioService extends Service {

    public static final String ACTION = "AudioService";

    // 媒体播放器
    private MediaPlayer mMediaPlayer = null;

    // 定时器
    private Timer mTimer = null;

    /**
     * True after pause() or stop() halted playback; while set, playUrl resumes the loaded track
     * and ignores its url argument.
     */
    private boolean pause = false;

    // 定时器运行时间线程用Intent
    private final Intent progressIntent = new Intent("NewsDetailActivity.AudioProgressReceiver");

    // 播放音频缓冲完毕用Intent
    private final Intent prepareIntent = new Intent("NewsDetailActivity.AudioPrepareReceiver");

    /**
     * Runs on the Timer's thread every second and broadcasts only while the player reports
     * playing, so a paused or preparing track sends no updates. Player calls that fail in a bad
     * state are caught and printed.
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
        // Each bind gets a new AudioBinder, but all of them return this same service instance.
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
        // Release runs on a new thread after stop(); an IllegalStateException from stop() is
        // printed and release still happens.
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

        // The timer is created once, on the first playUrl, with no delay and a 1000 ms period;
        // later calls reuse it.
        if (null == mTimer) {
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0, 1000);
        }

        // Example: after pause(), playUrl(2, anotherUrl) resumes the old track and does not load
        // anotherUrl; with the flag clear, play() loads the url.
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
            // reset() returns the player to the idle state that setDataSource requires, whatever
            // track was loaded before.
            mMediaPlayer.reset();

            // Replaces the listener set in initPlayer so the prepare broadcast carries this call's
            // position index.
            mMediaPlayer.setOnPreparedListener(new PrepareListener(position));
            mMediaPlayer.setDataSource(this, Uri.parse(url));
            // prepareAsync returns at once; onPrepared only broadcasts and does not call start().
            mMediaPlayer.prepareAsync();
            pause = false;
        } catch (Exception e) {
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
     * Acts as a toggle: a playing track is paused and flagged, a flagged track resumes, and
     * anything else is left alone.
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
        // Only a playing track is affected: it is rewound to 0 and paused with the source still
        // loaded, so a later playUrl restarts it from the beginning without reloading.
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
            // After stop(), a zero position and duration go out on the progress action.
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
            // Returning false tells MediaPlayer the error was not handled, so it then calls the
            // completion listener.
            return false;
        }
    }

    // Binder
    public class AudioBinder extends Binder {

        public AudioService getService() {
            return AudioService.this;
        }

    }

    public MediaPlayer getMedia() {
        return mMediaPlayer;
    }
}
