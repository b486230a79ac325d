/*
 * Turns on RecyclerView's vertical fading edges and then reports zero strength for the bottom one,
 * so only the top edge ever fades.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose top edge fades out, as the live room's chat over the video; the bottom edge stays
 * sharp.
 */
public class TopFadingRecyclerView extends RecyclerView {

    public TopFadingRecyclerView(Context context) {
        this(context, null);
    }

    public TopFadingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopFadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalFadingEdgeEnabled(true);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Zero strength makes the framework draw no fade at the bottom, whatever the scroll
        // position.
        return 0f;
    }
}
