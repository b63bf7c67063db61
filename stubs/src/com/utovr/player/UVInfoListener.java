// Stand-in for the VR player SDK's UVInfoListener (loading progress of the source). Plain stand-in written for this app (no network).
package com.utovr.player;

/**
 * Stand-in for the VR player SDK's UVInfoListener (loading progress of the source).
 */
public interface UVInfoListener {

    void onLoadStarted();

    void onLoadCompleted();

    void onBandwidthSample(int elapsedMs, long bytes, long bitPerSecond);
}
