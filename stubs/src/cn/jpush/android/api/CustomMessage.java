// Stand-in for the push SDK's CustomMessage (a pass-through message handed to JPushMessageReceiver.onMessage). Plain stand-in written for this app (no network).
package cn.jpush.android.api;

/**
 * Stand-in for the push SDK's CustomMessage (a pass-through message handed to
 * JPushMessageReceiver.onMessage). The app reads nothing of it.
 */
public class CustomMessage {
}
