package com.selsavex.zixun.ui.home.quanzi.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.component.LocationView;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.city.LocationInfo;
import com.selsavex.zixun.model.community.CommunityBaseEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.ui.community.CommunityDetailActivity;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.textview.span.CenterImageSpan;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-type post list adapter: types 1 to 4 are bound here, any other type goes to the subclass
 * through bindActivityItem.
 */
public abstract class BasePostListAdapter extends BaseMultiItemQuickAdapter<PostItemBean, BaseViewHolder> {


    private boolean essenceEnabled = true;

    private final Map<JiaSimpleDraweeView, RecyclerView.OnScrollListener> scrollListeners = new HashMap<JiaSimpleDraweeView, RecyclerView.OnScrollListener>();

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PostItemBean item) {
        bindPostItem(baseViewHolder, item);
    }

    public BasePostListAdapter(List data) {
        super(data);
        // Item types: 1 video, 2 single image, 3 multi image, 4 text only.
        addItemType(1, R.layout.list_row_post_video_item_layout);
        addItemType(4, R.layout.list_row_post_item_layout);
        addItemType(2, R.layout.layout_post_single_img);
        addItemType(3, R.layout.layout_post_multi_img);

    }


    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {

        // image layouts are inflated into the view stub of the common post layout
        if (layoutResId == R.layout.layout_post_multi_img || layoutResId == R.layout.layout_post_single_img) {
            // Both image types share the common post row and differ only in what is inflated into
            // its stub, so the row ids used in bindPostItem exist for every type 1 to 4.
            View view = mLayoutInflater.inflate(R.layout.list_row_post_item_layout, parent, false);

            ViewStub viewStub = view.findViewById(R.id.view_stub);
            viewStub.setLayoutResource(layoutResId);
            viewStub.inflate();
            return view;
        } else {
            return super.getItemView(layoutResId, parent);
        }
    }

    protected void bindPostItem(BaseViewHolder helper, PostItemBean item) {
        // Only types 1 to 4 have the common post row; other types are delegated to
        // bindActivityItem.
        if (item.getItemType() > 0 && item.getItemType() < 5) {
            JiaPortraitView portrait = (JiaPortraitView) helper.getView(R.id.portrait);
            portrait.setPortraitUrl(item.getUserAvatar(), ScreenUtils.dpToPx(21), ScreenUtils.dpToPx(21));
            portrait.setShowRing("V5".equals(item.getForumLevel()));

            JiaSimpleDraweeView ivUserLevel = (JiaSimpleDraweeView) helper.getView(R.id.iv_user_level);
            // The admin tag shows the admin badge and hides the professor tag; otherwise each is
            // shown only when its value is non-empty.
            if ("管理员".equals(item.getAdminTag())) {
                ivUserLevel.setImageResource(R.mipmap.bg_admin_icon_new);
                ivUserLevel.setVisibility(View.VISIBLE);
                TextView rowIcon = (TextView) helper.getView(R.id.row_icon);
                rowIcon.setVisibility(View.GONE);
            } else {

                if (!TextUtils.isEmpty(item.getLevelIcon())) {
                    ivUserLevel.setVisibility(View.VISIBLE);
                    ivUserLevel.setImageUrl(item.getLevelIcon());
                } else {
                    ivUserLevel.setVisibility(View.GONE);
                }

                TextView rowIcon = (TextView) helper.getView(R.id.row_icon);
                if (!TextUtils.isEmpty(item.getProfessorTag())) {
                    rowIcon.setVisibility(View.VISIBLE);
                    rowIcon.setText(item.getProfessorTag());

                } else {
                    rowIcon.setVisibility(View.GONE);
                }
            }

            helper.addOnClickListener(R.id.portrait);
            helper.setText(R.id.row_name, item.getUserName());

            helper.setText(R.id.row_time, item.getDisplayTime());

            LocationView mLocationLayout = helper.getView(R.id.location_view);
            String city = item.getCity();
            String poiInfo = item.getStreet();

            // The location view may be missing from a layout, so it is null-checked.
            if (mLocationLayout != null) {
                mLocationLayout.setLocation(new LocationInfo("", city, poiInfo), false);
            }
            TextView rowDes = (TextView) helper.getView(R.id.row_des);
            // Selected state marks posts already read.
            rowDes.setSelected(item.isHasRead());
            if (!TextUtils.isEmpty(item.getTitle())) {
                // The leading space keeps the bold title apart from any icon placeholders inserted
                // before it.
                SpannableStringBuilder ssb = new SpannableStringBuilder(" " + item.getTitle());

                StyleSpan bss = new StyleSpan(Typeface.BOLD);

                ssb.setSpan(bss, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // "### " is a placeholder covered by an icon span
                if (item.isHasVote()) {
                    // Each marker inserts four characters at index 0 and puts an icon span over
                    // the first three, so the last inserted icon is shown first: essence, then
                    // video, then vote.
                    ssb.insert(0, "### ");
                    ssb.setSpan(new CenterImageSpan(mContext, R.mipmap.bg_vote), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (item.getVideo() != null) {
                    ssb.insert(0, "### ");
                    ssb.setSpan(new CenterImageSpan(mContext, R.mipmap.bg_video), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (getEssenceEnabled() && item.isRecommend()) {
                    ssb.insert(0, "### ");
                    ssb.setSpan(new CenterImageSpan(mContext, R.drawable.bg_essence), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // With an empty title rowDes is cleared below so a recycled view shows no old
                // title.
                rowDes.setText(ssb);
            } else {
                rowDes.setText("");
            }

            if (item.getMaster() != null) {

                if (!TextUtils.isEmpty(item.getMaster().getTitle())) {
                    SpannableString content1 = new SpannableString("来自 " + item.getMaster().getTitle());
                    // The span starts at 3 so the three-character prefix stays plain and only the
                    // circle name is clickable.
                    content1.setSpan(new CommunityLinkSpan(mContext, item.getMaster()), 3, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.text_view1, content1);
                    // Subclasses can turn off link movement, for example when the whole row should
                    // take the click.
                    if(allowLinkMovement()) {
                        helper.<TextView>getView(R.id.text_view1).setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    helper.addOnClickListener(R.id.text_view1);
                }
                helper.setText(R.id.tv_browse_count, String.format("浏览 %s", item.getBrowseCountFormat()));
                helper.setText(R.id.text_view3, String.format("评论 %s", CountFormat.abbreviate(item.getCommentCount())));

            }

            // Width of one of three thumbnails: screen width minus two 4dp gaps and 13dp of
            // padding, split by 3; on a 1080px screen at 3x density that is (1080 - 24 - 39) / 3 =
            // 339px, height 339 / 1.48 = 229px.
            int width = (mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(4) * 2 - ScreenUtils.dpToPx(13)) / 3;
            int height = (int) (width / 1.48f);

            if (item.getItemType() == 2) {
                // The image row is shown when there is at least one image; an empty list hides it.
                if (item.getImgList().size() > 0) {
                    ((View) helper.getView(R.id.row_image1).getParent()).setVisibility(View.VISIBLE);

                    for (int i = 0; i < item.getImgList().size(); i++) {
                        switch (i) {
                            case 0: {
                                JiaSimpleDraweeView ivLeft = helper.getView(R.id.row_image1);
                                // Images are decoded at half the thumbnail size.
                                ivLeft.setImageUrlWithSizeAndFlag(((ImageEntity) item.getImgList().get(0)).getUrl(), width / 2, height / 2, false);
                                playAnimationOnScroll(ivLeft);
                                break;
                            }
                            case 1: {
                                JiaSimpleDraweeView ivLeft = helper.getView(R.id.row_image2);
                                ivLeft.setImageUrlWithSizeAndFlag(((ImageEntity) item.getImgList().get(1)).getUrl(), width / 2, height / 2, false);
                                playAnimationOnScroll(ivLeft);

                                break;
                            }
                        }
                    }
                } else {
                    ((View) helper.getView(R.id.row_image1).getParent()).setVisibility(View.GONE);

                }
            } else if (item.getItemType() == 3) {
                // Only the first three images are bound; later ones are skipped by the switch.
                if (item.getImgList() != null && item.getImgList().size() > 0) {
                    for (int i = 0; i < item.getImgList().size(); i++) {
                        switch (i) {
                            case 0: {
                                JiaSimpleDraweeView ivLeft = helper.getView(R.id.row_image1);
                                ivLeft.setImageUrlWithSizeAndFlag(((ImageEntity) item.getImgList().get(0)).getUrl(), width / 2, height / 2, false);
                                playAnimationOnScroll(ivLeft);
                                break;
                            }
                            case 1: {
                                JiaSimpleDraweeView ivLeft = helper.getView(R.id.row_image2);
                                ivLeft.setImageUrlWithSizeAndFlag(((ImageEntity) item.getImgList().get(1)).getUrl(), width / 2, height / 2, false);
                                playAnimationOnScroll(ivLeft);

                                break;
                            }
                            case 2: {
                                JiaSimpleDraweeView ivLeft = helper.getView(R.id.row_image3);
                                ivLeft.setImageUrlWithSizeAndFlag(((ImageEntity) item.getImgList().get(2)).getUrl(), width / 2, height / 2, false);
                                playAnimationOnScroll(ivLeft);

                                break;
                            }
                        }
                    }
                }
            } else if (item.getItemType() == 1) {
                // The preview view is sized to one thumbnail cell, while the image is requested at
                // half that size.
                if (item.getVideo() != null
                        && !TextUtils.isEmpty(item.getVideo().getVideoPreviewUrl())) {
                    JiaSimpleDraweeView picturePath = (JiaSimpleDraweeView) helper.getView(R.id.row_image);
                    ViewGroup.LayoutParams params = picturePath.getLayoutParams();
                    params.width = width;
                    params.height = height;
                    picturePath.setLayoutParams(params);
                    picturePath.setImageUrlWithSizeAndFlag(item.getVideo().getVideoPreviewUrl(), width / 2, height / 2, false);

                }
            }
        } else {
            bindActivityItem(helper, item);
        }
    }

    public boolean getEssenceEnabled() {
        return essenceEnabled;
    }

    /**
     * Changing the flag rebinds every row so the essence icon appears or disappears; setting the
     * current value does nothing.
     */
    public void setEssenceEnabled(boolean enable) {
        if (enable != this.essenceEnabled) {
            this.essenceEnabled = enable;
            notifyDataSetChanged();
        }
    }

    abstract void bindActivityItem(BaseViewHolder helper, PostItemBean item);

    public boolean allowLinkMovement(){
        return true;
    }


    @NBSInstrumented
    /** Whether a row offers deleting the post; lists of others' posts say no. */
    public boolean showDeleteButton() {
        return true;
    }

    /** Whether a row names the community of the post; a community's own list says no. */
    public boolean showCommunityName() {
        return true;
    }

    static class CommunityLinkSpan extends ClickableSpan {
        Context context;
        CommunityBaseEntity community;

        public CommunityLinkSpan(Context context, CommunityBaseEntity community) {
            this.context = context;
            this.community = community;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context, R.color.color_0358a7));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);
            context.startActivity(CommunityDetailActivity.createIntent(context, community.getId()));
            NBSActionInstrumentation.onClickEventExit();
        }
    }





    /**
     * Adds a scroll listener each time a row is bound, replacing the one the image view had from its
     * previous bind; animations play 600ms after scrolling stops
     * and stop while scrolling. Nothing is added before the adapter has a RecyclerView.
     */
    private void playAnimationOnScroll(final JiaSimpleDraweeView imageView) {
        if(getRecyclerView() == null){
            return;
        }
        RecyclerView.OnScrollListener previous = scrollListeners.remove(imageView);
        if (previous != null) {
            getRecyclerView().removeOnScrollListener(previous);
        }
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                final Animatable animatable = imageView.getController().getAnimatable();
                super.onScrollStateChanged(recyclerView, newState);
                if(animatable != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(animatable != null) {
                                    animatable.start();
                                }
                            }
                        }, 600);
                    } else {
                        animatable.stop();
                    }
                }
            }
        };
        scrollListeners.put(imageView, listener);
        getRecyclerView().addOnScrollListener(listener);
    }

}
