package com.igexin.sdk.message;

/** Stand-in for the Getui (igexin) push SDK's command result (device/server push SDK, not on Maven Central); the stand-in never receives one. */
public class GTCmdMessage extends GTPushMessage {
    private int action;

    public int getAction() { return action; }

    public void setAction(int action) { this.action = action; }
}
