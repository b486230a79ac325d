package com.selsavex.zixun.ui.home.homepage;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.common.viewpager.CycleCirclePageIndicator;
import com.selsavex.common.viewpager.JiaAutoViewPager;
import com.selsavex.zixun.util.CommonUtils;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.HomePageEntity;
import com.selsavex.zixun.model.home.InformationEntity;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.ui.home.information.BannerPagerAdapter;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.widget.wgallery.DrawStepView;
import com.mikepenz.iconics.IconicsDrawable;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Adapter for the home page list. View types 24 to 29 are header cards that are bound once per
 * resetBoundFlags() cycle, and types 1 to 4 are information rows that are rebound on every
 * convert.
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<InformationEntity, BaseViewHolder> {

    /**
     * This is the width-to-height ratio applied to each circle grid image when the grid cells are
     * first created. Changing it later does not affect cells that already exist.
     */
    public static float aspectRatio = 1f;

    private BannerPagerAdapter bannerAdapter;

    private int itemWidth;

    // Per header view type: true while that header still has to be bound
    private SparseArray<Boolean> boundFlags;

    private Drawable recommendIcon, promoteIcon, goldIcon;

    public HomePageAdapter(List data) {
        super(data);
        addItemType(27, R.layout.home_page_tilte_item);
        addItemType(29, R.layout.home_pager_banner_item);
        addItemType(25, R.layout.home_page_circle_item);
        addItemType(28, R.layout.home_page_user_message_item);
        addItemType(26, R.layout.home_page_conins_item);
        addItemType(24, R.layout.homepage_recommended_title);

        addItemType(1, R.layout.list_row_information_layout_1);
        addItemType(2, R.layout.list_row_information_layout_2);
        addItemType(3, R.layout.list_row_information_layout_5);
        addItemType(4, R.layout.list_row_information_layout_4);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationEntity item) {
        bindInformation(helper, item);
    }

    /**
     * The item width is computed once from the screen width. It leaves 14dp on each side and two
     * 3dp gaps, then divides by 3. For example, with 1080px width, dp14=42 and dp3=9:
     * (1080-84-18)/3 = 326.
     */
    protected void bindInformation(BaseViewHolder helper, InformationEntity entity) {
        if (itemWidth == 0) {
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp14);
            int interval = mContext.getResources().getDimensionPixelSize(R.dimen.dp3);
            itemWidth = (mContext.getResources().getDisplayMetrics().widthPixels - margin * 2 - interval * 2) / 3;
        }
        // A view type that has no case here is left unbound.
        switch (helper.getItemViewType()) {

            case 27:
                bindStrategies(helper, entity);
                break;

            case 29:
                bindBanner(helper, entity);
                break;

            case 25:
                bindCircle(helper, entity);
                break;

            case 28:
                bindMessage(helper, entity);
                break;

            case 26:
                bindCoins(helper, entity);
                break;

            case 24:
                bindRecommendTitle(helper, entity);
                break;

            case 1:
                bindMeasuredImage(helper, entity);
                break;

            case 2:
                bindTripleImages(helper, entity);
                break;

            case 3:
                bindSingleImage(helper, entity);
                break;

            case 4:
                bindCommonRow(helper, entity);
                break;
        }
    }

    /**
     * The image is sized to itemWidth × itemWidth/1.5, which gives a 3:2 box. With itemWidth 326,
     * the height is 217.
     */
    private void bindSingleImage(BaseViewHolder helper, InformationEntity entity) {
        JiaSimpleDraweeView imageView = helper.getView(R.id.row_image);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = (int) (itemWidth / 1.5);
        imageView.setLayoutParams(layoutParams);
        // If the image list is null or empty, no URL is set, but the size and the common row
        // fields are still applied.
        if (entity.getImgList() != null && entity.getImgList().length > 0)
            imageView.setImageUrl(entity.getImgList()[0], itemWidth, (int) (itemWidth / 1.5));
        bindCommonRow(helper, entity);
    }

    private void bindTripleImages(BaseViewHolder helper, InformationEntity entity) {
        // The three slots are filled only when there are at least three images. With fewer, the
        // slots keep whatever a recycled holder showed before.
        if (entity.getImgList() != null && entity.getImgList().length >= 3) {
            for (int i = 0; i < 3; i++) {
                switch (i) {
                    case 0:
                        JiaSimpleDraweeView imageView = helper.getView(R.id.row_image1);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = (int) (itemWidth / 1.5);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageUrl(entity.getImgList()[0], itemWidth, (int) (itemWidth / 1.5));
                        break;

                    case 1:
                        imageView = helper.getView(R.id.row_image2);
                        layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = (int) (itemWidth / 1.5);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageUrl(entity.getImgList()[1], itemWidth, (int) (itemWidth / 1.5));
                        break;

                    case 2:
                        imageView = helper.getView(R.id.row_image3);
                        layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = itemWidth;
                        layoutParams.height = (int) (itemWidth / 1.5);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageUrl(entity.getImgList()[2], itemWidth, (int) (itemWidth / 1.5));
                        break;

                    default:
                        break;
                }
            }
        }
        bindCommonRow(helper, entity);
    }

    /**
     * This uses the measured size of the view. Before the first layout pass that size can be 0.
     */
    private void bindMeasuredImage(BaseViewHolder helper, InformationEntity entity) {
        if (entity.getImgList() != null && entity.getImgList().length > 0) {
            JiaSimpleDraweeView imageView = helper.getView(R.id.row_image);
            imageView.setImageUrl(entity.getImgList()[0], imageView.getMeasuredWidth(), imageView.getMeasuredHeight());
        }
        bindCommonRow(helper, entity);
    }

    private void bindRecommendTitle(BaseViewHolder helper, InformationEntity entity) {
        // The header is bound once until the next resetBoundFlags(). Later converts of this type
        // do nothing, so a recycled holder keeps its earlier content.
        if (boundFlags.get(helper.getItemViewType())) {
            TextView textView = helper.getView(R.id.text_view);
            helper.setImageDrawable(R.id.image_view, CommonUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_collect), ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_ff9b87))));
            textView.setText(mContext.getString(R.string.home_page_recommended_title, entity.getTitle()));
            boundFlags.put(helper.getItemViewType(), false);
        }
    }

    private void bindCoins(BaseViewHolder helper, InformationEntity entity) {
        // The first condition is checked before the instanceof test. A missing flag entry throws
        // even when the entity is not a HomePageMutipleItem.
        if (boundFlags.get(helper.getItemViewType()) && entity instanceof HomePageMutipleItem) {
            if (goldIcon == null)
                goldIcon = CommonUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_gold), ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_f6cf6f)));
            helper.setImageDrawable(R.id.image_view, goldIcon);
            HomePageEntity pageEntity = ((HomePageMutipleItem) entity).getPageEntity();
            int percent = pageEntity.getCoins().getPercent();
            // The same percent feeds both the label and the progress bar, so the bar assumes the
            // value lies on its own scale.
            helper.setText(R.id.text_view2, mContext.getString(R.string.action_has_finish_format, percent) + "%")
                    .setText(R.id.text_view3, pageEntity.getCoins().getTips());
            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            progressBar.setProgress(percent);
            // This local variable shadows the goldIcon field. The field holds the tinted drawable
            // and the local holds the remote coin image view.
            JiaSimpleDraweeView goldIcon = helper.getView(R.id.image_view3);
            goldIcon.setImageUrl(pageEntity.getCoins().getIconUrl(), 261, 285);
            boundFlags.put(helper.getItemViewType(), false);
        }
    }

    /**
     * The two icons are built once and shared by all rows. Every row also resets the visibility it
     * may have changed, because holders are recycled.
     */
    private void bindCommonRow(BaseViewHolder helper, InformationEntity entity) {
        if (recommendIcon == null)
            recommendIcon = new IconicsDrawable(mContext).icon(ZxttFont.Icon.ico_tuijian).a(ContextCompat.getColor(mContext, R.color.color_ff5747)).h(15);
        if (promoteIcon == null)
            promoteIcon = new IconicsDrawable(mContext).icon(ZxttFont.Icon.ico_tuiguang).a(ContextCompat.getColor(mContext, R.color.color_afafaf)).j(20).l(13);

        // An empty title or source leaves the previous text in a recycled holder.
        if (!TextUtils.isEmpty(entity.getTitle()))
            helper.setText(R.id.row_title, entity.getTitle());

        ((TextView) helper.getView(R.id.text_view2)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_point, 0);
        ((TextView) helper.getView(R.id.text_view3)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.gray_point, 0);
        ((TextView) helper.getView(R.id.text_view4)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vertical_divider, 0);

        helper.getView(R.id.row_title).setSelected(entity.isHasRead());

        if (!TextUtils.isEmpty(entity.getSource())) {
            helper.setText(R.id.row_subtitle, entity.getSource());
        }

        helper.getView(R.id.divider_line).setVisibility(View.VISIBLE);

        helper.setText(R.id.view_count, mContext.getString(R.string.browse_format1, entity.getViews()));

        helper.getView(R.id.row_tag).setVisibility(entity.isHasSubscribed() ? View.VISIBLE : View.GONE);

        View linearLayout = helper.getView(R.id.linear_layout);
        ImageView imageView = helper.getView(R.id.row_icon1);
        TextView textView = helper.getView(R.id.row_des);

        // modalType 0 is a plain item labelled by entityType, where entityType 1 gets no label and
        // 2 to 5 get a type label. modalType 1 and 2 show an icon, and modalType 3 shows a pinned
        // label in the accent colour. Any other modalType hides the label and leaves the icon as
        // it was.
        if (entity.getModalType() == 0) {
            if (entity.getEntityType() == 1) {
                linearLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                String des = "";
                // An unknown entityType shows an empty label.
                switch (entity.getEntityType()) {
                    case 2:
                        des = mContext.getString(R.string.meitu);
                        break;

                    case 3:
                        des = mContext.getString(R.string.wenwen);
                        break;

                    case 4:
                        des = mContext.getString(R.string.huati);
                        break;

                    case 5:
                        des = mContext.getString(R.string.video);
                        break;

                }
                textView.setText(des);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_afafaf));
            }
        } else {
            linearLayout.setVisibility(View.GONE);
            if (entity.getModalType() == 1) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(recommendIcon);
            } else if (entity.getModalType() == 2) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(promoteIcon);
            } else if (entity.getModalType() == 3) {
                imageView.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                textView.setText(R.string.set_top);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            }
        }
        helper.getView(R.id.hot_area).setClickable(false);

        helper.setVisible(R.id.divider, false);
        helper.setVisible(R.id.row_icon2, false);
    }

    private void bindStrategies(final BaseViewHolder helper, InformationEntity entity) {
        if (boundFlags.get(helper.getItemViewType()) && entity instanceof HomePageMutipleItem) {
            final HomePageEntity pageEntity = ((HomePageMutipleItem) entity).getPageEntity();

            helper.setText(R.id.text_view2, pageEntity.getTips())
                    .addOnClickListener(R.id.relative_layout1)
                    .addOnClickListener(R.id.linear_layout);

            final LinearLayout linearLayout1 = helper.getView(R.id.linear_layout1);
            final LinearLayout linearLayout2 = helper.getView(R.id.linear_layout2);

            final TextView textView3 = helper.getView(R.id.text_view3);
            textView3.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.ic_right_arrow), null);
            // Strategies fill up to six cells over two rows of three. For 1 to 3 items only row 1
            // is used. For 4 to 6 items, row 2 holds the last three and row 1 holds the first
            // count-3.
            final int stageCount = pageEntity.getStrategyList() != null ? pageEntity.getStrategyList().size() : 0;
            if(pageEntity.getStrategyList()!=null&&pageEntity.getStrategyList().size()>0){
                helper.setVisible(R.id.text_view1, true);
                ((TextView) helper.getView(R.id.text_view1)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.black_line, 0, R.drawable.black_line, 0);
                // Each layout must have at least three children, because getChildAt(i) is used up
                // to index 2.
                if(pageEntity.getStrategyList().size()<=3){
                    int i = 0;
                    while (i < pageEntity.getStrategyList().size()) {
                        TextView textView = (TextView) linearLayout1.getChildAt(i).findViewById(R.id.text_view6);
                        JiaSimpleDraweeView imageView = (JiaSimpleDraweeView) linearLayout1.getChildAt(i).findViewById(R.id.image_view5);
                        textView.setText(pageEntity.getStrategyList().get(i).getTitle());
                        imageView.setImageUrl(pageEntity.getStrategyList().get(i).getImageUrl(), itemWidth * 3, itemWidth * 3);
                        final int finalIndex = i;
                        linearLayout1.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                UrlRouter.openUrl(v.getContext(), pageEntity.getStrategyList().get(finalIndex).getAddress());
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        linearLayout1.getChildAt(i).setVisibility(View.VISIBLE);
                        i++;
                    }
                    // Unused cells in row 1 are hidden so that recycled cells do not keep showing
                    // old strategies.
                    if(i< 3){
                        while (i < 3) {
                            linearLayout1.getChildAt(i).setVisibility(View.GONE);
                            i++;
                        }
                    }
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.GONE);
                }else if(pageEntity.getStrategyList().size()<=6){

                    for (int index = 0; index < 3; index++) {
                        TextView textView = (TextView) linearLayout2.getChildAt(index).findViewById(R.id.text_view6);
                        JiaSimpleDraweeView imageView = (JiaSimpleDraweeView) linearLayout2.getChildAt(index).findViewById(R.id.image_view5);
                        // Row 2 takes indexes count-3 to count-1. For count 5 that gives indexes
                        // 2, 3 and 4, while row 1 takes indexes 0 and 1.
                        textView.setText(pageEntity.getStrategyList().get(stageCount+index-3).getTitle());
                        imageView.setImageUrl(pageEntity.getStrategyList().get(stageCount+index-3).getImageUrl(), itemWidth * 3, itemWidth * 3);
                        final int finalIndex = index;
                        linearLayout2.getChildAt(index).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                UrlRouter.openUrl(v.getContext(), pageEntity.getStrategyList().get(stageCount+finalIndex-3).getAddress());
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        linearLayout2.getChildAt(index).setVisibility(View.VISIBLE);
                    }
                    int i = 0;
                    // For count 4 only one cell of row 1 is filled, and the other two are hidden
                    // below.
                    while (i < stageCount-3) {
                        TextView textView = (TextView) linearLayout1.getChildAt(i).findViewById(R.id.text_view6);
                        JiaSimpleDraweeView imageView = (JiaSimpleDraweeView) linearLayout1.getChildAt(i).findViewById(R.id.image_view5);
                        textView.setText(pageEntity.getStrategyList().get(i).getTitle());
                        imageView.setImageUrl(pageEntity.getStrategyList().get(i).getImageUrl(), itemWidth * 3, itemWidth * 3);
                        final int finalIndex = i;
                        linearLayout1.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                UrlRouter.openUrl(v.getContext(), pageEntity.getStrategyList().get(finalIndex).getAddress());
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        linearLayout1.getChildAt(i).setVisibility(View.VISIBLE);
                        i++;
                    }
                    if(i< 3){
                        while (i < 3) {
                            linearLayout1.getChildAt(i).setVisibility(View.GONE);
                            i++;
                        }
                    }
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                }else {
                    linearLayout1.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                }
            }else{
                linearLayout1.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.GONE);
                helper.setVisible(R.id.text_view1, false);
            }
            DrawStepView stateList = helper.getView(R.id.linear_layout);
            stateList.setStateList(pageEntity.getStageList());

            boundFlags.put(helper.getItemViewType(), false);
        }
    }

    private void bindBanner(BaseViewHolder helper, InformationEntity entity) {
        if (boundFlags.get(helper.getItemViewType()) && entity instanceof HomePageMutipleItem) {
            HomePageMutipleItem mutipleItem = (HomePageMutipleItem) entity;
            JiaAutoViewPager viewPager = helper.getView(R.id.banner);
            CycleCirclePageIndicator indicator = helper.getView(R.id.banner_indicator);

            // The pager is configured and the adapter is created only once per adapter instance.
            // After that, only the banner data is replaced.
            if (bannerAdapter == null) {
                viewPager.setInterval(3000);
                viewPager.setStopScrollWhenTouch(true);
                viewPager.setScrollDurationFactor(4);
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
                // The banner height is 2/5 of the screen width. For example, 1080px wide gives
                // 432px.
                layoutParams.height = mContext.getResources().getDisplayMetrics().widthPixels * 2 / 5;
                viewPager.setLayoutParams(layoutParams);

                bannerAdapter = new BannerPagerAdapter(mContext);
                bannerAdapter.setLoopEnabled(false);
                viewPager.setAdapter(bannerAdapter);
                indicator.setViewPager(viewPager);
            }
            List<BannerAdEntity.BannerBean> banners = mutipleItem.getPageEntity().getBannerList();
            if (banners != null && !banners.isEmpty()) {

                viewPager.setVisibility(View.VISIBLE);
                // Every banner page is kept alive off screen.
                viewPager.setOffscreenPageLimit(banners.size());
                bannerAdapter.setBanners(banners);
                // A single banner neither auto-scrolls nor shows the indicator.
                if (banners.size() > 1) {
                    indicator.setVisibility(View.VISIBLE);
                    viewPager.startAutoScroll();
                } else {
                    indicator.setVisibility(View.GONE);
                    viewPager.stopAutoScroll();
                }

            } else {
                viewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            }

            boundFlags.put(helper.getItemViewType(), false);
        }
    }

    private void bindCircle(BaseViewHolder helper, InformationEntity entity) {
        if (boundFlags.get(helper.getItemViewType()) && entity instanceof HomePageMutipleItem) {
            HomePageEntity pageEntity = ((HomePageMutipleItem) entity).getPageEntity();
            helper.addOnClickListener(R.id.text_view5);
            helper.setText(R.id.text_view2, pageEntity.getCircle().getAccountName())
                    .setText(R.id.text_view3, pageEntity.getCircle().getFormatTime())
                    .setText(R.id.text_view4, pageEntity.getCircle().getTitle());
            JiaSimpleDraweeView avatar = helper.getView(R.id.image_view1);
            avatar.setImageUrl(pageEntity.getCircle().getUserPhotoUrl());

            GridLayout gridLayout = helper.getView(R.id.grid_layout);
            // The nine grid cells are created once and reused. Cell i sits at row i/3, column i%3,
            // and its tag holds its index.
            if (gridLayout.getChildCount() == 0) {
                for (int i = 0; i < 9; i++) {
                    JiaSimpleDraweeView drawee = (JiaSimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.drawee_view_item, null, false);
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                    params.columnSpec = GridLayout.spec(i % 3, GridLayout.FILL, 1f);
                    params.rowSpec = GridLayout.spec(i / 3);
                    int margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp2);
                    params.setMargins(margin, margin, margin, margin);
                    drawee.setLayoutParams(params);
                    drawee.setAspectRatio(aspectRatio);
                    drawee.setTag(i);
                    gridLayout.addView(drawee);
                }
            }

            if (pageEntity.getCircle().getImgList() != null && pageEntity.getCircle().getImgList().size() > 0) {
                int count = pageEntity.getCircle().getImgList().size();
                /**
                 * 每行有3张图，所以用这个算。
                 */
                int row = count / 3 + (count % 3 == 0 ? 0 : 1);

                for (int i = 0; i < 9; i++) {
                    boolean visible = false;
                    // Four images are laid out 2×2. Cells 0, 1, 3 and 4 are visible, while cells 2
                    // and 5 stay INVISIBLE so their space is kept.
                    if (count == 4) {
                        if (i < row * 3 && (i + 1) % 3 != 0)
                            visible = true;
                    } else if (i < count) {
                        visible = true;
                    }

                    int num = i;
                    // This maps a grid cell to an image index when there are four images. Cell 3
                    // maps to image 2 and cell 4 maps to image 3.
                    if (count == 4 && i >= 3) num = i - (i + 1) / 3;

                    JiaSimpleDraweeView drawee;
                    if (visible) {
                        drawee = (JiaSimpleDraweeView) gridLayout.getChildAt(i);
                        drawee.setImageUrl(pageEntity.getCircle().getImgList().get(num), itemWidth, itemWidth);
                        gridLayout.getChildAt(i).setVisibility(View.VISIBLE);
                        gridLayout.getChildAt(i).setClickable(true);
                    } else if (i >= row * 3) {
                        gridLayout.getChildAt(i).setVisibility(View.GONE);
                        gridLayout.getChildAt(i).setClickable(false);
                    } else {
                        gridLayout.getChildAt(i).setVisibility(View.INVISIBLE);
                        gridLayout.getChildAt(i).setClickable(false);
                    }
                }
                gridLayout.setVisibility(View.VISIBLE);
            } else {
                gridLayout.setVisibility(View.GONE);
            }
            boundFlags.put(helper.getItemViewType(), false);
        }
    }

    private void bindMessage(BaseViewHolder helper, InformationEntity entity) {
        if (boundFlags.get(helper.getItemViewType()) && entity instanceof HomePageMutipleItem) {
            ((TextView) helper.getView(R.id.text_view1)).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.ic_message), null, null, null);
            helper.setImageDrawable(R.id.image_view2, CommonUtils.tintDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_right_arrow), ContextCompat.getColorStateList(mContext, R.color.color_cecece)));

            HomePageEntity pageEntity = ((HomePageMutipleItem) entity).getPageEntity();
            helper.setText(R.id.text_view2, pageEntity.getUserMessage().getMsgX())
                    .setText(R.id.text_view3, mContext.getString(R.string.unread_message_format, pageEntity.getUserMessage().getUnreadCount()));

            boundFlags.put(helper.getItemViewType(), false);
        }
    }

    /**
     * Marks every header type as needing a bind. It must run before the first bind and again
     * whenever header data changes, or the headers keep showing stale content.
     */
    public void resetBoundFlags() {
        if (boundFlags == null)
            boundFlags = new SparseArray<>();

        boundFlags.put(27, true);//攻略
        boundFlags.put(25, true);//圈子
        boundFlags.put(28, true);//消息
        boundFlags.put(26, true);//金币
        boundFlags.put(24, true);//推荐
        boundFlags.put(29, true);//广告
    }

    /**
     * A list item that carries the home page payload. Its view type is the image style of the
     * entity, so headers and rows share one list.
     */
    public static class HomePageMutipleItem extends InformationEntity implements MultiItemEntity {
        private HomePageEntity pageEntity;

        @Override
        public int getItemType() {
            return getImgStyle();
        }

        public HomePageEntity getPageEntity() {
            return pageEntity;
        }

        public void setPageEntity(HomePageEntity pageEntity) {
            this.pageEntity = pageEntity;
        }
    }

}
