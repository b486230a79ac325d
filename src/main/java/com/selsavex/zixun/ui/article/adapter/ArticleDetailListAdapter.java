package com.selsavex.zixun.ui.article.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.HtmlHelper;
import com.selsavex.zixun.SpanClickHelper;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.BannerViewHolder;
import com.selsavex.zixun.TextViewUtils;
import com.selsavex.zixun.html.StyleTagHandler;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.HtmlImageGetter;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.article.ArticleContentEntity;
import com.selsavex.zixun.model.article.ArticleDetailInfo;
import com.selsavex.zixun.model.article.PhantomArticleItem;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoRecmdItemBean;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.List;

public class ArticleDetailListAdapter extends BaseMultiItemQuickAdapter<PhantomArticleItem, BaseViewHolder> implements LoadMoreModule {

    /**
     * Each item type maps to a layout. Types 9/11, 8/10 and 13/14 share layouts, and convert()
     * tells them apart by type to pick colours, icons and counts. The experiment JSON is not used
     * here.
     */
    public ArticleDetailListAdapter(List<PhantomArticleItem> records, String mExperimentJson) {
        super(records);
        addItemType(1, R.layout.list_row_article_content_text_item);
        addItemType(2, R.layout.list_row_article_content_img_item);
        addItemType(5, R.layout.layout_articl_ad_item);
        addItemType(4, R.layout.layout_articl_brand_item);
        addItemType(6, R.layout.list_row_article_comment_item);
        //视频
        addItemType(7, R.layout.item_qijiahao_video);
        addItemType(9, R.layout.item_qijiahao_art_post_0);
        addItemType(8, R.layout.item_qijiahao_art_post_1);
        addItemType(11, R.layout.item_qijiahao_art_post_0);
        addItemType(10, R.layout.item_qijiahao_art_post_1);
        //3d效果图
        addItemType(12, R.layout.item_qijiahao_3d);
        //案例
        addItemType(13, R.layout.item_qijiahao_case);
        addItemType(14, R.layout.item_qijiahao_case);
        //专题
        addItemType(15, R.layout.item_qijiahao_topic);

        addItemType(16, R.layout.item_video_title_and_desc);
    }

    private void openLink(String url) {
        //此处跳转到网址
        Router.open(getContext(), url);
    }

    /**
     * The list holds the banner records set on the banner, and the position is the index of the
     * clicked page. Analytics are sent only when an analytics instance is available.
     */
    private void onBannerClick(List records, int position) {
        BannerAdEntity.BannerBean bannerBean = (BannerAdEntity.BannerBean) records.get(position);
        String url = bannerBean.getAddress();
        Router.open(getContext(), url);

        if (MyApp.getInstance().getAnalytics() != null) {
            ObjectInfo objectInfo = new ObjectInfo();
            objectInfo.put("action_object_id", position);
            MyApp.getInstance().getAnalytics().track("banner_click", objectInfo);
        }
    }

    private void openCommentLink(String url) {
        Router.open(getContext(), url);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Load-more support is attached to this adapter itself, not to the adapter passed in.
        return new BaseLoadMoreModule(ArticleDetailListAdapter.this);
    }

