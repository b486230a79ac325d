package com.selsavex.zixun.ui.wenda.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.html.ClickableLinkUtil;
import com.selsavex.zixun.html.HtmlParser;
import com.selsavex.zixun.html.StyleTagHandler;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.wenda.ReplyDetailEntity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Reply detail blocks, each with optional rich text and a nested list of images.
 */
public class ReplyContentListAdapter extends BaseQuickAdapter {

    public ReplyContentListAdapter(List data) {
        super(R.layout.list_reply_content_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Object item) {
        bindReplyContent(helper, (ReplyDetailEntity.ReplyContentEntity) item);
    }

    protected void bindReplyContent(BaseViewHolder helper, final ReplyDetailEntity.ReplyContentEntity item) {
        TextView textView = (TextView) helper.getView(R.id.row_title);
        // Empty content hides the text view, so recycled rows never show stale text.
        if (!TextUtils.isEmpty(item.getContent())) {
            Spanned spanned = HtmlParser.parse(item.getContent(), new StyleTagHandler(textView));
            SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
            // Links in the parsed HTML open through UrlRouter using the adapter's context.
            ClickableLinkUtil.linkify(builder, new ClickableLinkUtil.OnLinkClickListener() {
                @Override
                public void onLinkClick(String uri) {
                    UrlRouter.openUrl(mContext, uri);
                }
            });

            textView.setVisibility(View.VISIBLE);
            textView.setText(builder);
            // LinkMovementMethod is required for the clickable spans to receive taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setVisibility(View.GONE);
        }

        // A new image adapter is created on every bind, built from this block's image list.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycle_view);
        ReplyImageAdapter replyImageAdapter = new ReplyImageAdapter(mContext, item.getImageList());
        recyclerView.setAdapter(replyImageAdapter);
        if (recyclerView.getTag(R.id.recycle_view) == null) {
            recyclerView.setTag(R.id.recycle_view, Boolean.TRUE);
            recyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only ImageEntity items open the large-image screen.
                    if (null != adapter.getItem(position) && adapter.getItem(position) instanceof ImageEntity) {
                        ImageEntity bean = (ImageEntity) adapter.getItem(position);
                        mContext.startActivity(ShowLargeImageActivity.createIntentWithButton(mContext, bean, false));
                        ((BaseActivity) mContext).overridePendingTransition(R.anim.popup_enter, R.anim.popup_out);
                    }
                }
            });
        }
    }

    /**
     * Images fill the screen width minus the dp28 margin, and each height follows its own aspect
     * ratio.
     */
    static class ReplyImageAdapter extends BaseQuickAdapter {

        private final int imageWidth;

        public ReplyImageAdapter(Context context, List<ImageEntity> data) {
            super(R.layout.list_reply_content_image_item_layout, data);

            imageWidth = context.getResources().getDisplayMetrics().widthPixels
                    - context.getResources().getDimensionPixelSize(R.dimen.dp28);
        }

        @Override
        protected void convert(BaseViewHolder helper, final Object item) {
            bindImage(helper, (ImageEntity) item);
        }

        protected void bindImage(BaseViewHolder helper, final ImageEntity item) {
            helper.addOnClickListener(R.id.row_image);
            JiaSimpleDraweeView imageView = (JiaSimpleDraweeView) helper.getView(R.id.row_image);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = imageWidth;
            // Height scales with the image ratio. For example, a width of 1052 with an 800x600
            // image gives 1052*600/800 = 789. A zero width falls back to a square.
            if (item.getWidth() != 0) {
                params.height = imageWidth * item.getHeight() / item.getWidth();
            } else {
                params.height = imageWidth;
            }
            imageView.setLayoutParams(params);
            imageView.setImageUrl(item.getUrl());
            // A zero height avoids division by zero by using a ratio of 1.
            imageView.setAspectRatio(item.getHeight() == 0 ? 1f : item.getWidth() / item.getHeight());
        }
    }
}
