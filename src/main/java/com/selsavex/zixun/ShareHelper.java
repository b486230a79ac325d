/*
 * Copies a ShareBean's fields into the share library's ShareContent and passes it to JiaShare for
 * the given channel, returning JiaShare's result. A null bean returns false without calling
 * JiaShare. The caller's ShareCallback is wrapped in the library's own callback, or null is passed
 * when there is no listener. The JiaShare instance is built once per helper from the context and
 * icon resource.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.text.TextUtils;

import com.selsavex.share.ShareBean;
import com.selsavex.share.ShareContent;
import com.selsavex.share.core.JiaShare;
import com.selsavex.share.core.JiaShareResponse;

/**
 * Hands a {@link ShareBean} to one share channel through {@link JiaShare}. Channels: 0 WeChat,
 * 1 WeChat moments, 2 QQ, 3 QQ zone, 4 Weibo. The listener hears how the share ended.
 */
public class ShareHelper {

    private final JiaShare jiaShare;

    public ShareHelper(Context context, int iconRes) {
        jiaShare = new JiaShare(context, iconRes);
    }

    public boolean share(int channel, ShareBean bean, final ShareCallback listener) {
        if (bean == null) {
            return false;
        }
        ShareContent content = new ShareContent();
        content.title = bean.title;
        // JiaShare takes the page address as summary and the text shown under the title as
        // targetUrl; a bean without a text shows its title there.
        content.summary = bean.url;
        // The text falls back in order: target, then description, then title. For example, an
        // empty target with description "abc" gives "abc".
        content.targetUrl = !TextUtils.isEmpty(bean.target) ? bean.target
                : !TextUtils.isEmpty(bean.description) ? bean.description : bean.title;
        content.imagePath = bean.imageUrl;
        content.imageUrl = bean.diskPath;
        content.thumbnail = bean.bitmap;
        content.miniProgramPath = bean.channel;
        // Without a listener the library gets no callback at all, so the share's outcome goes
        // unheard.
        return jiaShare.share(channel, content, listener == null ? null : new com.selsavex.share.core.ShareCallback() {
            @Override
            public void onSuccess(JiaShareResponse response) {
                listener.onShareSuccess(response);
            }

            @Override
            public void onFailure(JiaShareResponse response) {
                listener.onShareFail(response);
            }

            @Override
            public void onCancel(JiaShareResponse response) {
                listener.onShareCancel(response);
            }
        });
    }
}
