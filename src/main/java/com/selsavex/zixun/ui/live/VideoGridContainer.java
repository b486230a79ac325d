/*
 * Holds the channel's video views keyed by local or remote plus user id and adds each one as a
 * child. After every add or remove it lays them out as equal-width columns across the current
 * width, and a width change lays them out again.
 */
package com.selsavex.zixun.ui.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The video pictures of a live room's channel, one per user id: one picture fills the container,
 * two share it side by side. The local picture and a remote one of the same id are kept apart.
 */
public class VideoGridContainer extends FrameLayout {

    /**
     * LinkedHashMap keeps insertion order, and arrange uses that order as the left-to-right column
     * order.
     */
    private final Map<String, View> videos = new LinkedHashMap<>();

    public VideoGridContainer(Context context) {
        super(context);
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the user's picture; a picture already there for the user is replaced. */
    public void addUserVideoSurface(int uid, SurfaceView surface, boolean isLocal) {
        addVideo(uid, surface, isLocal);
    }

    public void removeUserVideo(int uid, boolean isLocal) {
        removeVideo(uid, isLocal);
    }

    public void addVideo(int uid, View video, boolean isLocal) {
        if (video == null) {
            return;
        }
        removeVideo(uid, isLocal);
        // A view can have only one parent, and addView would throw if the view were still attached
        // to another container.
        if (video.getParent() instanceof ViewGroup) {
            ((ViewGroup) video.getParent()).removeView(video);
        }
        videos.put(key(uid, isLocal), video);
        addView(video);
        arrange();
    }

    public void removeVideo(int uid, boolean isLocal) {
        View video = videos.remove(key(uid, isLocal));
        if (video != null) {
            removeView(video);
            arrange();
        }
    }

    /**
     * Example: a width of 1080 with two videos gives each 540 px, with left margins 0 and 540.
     * Three videos in 1000 px get 333 each and leave 1 px unused. A single video keeps
     * MATCH_PARENT.
     */
    private void arrange() {
        int count = videos.size();
        int index = 0;
        for (View video : videos.values()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (count > 1) {
                params.width = getWidth() / count;
                params.leftMargin = params.width * index;
            }
            video.setLayoutParams(params);
            index++;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The call is posted so the new params take effect in a fresh layout pass rather than
        // inside the one now running. getWidth() is 0 before the first layout, so this re-run is
        // what gives the columns their real widths.
        if (w != oldw) {
            post(this::arrange);
        }
    }

    private static String key(int uid, boolean isLocal) {
        return (isLocal ? "local:" : "remote:") + uid;
    }
}
