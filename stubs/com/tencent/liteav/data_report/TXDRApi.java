package com.tencent.liteav.data_report;

import android.content.Context;

/** Stand-in for the Tencent LiteAV (TXLive/UGC) SDK's usage reporting (to Tencent's server, not on Maven Central): nothing is reported here. */
public class TXDRApi {
    public static void txReportDAU(Context context, int eventId, int errCode, String errInfo, int sdkId, String version) { }
}
