package com.selsavex.zixun.ui.post.adapter;

import android.graphics.drawable.Animatable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.htmltextview.TextViewImageGetter;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.html.ClickableLinkUtil;
import com.selsavex.zixun.html.HtmlParser;
import com.selsavex.zixun.html.StyleTagHandler;
import com.selsavex.zixun.model.post.PostContentEntity;
import com.selsavex.zixun.ui.post.fragment.base.BasePostPageFragment;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.quavavo.o2o.R;

/**
 * Read-only list of post content: type 1 renders HTML text with clickable links, type 2 renders a
 * sized image.
 */
public class PostContentListAdapter extends BaseMultiItemQuickAdapter {

    private BasePostPageFragment fragment;



    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindContent(helper, (PostContentEntity) item);
    }

    protected void bindContent(BaseViewHolder helper, final PostContentEntity item) {
        switch (helper.getItemViewType()) {
            case 1: { // 文字
                // Empty or null text hides the row instead of binding an empty span.
                if (item.getText() == null || TextUtils.isEmpty(item.getText())) {
                    helper.setVisible(R.id.row_name, false);
                } else {
                    TextView textView = helper.getView(R.id.row_name);
                    textView.setVisibility(View.VISIBLE);
                    Spanned spanned = HtmlParser.fromHtml(item.getText(), new TextViewImageGetter(textView, ContextCompat.getDrawable(mContext, R.drawable.bg_default_mid), null, true), new StyleTagHandler(textView));
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
                    // Links in the parsed HTML open through the app router; LinkMovementMethod
                    // below is needed for the spans to receive clicks.
                    ClickableLinkUtil.linkify(spannableStringBuilder, new ClickableLinkUtil.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(String url) {
                            UrlRouter.openUrl(mContext, url);
                        }
                    });
                    textView.setText(spannableStringBuilder);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());

                }
                break;
            }
            case 2: { // 图片
                // Available width is the screen width minus 28dp, passed through getContentWidth.
                int contentWidth = ScreenUtils.getContentWidth(mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(28.0F));
                helper.addOnClickListener(R.id.row_image);
                if (item.getUrl() == null || TextUtils.isEmpty(item.getUrl())) {
                    helper.setVisible(R.id.row_image, false);
                } else {
                    // 1.78 is the fallback width-to-height ratio when the item has no usable
                    // dimensions.
                    float ratio = 1.78f;
                    helper.setVisible(R.id.row_image, true);
                    final JiaSimpleDraweeView imageView = helper.getView(R.id.row_image);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                    if (item.getWidth() > 0 && item.getHeight() > 0) {
                        ratio = (float) item.getWidth() / item.getHeight();
                        // Images narrower than the content width keep their own size; wider ones
                        // are fitted to the content width with height from the ratio, e.g.
                        // 2000x1000 at content width 1000 gives 1000x500 before scaling.
                        if (contentWidth > item.getWidth()) {
                            layoutParams.width = (int) (item.getWidth() * ScreenUtils.getScale());
                            layoutParams.height = (int) (item.getHeight() * ScreenUtils.getScale());
                        } else {
                            layoutParams.width = (int) (contentWidth * ScreenUtils.getScale());
                            layoutParams.height = (int) ((float) contentWidth / ratio * ScreenUtils.getScale());

                        }
                    } else {
                        layoutParams.width = (int) (contentWidth * ScreenUtils.getScale());
                        layoutParams.height = (int) ((float) contentWidth / 1.78f * ScreenUtils.getScale());
                    }
                    imageView.setLayoutParams(layoutParams);
                    imageView.setAspectRatio(ratio);
                    imageView.setImageUrl(item.getUrl(), layoutParams.width, layoutParams.height);
                    if (fragment != null) {
                        // A new scroll listener is added on each bind and none is removed, so
                        // listeners accumulate on the RecyclerView across rebinds.
                        fragment.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                super.onScrollStateChanged(recyclerView, newState);

                                final Animatable animatable = imageView.getController().getAnimatable();
                                if (animatable != null) {
                                    // Animated images pause while scrolling and restart 400 ms
                                    // after scrolling stops.
                                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                        recyclerView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (animatable != null)
                                                    animatable.start();
                                            }
                                        }, 400);

                                    } else {
                                        animatable.stop();
                                    }
                                }
                            }
                        });
                    }
                }
                break;
            }
        }
    }

    protected PostContentListAdapter() {
        super(null);
    }


}
