// Stand-in for the VR player SDK's UVMediaType. Plain stand-in written for this app (no network).
package com.utovr.player;

/**
 * Stand-in for the VR player SDK's UVMediaType: the kind of source given to UVMediaPlayer.setSource.
 */
public enum UVMediaType {
    UVMEDIA_TYPE_MP4,
    UVMEDIA_TYPE_M3U8
}
