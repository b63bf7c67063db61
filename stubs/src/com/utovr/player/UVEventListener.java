// Stand-in for the VR player SDK's UVEventListener. Plain stand-in written for this app (no network).
package com.utovr.player;

/**
 * Stand-in for the VR player SDK's UVEventListener. States are UVMediaPlayer.STATE_*.
 */
public interface UVEventListener {

    void onStateChanged(int state);

    void onError(Exception e, int errCode);

    void onVideoSizeChanged(int width, int height);
}
