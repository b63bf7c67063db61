// Stand-in for the push SDK's CmdMessage (a command result handed to JPushMessageReceiver.onCommandResult). Plain stand-in written for this app (no network).
package cn.jpush.android.api;

import android.os.Bundle;

/**
 * Stand-in for the push SDK's CmdMessage (a command result handed to
 * JPushMessageReceiver.onCommandResult). Plain fields.
 */
public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + ", extra=" + extra + "}";
    }
}
