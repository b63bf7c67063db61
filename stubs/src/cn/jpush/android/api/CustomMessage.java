// Stand-in for the push SDK's CustomMessage (a pass-through message handed to JPushMessageReceiver.onMessage). Plain stand-in written for this app (no network).
package cn.jpush.android.api;

/**
 * Stand-in for the push SDK's CustomMessage (a pass-through message handed to
 * JPushMessageReceiver.onMessage). Plain fields.
 */
public class CustomMessage {

    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message
                + ", extra=" + extra + "}";
    }
}
