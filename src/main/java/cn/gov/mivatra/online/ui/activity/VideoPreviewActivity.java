/*
 * Plays the video named by the VIDEOPATH extra in a VideoView with playback controls, starting as
 * soon as it is prepared. Playback pauses when the screen goes to the background and stops when
 * the screen is destroyed.
 */
package cn.gov.mivatra.online.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;

/**
 * 视频预览:播放 extra VIDEOPATH 给出的本地文件或网络地址
 */
public class VideoPreviewActivity extends BaseActivity {

    /**
     * Intent extra key for the video's path or URL.
     */
    public static final String VIDEOPATH = "videoPath";

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        videoView = findViewById(R.id.videoView);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String path = getIntent().getStringExtra(VIDEOPATH);
        // A null, empty or whitespace-only path closes the screen with a message before the player
        // is set up.
        if (path == null || path.trim().length() == 0) {
            toast("视频地址无效");
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // A remote address plays as a URI, a local file by its path.
        if (path.startsWith("http://") || path.startsWith("https://") || path.startsWith("content://")
                || path.startsWith("file://")) {
            videoView.setVideoURI(Uri.parse(path));
        } else {
            // Anything without one of those prefixes, such as /sdcard/x.mp4, is treated as a file
            // path.
            videoView.setVideoPath(path);
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                toast("视频无法播放");
                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog.
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the media player behind the view.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
