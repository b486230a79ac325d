/*
 * Draws section headers into space it reserves above list items, instead of adding them as items.
 * getItemOffsets makes room for a header. onDraw paints the background and text into that room and
 * records where the comments link landed. ArticleTouchListener later checks touch points against
 * that area through isOnMoreLink. The adapter and callback decide which positions get a header;
 * the comment count only changes the drawn title.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;

/**
 * Section headers of an article's list: above the first comment a "评论 (count)" title with a
 * "查看全部" link on the right, above the first recommendation a "相关推荐" title, and a gap under
 * the article's last content block. The callback tells where sections start and end, and hears a
 * tap on the comments link (see {@link ArticleTouchListener}).
 */
public class ArticleItemDecoration extends RecyclerView.ItemDecoration {

    /** The comment items' view type. */
    private static final int TYPE_COMMENT = 6;

    public interface Callback {
        /** The item starts a run of items of one type. */
        boolean isFirstInSection(int position);

        /** The item is the first of the recommendations. */
        boolean isFirstInRecmdSection(int position);

        /** The item is the article's last content block. */
        boolean isLastInSection(int position);

        /** The comments header's link was tapped. */
        void onMoreClick();
    }

    private final Callback callback;
    private final int headerHeight;
    private final int contentGap;
    private final int padding;
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final String commentTitle;
    private final String moreText;
    private final String recmdTitle;
    /** Where the comments link was drawn last, in the list's coordinates; empty when not shown. */
    private final RectF moreArea = new RectF();
    private int commentCount;

    public ArticleItemDecoration(Context context, Callback callback) {
        this.callback = callback;
        // Sizes are given in dp and turned into pixels once. For example, at density 3 the header
        // is 132 px high, the gap is 30 px and the padding is 42 px.
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (44 * density);
        contentGap = (int) (10 * density);
        padding = (int) (14 * density);
        titlePaint.setTextSize(17 * density);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(ContextCompat.getColor(context, R.color.color_333333));
        linkPaint.setTextSize(13 * density);
        linkPaint.setColor(ContextCompat.getColor(context, R.color.color_999999));
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.color_white));
        commentTitle = context.getString(R.string.article_comment_title);
        moreText = context.getString(R.string.article_comment_more);
        recmdTitle = context.getString(R.string.article_recommend_title);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /** Whether the point (in the list's coordinates) is on the comments header's link. */
    public boolean isOnMoreLink(float x, float y) {
        // moreArea is cleared at the start of every onDraw, so a tap counts only while the
        // comments header is drawn on screen.
        return !moreArea.isEmpty() && moreArea.contains(x, y);
    }

    /**
     * Both checks must hold: the adapter's view type must be the comment type, and the callback
     * must report a section start. With no adapter there is no header.
     */
    private boolean isCommentHeader(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && adapter.getItemViewType(position) == TYPE_COMMENT
                && callback.isFirstInSection(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position, for example one being removed, gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // This top offset is the room onDraw paints the header into, directly above the item.
        if (isCommentHeader(parent, position) || callback.isFirstInRecmdSection(position)) {
            outRect.top = headerHeight;
        }
        if (callback.isLastInSection(position)) {
            outRect.bottom = contentGap;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Cleared before the loop so that a link scrolled off screen stops taking taps.
        moreArea.setEmpty();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean comments = isCommentHeader(parent, position);
            if (!comments && !callback.isFirstInRecmdSection(position)) {
                continue;
            }
            // The header fills the offset above the child, from its top minus headerHeight down to
            // its top.
            float bottom = child.getTop();
            float top = bottom - headerHeight;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            // Centres the text vertically. Ascent is negative, so halving headerHeight minus
            // ascent minus descent gives the baseline's distance from top. For example, height
            // 132, ascent -48 and descent 12 put the baseline at top + 84.
            float baseline = top + (headerHeight - titlePaint.ascent() - titlePaint.descent()) / 2;
            if (comments) {
                // A count of 12 adds (12) after the title; a count of 0 or less shows the bare
                // title.
                String title = commentCount > 0 ? commentTitle + " (" + commentCount + ")" : commentTitle;
                c.drawText(title, parent.getPaddingLeft() + padding, baseline, titlePaint);
                float linkWidth = linkPaint.measureText(moreText);
                float right = parent.getWidth() - parent.getPaddingRight() - padding;
                c.drawText(moreText, right - linkWidth, baseline, linkPaint);
                // The tap area spans the whole header height and reaches one padding past the link
                // text on each side.
                moreArea.set(right - linkWidth - padding, top, right + padding, bottom);
            } else {
                c.drawText(recmdTitle, parent.getPaddingLeft() + padding, baseline, titlePaint);
            }
        }
    }
}