    /**
     * Item types 1–6 and 16 take the full row width in a staggered layout. Types 7–15 are
     * recommendation cards and stay in a single column. Type 3 is listed here but is never
     * registered in the constructor.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int itemViewType = holder.getItemViewType();
        boolean isSpan = (itemViewType == 1 ||
                itemViewType == 2 ||
                itemViewType == 3 ||
                itemViewType == 4 ||
                itemViewType == 5 ||
                itemViewType == 6 ||
                itemViewType == 16);
        if (isSpan) {
            setFullSpan(holder);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PhantomArticleItem phantomArticleItem) {
        switch (phantomArticleItem.getItemType()) {
            case 1:
                // Inline images in the HTML text load through the getter, with a default
                // placeholder drawable until they arrive.
                if (phantomArticleItem.getContentEntity() != null && !TextUtils.isEmpty(phantomArticleItem.getContentEntity().getText())) {
                    TextView textView = baseViewHolder.getView(R.id.row_name);
                    baseViewHolder.setGone(R.id.row_name, false);
                    Spanned temp = HtmlHelper.parseHtml(phantomArticleItem.getContentEntity().getText(),
                            new HtmlImageGetter(textView, ContextCompat.getDrawable(getContext(), R.drawable.bg_default_mid), null, true), new StyleTagHandler());
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(temp);
                    SpanClickHelper.setOnLinkClick(stringBuilder, this::openLink);
                    textView.setText(stringBuilder);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    // Rows with empty text are hidden instead of showing a blank line.
                    baseViewHolder.setGone(R.id.row_name, true);
                }
                break;
            case 2:
                if (phantomArticleItem.getContentEntity() != null && !TextUtils.isEmpty(phantomArticleItem.getContentEntity().getUrl())) {
                    final ArticleContentEntity contentEntity = phantomArticleItem.getContentEntity();
                    // This flag is true when the URL is not a GIF, so the row_icon marker is
                    // hidden for static images and shown only for GIFs. The check is a plain
                    // substring match on ".gif" anywhere in the URL.
                    boolean isGif = !contentEntity.getUrl().contains(".gif");
                    baseViewHolder.setGone(R.id.row_icon, isGif);
                    bindContentImage(baseViewHolder, contentEntity);
                }
                break;
            case 4:
                if (phantomArticleItem.getBrandEntity() != null) {
                    BannerAdEntity.BrandBean brandBean = phantomArticleItem.getBrandEntity();
                    if (brandBean.getImageUrl() != null) {
                        ((JiaSimpleDraweeView) baseViewHolder.getView(R.id.row_image))
                                .setImageUrlWithSize(brandBean.getImageUrl(), ScreenUtils2.dp(57), ScreenUtils2.dp(29));
                    }
                    baseViewHolder.setText(R.id.row_name, brandBean.getTitle());
                }
                break;
            case 5:
                if (phantomArticleItem.getAdEntity() != null && phantomArticleItem.getAdEntity().getRecords() != null && !phantomArticleItem.getAdEntity().getRecords().isEmpty()) {
                    final List records = phantomArticleItem.getAdEntity().getRecords();
                    baseViewHolder.setGone(R.id.row_banner, false);
                    ConvenientBanner convenientBanner = baseViewHolder.getView(R.id.row_banner);
                    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                    convenientBanner.setPages(() -> new BannerViewHolder(2.345f), records);
                    convenientBanner.setOnItemClickListener(position -> {
                        this.onBannerClick(records, position);
                    });
                    // A single banner page gets no looping and no page indicator. With two or more
                    // pages the banner loops and shows gray/red points.
                    if (records.size() <= 1) {
                        convenientBanner.setCanLoop(false);
                    } else {
                        convenientBanner.setPageIndicator(new int[]{R.drawable.gray_point, R.drawable.red_indicator});
                        convenientBanner.setCanLoop(true);
                    }
                } else {
                    baseViewHolder.setGone(R.id.row_banner, true);
                }
                break;

            case 6:
                if (phantomArticleItem.getCommentEntity() != null) {
                    TextView textView = baseViewHolder.getView(R.id.row_name);
                    CommentItemEntity commentEntity = phantomArticleItem.getCommentEntity();
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    // With no reply target, the row reads "user: content". Otherwise it reads
                    // "user 回复 target: content". Each name is bolded over its own span range.
                    if (TextUtils.isEmpty(commentEntity.getCommentContent())) {
                        stringBuilder.append(commentEntity.getUserName());
                        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(": ");
                    } else {
                        stringBuilder.append(commentEntity.getUserName());
                        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(" 回复 ");
                        // The start offset is recorded before appending, so the bold span covers
                        // only the target user's name.
                        int start = stringBuilder.length();
                        stringBuilder.append(commentEntity.getCommentUserName());
                        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.append(": ");
                    }
                    if (!TextUtils.isEmpty(commentEntity.getContent())) {
                        Spanned contentSpanned = HtmlHelper.parseHtml(commentEntity.getContent(),
                                new HtmlImageGetter(textView, ContextCompat.getDrawable(getContext(), R.drawable.bg_default_mid), null, false), new StyleTagHandler());
                        SpannableStringBuilder contentSpannableString = new SpannableStringBuilder(contentSpanned);
                        SpanClickHelper.setOnLinkClick(contentSpannableString, this::openCommentLink);
                        // The movement method makes the link spans clickable. It is set only when
                        // there is content, so a recycled view keeps its earlier setting.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        stringBuilder.append(contentSpannableString);
                    }
                    textView.setText(stringBuilder);
                    // Comments are cut to two lines after the text is set.
                    TextViewUtils.limitLines(textView, 2);
                }
                break;
            case 7:
                // Types 7–15 assume a non-null recommendation bean, because its fields are read
                // directly.
                QuavaVoHaoRecmdItemBean recmdItemVideo = phantomArticleItem.getRecmdEntity();
                bindRecmdCover(baseViewHolder, recmdItemVideo);
                TextView textView30 = baseViewHolder.getView(R.id.textView30);
                if (!TextUtils.isEmpty(recmdItemVideo.title)) {
                    textView30.setText(recmdItemVideo.title);
                    textView30.setVisibility(View.VISIBLE);
                    TextViewUtils.limitLines(textView30, 2);
                } else {
                    textView30.setVisibility(View.GONE);
                }

                ((JiaSimpleDraweeView) baseViewHolder.getView(R.id.jiaSimpleDraweeView3))
                        .setImageUrlWithSize(recmdItemVideo.userPhotoUrl, ScreenUtils2.dp(19), ScreenUtils2.dp(19));
                baseViewHolder.setText(R.id.row_name, recmdItemVideo.userName);
                baseViewHolder.setText(R.id.textView32, recmdItemVideo.formatSupportCount);
                baseViewHolder.getView(R.id.row_icon).setSelected(recmdItemVideo.hasSupported);

                baseViewHolder.setGone(R.id.imageView6, recmdItemVideo.isBestChoice != 1);
                break;

            case 9:
            case 11:
                // Post type 9 uses a blue background, a comment icon and the comment count. Type
                // 11 uses a warm background, a browse icon and the browse count.
                baseViewHolder.setBackgroundColor(R.id.constraint, Color
                        .parseColor(phantomArticleItem.getItemType() == 9 ?
                                "#DFEFF7" : "#FCF2E3"));
                QuavaVoHaoRecmdItemBean recdArtPost = phantomArticleItem.getRecmdEntity();
                TextView textView33 = baseViewHolder.getView(R.id.textView33);
                if (!TextUtils.isEmpty(recdArtPost.title)) {
                    textView33.setText(recdArtPost.title);
                    TextViewUtils.limitLines(textView33, 3);
                } else {
                    textView33.setText("");
                }

                TextView textView30Desc = baseViewHolder.getView(R.id.textView30);
                if (!TextUtils.isEmpty(recdArtPost.description)) {
                    textView30Desc.setText(recdArtPost.description);
                    textView30Desc.setVisibility(View.VISIBLE);
                    TextViewUtils.limitLines(textView30Desc, 4);
                } else {
                    textView30Desc.setVisibility(View.GONE);
                }
                TextView rowCount = baseViewHolder.getView(R.id.row_count);
                rowCount.setCompoundDrawablesWithIntrinsicBounds(
                        phantomArticleItem.getItemType() == 9 ?
                                R.drawable.icon_comment_black : R.drawable.icon_browse,
                        0, 0, 0);
                rowCount.setText(phantomArticleItem.getItemType() == 9 ?
                        recdArtPost.formatCommentCount : recdArtPost.formatBrowseCount);
                ((JiaSimpleDraweeView) baseViewHolder.getView(R.id.jiaSimpleDraweeView3))
                        .setImageUrlWithSize(recdArtPost.userPhotoUrl, ScreenUtils2.dp(19), ScreenUtils2.dp(19));
                baseViewHolder.setText(R.id.row_name, recdArtPost.userName);
                baseViewHolder.setText(R.id.textView32, recdArtPost.formatSupportCount);
                baseViewHolder.getView(R.id.row_icon).setSelected(recdArtPost.hasSupported);

                baseViewHolder.setGone(R.id.imageView6, recdArtPost.isBestChoice != 1);
                break;

            case 8:
            case 10:
                QuavaVoHaoRecmdItemBean recdArtPostImg = phantomArticleItem.getRecmdEntity();
                bindRecmdCover(baseViewHolder, recdArtPostImg);
                TextView textView30Title = baseViewHolder.getView(R.id.textView30);
                if (!TextUtils.isEmpty(recdArtPostImg.title)) {
                    textView30Title.setText(recdArtPostImg.title);
                    textView30Title.setVisibility(View.VISIBLE);
                    TextViewUtils.limitLines(textView30Title, 2);
                } else {
                    textView30Title.setVisibility(View.GONE);
                }

                ((JiaSimpleDraweeView) baseViewHolder.getView(R.id.jiaSimpleDraweeView3))
                        .setImageUrlWithSize(recdArtPostImg.userPhotoUrl, ScreenUtils2.dp(19), ScreenUtils2.dp(19));
                baseViewHolder.setText(R.id.row_name, recdArtPostImg.userName);
                baseViewHolder.setText(R.id.textView32, recdArtPostImg.formatSupportCount);
                baseViewHolder.getView(R.id.row_icon).setSelected(recdArtPostImg.hasSupported);
                TextView browseCount = baseViewHolder.getView(R.id.row_count);

                // Image post type 8 shows the comment count and type 10 the browse count, with
                // white icons drawn over the cover.
                browseCount.setCompoundDrawablesWithIntrinsicBounds(
                        phantomArticleItem.getItemType() == 8 ?
                                R.drawable.icon_comment_white : R.drawable.icon_browse_white,
                        0, 0, 0);
                browseCount.setText(phantomArticleItem.getItemType() == 8 ?
                        recdArtPostImg.formatCommentCount : recdArtPostImg.formatBrowseCount);
                //精品标签
                baseViewHolder.setGone(R.id.imageView6, recdArtPostImg.isBestChoice != 1);
                break;
            case 12:
                QuavaVoHaoRecmdItemBean quavaVoHaoRecmdItemBean = phantomArticleItem.getRecmdEntity();
                bindRecmdCover(baseViewHolder, quavaVoHaoRecmdItemBean);
                baseViewHolder.setText(R.id.textView30, quavaVoHaoRecmdItemBean.tags);

                baseViewHolder.setText(R.id.row_name, !TextUtils.isEmpty(quavaVoHaoRecmdItemBean.title) ?
                        quavaVoHaoRecmdItemBean.title : "");
                baseViewHolder.setText(R.id.textView32, quavaVoHaoRecmdItemBean.formatSupportCount);
                baseViewHolder.getView(R.id.row_icon).setSelected(quavaVoHaoRecmdItemBean.hasSupported);
                //精品标签
                baseViewHolder.setGone(R.id.imageView6, quavaVoHaoRecmdItemBean.isBestChoice != 1);
                break;

            case 13:
            case 14:
                QuavaVoHaoRecmdItemBean quavaVoHaoRecmdCase = phantomArticleItem.getRecmdEntity();
                bindRecmdCover(baseViewHolder, quavaVoHaoRecmdCase);
                baseViewHolder.setText(R.id.textView30, quavaVoHaoRecmdCase.tags);
                baseViewHolder.setText(R.id.row_title, !TextUtils.isEmpty(quavaVoHaoRecmdCase.title) ?
                        quavaVoHaoRecmdCase.title : "");
                // The picture-count label is hidden when the count is zero or negative, but its
                // text is still set.
                baseViewHolder.setGone(R.id.textView36, quavaVoHaoRecmdCase.pictureCount <= 0);
                baseViewHolder.setText(R.id.textView36, String.format("%d图", quavaVoHaoRecmdCase.pictureCount));
                ((JiaSimpleDraweeView) baseViewHolder.getView(R.id.jiaSimpleDraweeView3))
                        .setImageUrlWithSize(quavaVoHaoRecmdCase.userPhotoUrl, ScreenUtils2.dp(19), ScreenUtils2.dp(19));

                baseViewHolder.setText(R.id.row_name, quavaVoHaoRecmdCase.userName);
                baseViewHolder.setText(R.id.textView32, quavaVoHaoRecmdCase.formatSupportCount);
                baseViewHolder.getView(R.id.row_icon).setSelected(quavaVoHaoRecmdCase.hasSupported);
                //精品标签
                baseViewHolder.setGone(R.id.imageView6, quavaVoHaoRecmdCase.isBestChoice != 1);
                break;

            case 15:
                QuavaVoHaoRecmdItemBean quavaVoHaoRecmdTopic = phantomArticleItem.getRecmdEntity();
                bindRecmdCover(baseViewHolder, quavaVoHaoRecmdTopic);
                baseViewHolder.setText(R.id.tv_count, String.format("%d篇经验", quavaVoHaoRecmdTopic.articleCount));
                baseViewHolder.setText(R.id.tv_desc, quavaVoHaoRecmdTopic.title);
                //精品标签
                baseViewHolder.setGone(R.id.imageView6, quavaVoHaoRecmdTopic.isBestChoice != 1);
                break;
            case 16:
                ArticleDetailInfo contentEntity = phantomArticleItem.getArticleInfo();
                baseViewHolder.setText(R.id.tv_videoTitle, contentEntity.getTitle());
                baseViewHolder.setText(R.id.tv_videoDesc, contentEntity.getDescription());
                break;
        }
    }

    /**
     * 加载文章内容图片
     */
    public final void bindContentImage(final BaseViewHolder holder, ArticleContentEntity contentEntity) {
        if (contentEntity != null) {
            final JiaSimpleDraweeView imageView = holder.getView(R.id.row_image);
            if (contentEntity.getWidth() > 0 && contentEntity.getHeight() > 0) {
                // Both sides are checked as positive above, so this division never divides by
                // zero. For example, 800x600 gives a ratio of about 1.333.
                float aspectRatio = (float) contentEntity.getWidth() / contentEntity.getHeight();
                imageView.setAspectRatio(aspectRatio);
                if (contentEntity.getUrl().contains(".gif")) {
                    // Animated GIFs with known dimensions load with a listener that stops the
                    // animation once ready, so a GIF shows as a still first frame until played
                    // elsewhere.
                    imageView.setImageUrlWithListenerAndFlags(contentEntity.getUrl(), null, new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            if (anim != null) {
                                anim.stop();
                            }
                        }
                    }, true, false);
                } else {
                    // Target width is the screen width minus 26dp of horizontal margin; the height
                    // keeps the source ratio. For example, a 1080px screen at 3x density gives
                    // 1080 - 78 = 1002px wide, and a 2000x1000 source gives 501px high.
                    int widthReset = ScreenUtils2.getScreenWidth() - ScreenUtils2.dp(26);
                    int heightReset = (int) (widthReset / aspectRatio);
                    //适应静态图不要拉伸，防止出现空白
                    imageView.setImageUrlWithSize(contentEntity.getUrl(), widthReset >= contentEntity.getWidth() ? contentEntity.getWidth() : widthReset, heightReset >= contentEntity.getHeight() ? contentEntity.getHeight() : heightReset);
                }
            } else {
                // Without known dimensions the ratio comes from the decoded image. The measured
                // size is written back into the entity, so a later bind of the same item takes the
                // known-size branch instead.
                imageView.setImageUrlWithListenerAndFlags(contentEntity.getUrl(), null, new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        // The listener may report zero size; keeping the old aspect ratio then
                        // avoids a divide by zero.
                        if (imageInfo.getHeight() > 0 && imageInfo.getWidth() > 0) {
                            if (contentEntity.getUrl().contains(".gif")) {
                                if (anim != null) {
                                    anim.stop();
                                }
                            }
                            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                                contentEntity.setWidth(imageInfo.getWidth());
                                contentEntity.setHeight(imageInfo.getHeight());
                                float aspectRatio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                                imageView.setAspectRatio(aspectRatio);
                            }
                        }
                    }
                }, true, false);
            }
        }
    }

    public final void bindImage(BaseViewHolder holder, final ImageEntity imageEntity) {
        if (imageEntity != null) {
            final JiaSimpleDraweeView imageView = holder.getView(R.id.jiaSimpleDraweeView2);
            // Start from a square ratio so an image of unknown size has a stable placeholder until
            // the listener reports the real ratio.
            imageView.setAspectRatio(1);
            if (imageEntity.getWidth() > 0 && imageEntity.getHeight() > 0) {
                float aspectRatio = (float) imageEntity.getWidth() / imageEntity.getHeight();
                // Cover images fill half of the screen width minus 36dp of total margins, for two
                // columns. For example, 1080px at 3x density gives (1080 - 108) / 2 = 486px wide,
                // and a 4:3 source gives 364px high.
                int widthReset = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp(36)) / 2;

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = widthReset;
                layoutParams.height = (int) (widthReset / aspectRatio);

                imageView.setLayoutParams(layoutParams);
                //适应静态图不要拉伸，防止出现空白
                imageView.setImageUrlWithSize(imageEntity.getUrl(), layoutParams.width < imageEntity.getWidth() ? layoutParams.width : imageEntity.getWidth(),
                        layoutParams.height < imageEntity.getHeight() ? layoutParams.height : imageEntity.getHeight());
            } else {
                // Unknown size: the listener stores the decoded size on the entity so later binds
                // size the view directly.
                imageView.setImageUrlWithListener(imageEntity.getUrl(), null, new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        if (imageInfo.getHeight() > 0 && imageInfo.getWidth() > 0) {
                            float aspectRatio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                            imageEntity.setWidth(imageInfo.getWidth());
                            imageEntity.setHeight(imageInfo.getHeight());
                            imageView.setAspectRatio(aspectRatio);
                        }
                    }
                });
            }
        }
    }

    /**
     * A null bean leaves the cover views unchanged, so a recycled holder may still show the
     * previous item's image.
     */
    public final void bindRecmdCover(BaseViewHolder holder, QuavaVoHaoRecmdItemBean recmdItemVideo) {
        if (recmdItemVideo == null) {
            return;
        }
        // When there is no image entity or no image URL, fall back to coverUrl. This mutates the
        // bean, so the fallback is applied only once per item.
        if (recmdItemVideo.image == null) {
            recmdItemVideo.image = new ImageEntity();
            recmdItemVideo.image.setUrl(recmdItemVideo.coverUrl);
        } else if (TextUtils.isEmpty(recmdItemVideo.image.getUrl())) {
            recmdItemVideo.image.setUrl(recmdItemVideo.coverUrl);
        }
        bindImage(holder, recmdItemVideo.image);
    }
}
