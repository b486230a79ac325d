/*
 * Inflates a bottom popup of share targets and hides the ones that the platforms string turns off.
 * On a tap, it records a tracking event. It then sends the title, plus the description and link as
 * plain text, through the system chooser. Data is stored by setData, either directly or through
 * the static show or the Builder. That data must be set before a tap, since share reads the fields
 * only when a target is chosen. Every target leads to the same chooser.
 */
package com.quavavo.o2o.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quavavo.o2o.R;
import com.selsavex.android.track.Tracker;

import java.util.HashMap;

/**
 * The share panel at the bottom of the screen: WeChat friends, WeChat moments, QQ, Qzone and
 * Weibo (those the page allows); the chosen one gets the title, text and link through the
 * system's share sheet.
 */
public class SharePop {
    /**
     * This is the panel's order of targets: index i here matches character i of the platforms
     * string.
     */
    private static final int[] PLATFORM_IDS = {R.id.share_wechat, R.id.share_timeline, R.id.share_qq,
            R.id.share_qzone, R.id.share_weibo};

    private final Activity activity;
    private String title;
    private String description;
    private String shareUrl;
    private String imageUrl;
    private String channel;
    private Bitmap bitmap;
    private String imagePath;

    public SharePop(Activity activity) {
        this.activity = activity;
    }

    /**
     * This one-shot helper anchors the panel to the activity's decor view and shows every target.
     */
    public static void show(Activity activity, String title, String content, String url, String image, String channel) {
        SharePop pop = new SharePop(activity);
        pop.setData(title, content, url, image, channel);
        pop.show(activity.getWindow().getDecorView());
    }

    public void setData(String title, String description, String shareUrl, String imageUrl, String channel) {
        this.title = title;
        this.description = description;
        this.shareUrl = shareUrl;
        this.imageUrl = imageUrl;
        this.channel = channel;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void show(View anchor) {
        // Five ones show all five targets.
        show(anchor, "11111");
    }

    /** platforms: one digit a platform, in the panel's order, "1" where it shows. */
    public void show(View anchor, String platforms) {
        View content = LayoutInflater.from(activity).inflate(R.layout.share_pop, null);
        // The last argument makes the popup focusable, so it takes key input such as back while
        // open.
        final PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background means only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        for (int i = 0; i < PLATFORM_IDS.length; i++) {
            View item = content.findViewById(PLATFORM_IDS[i]);
            // A null or short string shows the rest. With "101", targets 0 and 2 show and 1 hides,
            // while 3 and 4 show because the string ends before them. Any character other than '1'
            // hides its target.
            boolean shown = platforms == null || platforms.length() <= i || platforms.charAt(i) == '1';
            item.setVisibility(shown ? View.VISIBLE : View.GONE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes before the chooser opens, so it is not left behind when the
                    // user returns.
                    window.dismiss();
                    share(v.getId());
                }
            });
        }
        content.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Gravity.BOTTOM with zero offsets pins the full-width panel to the bottom edge of the
        // anchor's window.
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void share(int platformId) {
        HashMap<String, String> attrs = new HashMap<>();
        // A null channel is sent as an empty string, so the tracked attribute is always present.
        attrs.put("channel", channel == null ? "" : channel);
        Tracker.trackUserAction("share_click", attrs);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(description)) {
            text.append(description);
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            // The link follows the description after one space. With only one of them present, it
            // stands alone, and with neither the text is empty. For example, description "Good
            // deal" and link L give "Good deal L".
            text.append(text.length() > 0 ? " " : "").append(shareUrl);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser lists the apps that accept plain-text sends, under the share string as its
        // title.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share)));
    }

    /** Builds a share panel step by step, as the web pages' share call does. */
    public static class Builder {
        /**
         * The panel is made at construction, but its fields are filled only when show is called,
         * so the setters before that just collect values.
         */
        private final SharePop pop;
        private String title;
        private String description;
        private String shareUrl;
        private String imageUrl;
        private String channel;

        public Builder(Activity activity) {
            pop = new SharePop(activity);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public void show() {
            show("11111");
        }

        public void show(String platforms) {
            // This copies the collected values over any data the panel held, nulls included.
            pop.setData(title, description, shareUrl, imageUrl, channel);
            pop.show(pop.activity.getWindow().getDecorView(), platforms);
        }
    }
}
