/*
 * Fills a ShareBean and shows ShareDialogFragment with this object as its action listener. Each
 * target tapped in the dialog becomes a ShareHelper call. The static show methods make a new
 * SharePop for every share, while the instance setters fill bean, listener and withSnapshot before
 * show(). withSnapshot is read in show(), and bean and listener are read when a target runs.
 */
package com.selsavex.zixun.share;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.selsavex.share.ShareBean;
import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.ClipboardUtils;
import com.selsavex.zixun.ShareCallback;
import com.selsavex.zixun.ShareHelper;
import com.selsavex.zixun.ui.share.ShareDialogFragment;

/**
 * Shares a page (title, text, link, picture) from the current screens and the web pages: the share
 * dialog's targets send it to WeChat, moments, QQ, QQ zone or Weibo ({@link ShareHelper}), or copy
 * its link; an optional listener hears how the share ended.
 */
public class SharePop implements ShareDialogFragment.ShareActionListener {

    private final Activity activity;
    private final ShareHelper helper;
    /**
     * Starts empty so the setters can fill it field by field. show(Activity, ShareBean) replaces
     * it with the caller's own object.
     */
    private ShareBean bean = new ShareBean();
    private ShareListener listener;
    /**
     * False by default, so the snapshot entry stays hidden unless a caller asks for it.
     */
    private boolean withSnapshot;

    public SharePop(Activity activity, int iconRes) {
        this.activity = activity;
        // One helper per SharePop, made with the given icon and used for every target tapped in
        // its dialog.
        this.helper = new ShareHelper(activity, iconRes);
    }

    /** With the title and text a share falls back to when none is set. */
    public SharePop(Activity activity, int iconRes, String defaultTitle, String defaultText) {
        this(activity, iconRes);
        bean.title = defaultTitle;
        bean.description = defaultText;
        // target gets the same text as description, as setData also does.
        bean.target = defaultText;
    }

    public static void show(Activity activity, String title, String text, String link, String image, String channel, int iconRes) {
        // The cast selects the ShareListener overload for the null.
        show(activity, title, text, link, image, channel, iconRes, (ShareListener) null);
    }

    public static void show(Activity activity, String title, String text, String link, String image, String channel, int iconRes,
                            ShareListener listener) {
        SharePop pop = new SharePop(activity, iconRes);
        pop.setData(title, text, link, image, channel);
        pop.listener = listener;
        pop.show();
    }

    /** {@code withSnapshot}: the dialog also offers the page as a snapshot picture. */
    public static void show(Activity activity, String title, String text, String link, String image, String channel, int iconRes,
                            boolean withSnapshot) {
        SharePop pop = new SharePop(activity, iconRes);
        pop.setData(title, text, link, image, channel);
        pop.withSnapshot = withSnapshot;
        pop.show();
    }

    public static void show(Activity activity, ShareBean bean) {
        // Uses the o2o launcher icon, since this form takes none.
        SharePop pop = new SharePop(activity, com.quavavo.o2o.R.mipmap.ic_launcher);
        // The caller's bean is kept by reference, so changes made to it before a target runs show
        // up in the share.
        pop.bean = bean;
        pop.show();
    }

    public void setData(String title, String text, String link, String image, String channel) {
        bean.title = title;
        bean.description = text;
        bean.target = text;
        bean.url = link;
        bean.imageUrl = image;
        bean.channel = channel;
    }

    /** The page to share, who hears how it ended, and whether snapshots are offered; null keeps a default. */
    public void setData(String title, String text, String link, String image, ShareListener listener,
                        boolean withSnapshot, String channel) {
        // A null title or text keeps what bean already holds. For example, built with defaults "A"
        // and "B", setData(null, "C", ...) shares title "A" and text "C". link, image and channel
        // are overwritten even when null.
        setData(title == null ? bean.title : title, text == null ? bean.description : text, link, image, channel);
        this.listener = listener;
        this.withSnapshot = withSnapshot;
    }

    /** The page to share, the page it is shared from (its source) and who hears how it ended. */
    public void setData(String title, String text, String link, String image, String source, ShareListener listener) {
        // Passes false and null, so this form always hides the snapshot entry and clears the
        // channel. source is set afterwards because the other forms leave it alone.
        setData(title, text, link, image, listener, false, null);
        bean.source = source;
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The dialog needs a FragmentActivity's fragment manager, and a finishing activity cannot
        // show it. In both cases show() returns quietly and no listener is called.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        ShareDialogFragment dialog = ShareDialogFragment.newInstance(this);
        // The dialog's flag is the inverse: withSnapshot true means the snapshot entry is not
        // hidden.
        dialog.setHideSnapShot(!withSnapshot);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "share");
    }

    public void show(View anchor) {
        show();
    }

    private void share(int channel) {
        // listener is read when ShareHelper reports back, so a listener set after show() but
        // before the result still hears it. With none set, the result is dropped.
        helper.share(channel, bean, new ShareCallback() {
            @Override
            public void onShareSuccess(JiaShareResponse response) {
                if (listener != null) {
                    listener.OnShareSuccess();
                }
            }

            @Override
            public void onShareFail(JiaShareResponse response) {
                if (listener != null) {
                    listener.OnShareFailed();
                }
            }

            @Override
            public void onShareCancel(JiaShareResponse response) {
                if (listener != null) {
                    listener.OnShareCancel();
                }
            }
        });
    }

    @Override
    public void shareToWechat() {
        // The five targets pass the codes 0 to 4 to ShareHelper in the order WeChat, moments, QQ,
        // QQ zone, Weibo; each code must match the channel ShareHelper expects.
        share(0);
    }

    @Override
    public void shareToMoment() {
        share(1);
    }

    @Override
    public void shareToQQ() {
        share(2);
    }

    @Override
    public void shareToQQZone() {
        share(3);
    }

    @Override
    public void shareToWeibo() {
        share(4);
    }

    @Override
    public void shareSnapShotToWechat() {
        // The snapshot targets send the same bean through the plain WeChat and moments paths; no
        // picture of the page is made here.
        shareToWechat();
    }

    @Override
    public void shareSnapShotToTimeLine() {
        shareToMoment();
    }

    @Override
    public void copyLink() {
        // Copies only the link, not the title or text, then confirms with a long toast.
        ClipboardUtils.INSTANCE.copy(activity, bean.url);
        Toast.makeText(activity, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
    }

    /** The dialog offers no poster here. */
    @Override
    public void savePoster() {
    }

    /** The dialog offers no picture to save here. */
    @Override
    public void saveImage() {
    }

    /**
     * Mirrors ShareCallback's three outcomes without the response object.
     */
    public interface ShareListener {
        void OnShareSuccess();

        void OnShareCancel();

        void OnShareFailed();
    }
}
