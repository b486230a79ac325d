/*
 * Launches a mini program page through the WeChat SDK, using the first app id that WeChatConfig
 * returns.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Opens a page of a WeChat mini program (given by its id) in the WeChat app. */
public final class MiniProgramLauncher {

    private MiniProgramLauncher() {
    }

    public static void launch(Context context, String miniProgramId, String path) {
        // A new API handle is made for each launch and bound to element 0, so
        // WeChatConfig.getAppIds() must return at least one id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WeChatConfig.getAppIds()[0]);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
