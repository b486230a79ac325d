package cn.jpush.android.api;

import android.os.Bundle;

/** Stand-in for the JPush (Jiguang) push SDK's command result (device/server push SDK); the stand-in never receives one. */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
    public Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
