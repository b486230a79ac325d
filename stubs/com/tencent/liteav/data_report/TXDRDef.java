package com.tencent.liteav.data_report;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's usage report codes (not on Maven Central). */
public class TXDRDef {
    public static final int DR_SDK_ID_RTMPSDK = 1;
    public static final int DR_DAU_EVENT_ID_UGC_PLAY_RECORD = 1011;
}
