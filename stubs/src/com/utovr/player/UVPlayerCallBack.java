// Stand-in for the VR player SDK's UVPlayerCallBack, implemented by the Activity that hosts the player. Plain stand-in written for this app (no network).
package com.utovr.player;

/**
 * Stand-in for the VR player SDK's UVPlayerCallBack, implemented by the Activity that hosts the
 * player: createEnv() once the player view is ready, updateProgress(position ms) while playing.
 */
public interface UVPlayerCallBack {

    void createEnv();

    void updateProgress(long position);
}
