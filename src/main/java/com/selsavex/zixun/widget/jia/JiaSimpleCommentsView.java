package com.selsavex.zixun.widget.jia;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.ColorDividerDecoration;
import com.selsavex.zixun.model.CommentItemEntity;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Preview of up to maxRow comments, with a "view all" link when the total count is larger.
 */
@Instrumented
public class JiaSimpleCommentsView extends FrameLayout {

    private int referenceType;
    private String referenceId;
    private RecyclerView commentView;
    private BaseQuickAdapter<CommentItemEntity, BaseViewHolder> mAdapter;
    private TextView tvMore;
    /**
     * Upper limit on how many comments are shown and the count above which the "more" link
     * appears.
     */
    private int maxRow = 3;
    private OnCommentClickListener onCommentClickListener;
    private boolean showSupport;
    private boolean canUnSupport;

    public JiaSimpleCommentsView(Context context) {
        super(context);
        initUI(context, null);
    }

    public JiaSimpleCommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context, attrs);
    }

    public JiaSimpleCommentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context, attrs);
    }

    public JiaSimpleCommentsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI(context, attrs);
    }

    private void initUI(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.jia_comments_view, this, true);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.jia_comments_view, this, true);
        }
        commentView = findViewById(R.id.commentView);
        tvMore = findViewById(R.id.tv_more);
        commentView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        commentView.addItemDecoration(new ColorDividerDecoration(context.getResources(), R.color.transparent, R.dimen.dp20, RecyclerView.VERTICAL));
        mAdapter = new BaseQuickAdapter<CommentItemEntity, BaseViewHolder>(R.layout.item_simple_comments) {
            @Override
            public void convert(BaseViewHolder helper, final CommentItemEntity item) {
                // Builds "name: content" in two colors; user text is HTML-escaped before it is
                // put into the markup.
                String userName = TextUtils.htmlEncode(String.valueOf(item.getUserName()));
                String content = TextUtils.htmlEncode(String.valueOf(item.getContent()));
                String html = String.format(Locale.getDefault(), "<font color='#333333'>%s</font><font color='#666666'>: %s</font>", userName, content);
                // A non-empty reply target switches to the "name reply target: content" form.
                if (!TextUtils.isEmpty(item.getCommentContent())) {
                    html = String.format(Locale.getDefault(), "<font color='#333333'>%s</font><font color='#666666'> \u56de\u590d</font> <font color='#333333'>%s</font><font color='#666666'>: %s</font>", userName, TextUtils.htmlEncode(String.valueOf(item.getCommentUserName())), content);
                }
                helper.setText(R.id.textView, Html.fromHtml(html));

                // A new click listener is set on each bind, so a recycled row always reports its
                // current item.
                helper.itemView.setOnClickListener(v -> notifyCommentClicked(item, v));
            }

            private void notifyCommentClicked(CommentItemEntity item, View v) {
                if (onCommentClickListener != null) {
                    onCommentClickListener.onItemClicked(item);
                }
            }
        };
        commentView.setAdapter(mAdapter);
    }

    public void setCanUnSupport(boolean canUnSupport) {
        this.canUnSupport = canUnSupport;
    }

    public void setData(List<CommentItemEntity> comments, int commentCount) {
        // Null or empty input clears the list, but the "more" link keeps whatever visibility it
        // had before.
        if (null == comments || comments.size() < 1) {
            mAdapter.setNewData(null);
            return;
        }

        // Decided from commentCount rather than list size, since the list may hold only a subset
        // of the comments.
        if (commentCount > maxRow) {
            tvMore.setText(String.format(Locale.getDefault(), "查看全部%d条", commentCount));
            tvMore.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the link's space, so the view height stays the same.
            tvMore.setVisibility(INVISIBLE);
        }

        List<CommentItemEntity> items = new ArrayList<>();
        // Copies at most maxRow items into a new list; the caller's list is never changed.
        for (int i = 0; i < maxRow && i < comments.size(); i++) {
            items.add(comments.get(i));
        }

        mAdapter.setNewData(items);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public void setOnShowMoreClickListener(OnClickListener listener) {
        tvMore.setOnClickListener(listener);
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public void setShowSupport(boolean showSupport) {
        this.showSupport = showSupport;
    }

    public interface OnCommentClickListener {
        void onItemClicked(CommentItemEntity entity);
    }
}
