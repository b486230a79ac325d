package com.selsavex.zixun.ui.home.information;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.holder.FooterViewHolder;
import com.selsavex.zixun.model.home.InformationEntity;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.ui.article.ArticleDetailActivity;
import com.selsavex.zixun.ui.base.adapter.LoadMoreAdapter;
import com.selsavex.zixun.ui.home.information.contract.InformationContract;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.mikepenz.iconics.IconicsDrawable;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

/**
 * List adapter for information rows. Each row layout is chosen from the entity's imgStyle, and
 * positions past the data list fall to the load-more row.
 */
public class InformationListAdapter extends LoadMoreAdapter<InformationEntity> {

    private LinearLayout footerLayout;
    private InformationContract.BrowseHereListener browseHereListener;
    private AreaClickListener areaClickListener;
    private InformationListView itemReadListener;

    private final int imageWidth;
    private final Drawable recommendDrawable;
    private final Drawable closeDrawable;

    public InformationListAdapter(Context context) {
        super(context);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dp14);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dp3);
        // The screen width is split across three images after the outer margins and inner paddings
        // are taken off. For example, 1080 px with a 42 px margin and a 9 px padding gives (1080 -
        // 84 - 18) / 3 = 326 px.
        imageWidth = (context.getResources().getDisplayMetrics().widthPixels - margin * 2 - padding * 2) / 3;
        closeDrawable = new IconicsDrawable(context).icon(ZxttFont.Icon.ico_guanbi).color(ContextCompat.getColor(context, R.color.color_afafaf)).sizeDpX(19).sizeDpY(13);
        recommendDrawable = new IconicsDrawable(context).icon(ZxttFont.Icon.ico_tuijian).color(ContextCompat.getColor(context, R.color.color_ff5747)).sizeDpY(15);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past mList.size() are the extra trailing row, type 15001, which is bound
        // by the superclass.
        if (position < mList.size()) {
            if (mList.size() > 0) {
                // An entity with id "13001" in the first position shows the footer layout instead
                // of an article row.
                if (position == 0 && "13001".equals(mList.get(position).getId())) {
                    return 13001;
                } else {
                    int imgStyle = mList.get(position).getImgStyle();
                    // -1 marks the "browsed up to here" row
                    if (imgStyle == -1) {
                        return 1004;
                    }
                    // imgStyle 1 to 4 maps to types 1000 to 1003. Any other value falls back to
                    // the superclass type, and onBindViewHolder does not bind that row.
                    switch (imgStyle) {
                        case 1:
                            return 1000;
                        case 2:
                            return 1001;
                        case 3:
                            return 1002;
                        case 4:
                            return 1003;
                        default:
                            return super.getItemViewType(position);
                    }
                }
            } else {
                return super.getItemViewType(position);
            }
        } else {
            return 15001;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1000:
                return new Info1ViewHolder(mInflater.inflate(R.layout.list_row_information_layout_1, parent, false));
            case 1001:
                return new Info2ViewHolder(mInflater.inflate(R.layout.list_row_information_layout_2, parent, false));
            case 1002:
                return new Info3ViewHolder(mInflater.inflate(R.layout.list_row_information_layout_3, parent, false));
            case 1003:
                return new Info4ViewHolder(mInflater.inflate(R.layout.list_row_information_layout_4, parent, false));
            case 1004:
                View view = mInflater.inflate(R.layout.layout_browse_here, parent, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // This throws if setBrowseHereListener was never called before the row is
                        // clicked.
                        browseHereListener.onRefresh();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                return new BrowseHereViewHolder(view);
            case 13001:
                // Every 13001 holder wraps the same footerLayout instance, so addFooterView must
                // run first or the holder gets a null view.
                return new FooterViewHolder(footerLayout);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // getItemViewType is recomputed on every check, and each result depends only on mList and
        // the position.
        if (getItemViewType(position) == 15001) {
            super.onBindViewHolder(viewHolder, position);
        } else if (getItemViewType(position) == 1000 || getItemViewType(position) == 1001
                || getItemViewType(position) == 1002 || getItemViewType(position) == 1003) {
            InformationEntity entity = mList.get(position);
            BaseInformationViewHolder baseViewHolder = ((BaseInformationViewHolder) viewHolder);
            // The holder's listeners are re-pointed on each bind because recycled holders keep
            // state from the row they showed before.
            baseViewHolder.itemClickListener.setReadListener(itemReadListener);
            baseViewHolder.itemClickListener.setEntity(entity);
            baseViewHolder.itemClickListener.setPosition(position);
            switch (getItemViewType(position)) {
                case 1000:
                    Info1ViewHolder holder = (Info1ViewHolder) viewHolder;
                    if (entity.getImgList() != null && entity.getImgList().length > 0) {
                        // The drawee's current size is passed here, and it may still be 0 before
                        // the first layout pass.
                        holder.coverImage.setImageUrl(entity.getImgList()[0],
                                holder.coverImage.getWidth(), holder.coverImage.getHeight());
                    }
                    holder.playIcon.setVisibility(entity.getEntityType() == 5 ? View.VISIBLE : View.GONE);
                    break;
                case 1001:
                    Info2ViewHolder holder2 = (Info2ViewHolder) viewHolder;
                    // All three images are filled only when exactly three URLs are present.
                    // Otherwise the old images from a recycled holder stay in place.
                    if (entity.getImgList() != null && entity.getImgList().length == 3) {
                        for (int i = 0, maxcount = entity.getImgList().length; i < maxcount; i++) {
                            switch (i) {
                                case 0:
                                    LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) holder2.image1.getLayoutParams());
                                    params.width = imageWidth;
                                    // Images use a 3:2 ratio, so a width of 326 gives a height of
                                    // 217.
                                    params.height = (int) (imageWidth / 1.5);
                                    holder2.image1.setLayoutParams(params);
                                    holder2.image1.setImageUrl(entity.getImgList()[i], imageWidth,
                                            (int) (imageWidth / 1.5));
                                    break;
                                case 1:
                                    LinearLayout.LayoutParams params2 = ((LinearLayout.LayoutParams) holder2.image2.getLayoutParams());
                                    params2.width = imageWidth;
                                    params2.height = (int) (imageWidth / 1.5);
                                    holder2.image2.setLayoutParams(params2);
                                    holder2.image2.setImageUrl(entity.getImgList()[i], imageWidth,
                                            (int) (imageWidth / 1.5));
                                    break;
                                case 2:
                                    LinearLayout.LayoutParams params3 = ((LinearLayout.LayoutParams) holder2.image3.getLayoutParams());
                                    params3.width = imageWidth;
                                    params3.height = (int) (imageWidth / 1.5);
                                    holder2.image3.setLayoutParams(params3);
                                    holder2.image3.setImageUrl(entity.getImgList()[i], imageWidth,
                                            (int) (imageWidth / 1.5));
                                    break;
                            }
                        }
                    }
                    break;
                case 1002:
                    Info3ViewHolder holder3 = (Info3ViewHolder) viewHolder;
                    LinearLayout.LayoutParams rowParams = ((LinearLayout.LayoutParams) holder3.image.getLayoutParams());
                    rowParams.width = imageWidth;
                    rowParams.height = (int) (imageWidth / 1.5);
                    holder3.image.setLayoutParams(rowParams);
                    if (entity.getImgList() != null && entity.getImgList().length > 0) {
                        holder3.image.setImageUrl(entity.getImgList()[0],
                                imageWidth, (int) (imageWidth / 1.5));
                    }
                    if (entity.getEntityType() == 5) {
                        holder3.timeText.setVisibility(View.VISIBLE);
                        holder3.timeText.setText(entity.getVideoTime());
                    } else {
                        holder3.timeText.setVisibility(View.GONE);
                    }
                    break;
                case 1003:
                    // do nothing
                    break;
            }
            bindItem(baseViewHolder, entity);
        }
    }

    private void bindItem(BaseInformationViewHolder holder, InformationEntity entity) {
        // An empty title leaves the previous text in place on a recycled holder.
        if (!TextUtils.isEmpty(entity.getTitle())) {
            holder.title.setText(entity.getTitle());
        }
        holder.title.setSelected(entity.isHasRead());
        if (entity.getEntityType() == 5) {
            holder.viewCount.setText(mContext.getString(R.string.play_format, entity.getViews()));
        } else {
            holder.viewCount.setText(mContext.getString(R.string.browse_format1, entity.getViews()));
        }
        if (entity.getEntityType() == 3 || entity.getEntityType() == 4) {
            holder.replyCount.setVisibility(View.VISIBLE);
            holder.replyCount.setText(mContext.getString(entity.getEntityType() == 3 ? R.string.reply_format1 : R.string.participate_format, entity.getReplyCount()));
        } else {
            holder.replyCount.setVisibility(View.GONE);
        }
        // All optional badges are reset first, so each modal-type case only has to turn on its own
        // badge.
        holder.adIcon.setVisibility(View.GONE);
        holder.recommendIcon.setVisibility(View.GONE);
        holder.setTopTv.setVisibility(View.GONE);
        holder.tagName.setVisibility(View.VISIBLE);
        // A modalType outside 0 to 5 leaves tagName visible and still showing its previous text.
        switch (entity.getModalType()) {
            case 0:
                holder.tagName.setText(entity.getEntityType() == 1 ? entity.getSource() : entity.getTag());
                break;
            case 1:
                holder.tagName.setText(entity.getSource());
                holder.recommendIcon.setVisibility(View.VISIBLE);
                holder.recommendIcon.setImageDrawable(recommendDrawable);
                break;
            case 2:
                holder.tagName.setVisibility(View.GONE);
                holder.adIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.tagName.setText(entity.getSource());
                holder.setTopTv.setVisibility(View.VISIBLE);
                break;
            case 4:
            case 5:
                holder.tagName.setText(entity.getTag());
                break;
        }
        // The close icon and hot area are active only when the entity carries notLike entries.
        if (entity.getNotLike() != null && !entity.getNotLike().isEmpty()) {
            holder.closeIcon.setVisibility(View.VISIBLE);
            holder.closeIcon.setImageDrawable(closeDrawable);
            holder.hotAreaClickListener.setEntity(entity);
            holder.hotAreaClickListener.setAnchorView(holder.closeIcon);
            holder.hotArea.setClickable(true);
            // When areaClickListener is null, the holder keeps whatever listener was set on an
            // earlier bind.
            if (areaClickListener != null) {
                holder.hotAreaClickListener.setListener(areaClickListener);
            }
        } else {
            holder.hotArea.setClickable(false);
            holder.closeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The footer container is created lazily on the first call. Passing null only creates it, and
     * each non-null view is appended vertically.
     */
    public void addFooterView(View v) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(mContext);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            footerLayout.setLayoutParams(params);
            footerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        if (v != null) {
            footerLayout.addView(v);
        }
    }

    public void setBrowseHereListener(InformationContract.BrowseHereListener browseHereListener) {
        this.browseHereListener = browseHereListener;
    }

    public void setAreaClickListener(AreaClickListener areaClickListener) {
        this.areaClickListener = areaClickListener;
    }

    public void setItemReadListener(InformationListView itemReadListener) {
        this.itemReadListener = itemReadListener;
    }

    static class Info1ViewHolder extends BaseInformationViewHolder {
        @BindView(R.id.row_image)
        JiaSimpleDraweeView coverImage;
        @BindView(R.id.row_icon)
        ImageView playIcon;

        public Info1ViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class Info2ViewHolder extends BaseInformationViewHolder {
        @BindView(R.id.row_image1)
        JiaSimpleDraweeView image1;
        @BindView(R.id.row_image2)
        JiaSimpleDraweeView image2;
        @BindView(R.id.row_image3)
        JiaSimpleDraweeView image3;

        public Info2ViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class Info3ViewHolder extends BaseInformationViewHolder {
        @BindView(R.id.row_image)
        JiaSimpleDraweeView image;
        @BindView(R.id.time_text)
        TextView timeText;

        public Info3ViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class Info4ViewHolder extends BaseInformationViewHolder {
        public Info4ViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class BrowseHereViewHolder extends RecyclerView.ViewHolder {
        public BrowseHereViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class BaseInformationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_title)
        TextView title;
        @BindView(R.id.text_view1)
        TextView tagName;
        @BindView(R.id.text_view2)
        TextView replyCount;
        @BindView(R.id.text_view3)
        TextView viewCount;
        @BindView(R.id.text_view4)
        TextView setTopTv;
        @BindView(R.id.icon_left)
        ImageView adIcon;
        @BindView(R.id.icon_right)
        ImageView recommendIcon;
        @BindView(R.id.icon_close)
        ImageView closeIcon;
        @BindView(R.id.hot_area)
        View hotArea;

        /**
         * Listeners are created once per holder and then updated with the row data on each bind.
         */
        HotAreaClickListener hotAreaClickListener;
        ItemClickListener itemClickListener;

        public BaseInformationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            hotAreaClickListener = new HotAreaClickListener();
            hotArea.setOnClickListener(hotAreaClickListener);
            itemClickListener = new ItemClickListener();
            itemView.setOnClickListener(itemClickListener);
        }
    }

    @NBSInstrumented
    static class HotAreaClickListener implements View.OnClickListener {

        private View anchorView;
        private InformationEntity entity;
        private AreaClickListener listener;

        public void setEntity(InformationEntity entity) {
            this.entity = entity;
        }

        public void setListener(AreaClickListener listener) {
            this.listener = listener;
        }

        public void setAnchorView(View anchorView) {
            this.anchorView = anchorView;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (listener != null && anchorView != null) {
                // The last argument is 0 for imgStyle 3 and 1 for every other style.
                listener.onItemClick(anchorView, entity, entity.getImgStyle() == 3 ? 0 : 1);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    @NBSInstrumented
    static class ItemClickListener implements View.OnClickListener {

        private InformationEntity entity;
        private InformationListView readListener;
        private int position;

        public void setEntity(InformationEntity entity) {
            this.entity = entity;
        }

        public void setReadListener(InformationListView readListener) {
            this.readListener = readListener;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (entity != null) {
                entity.setHasRead(true);
                // Articles of entity type 1 open the detail screen, unless modalType is 2. All
                // other items go through the URL router.
                if (entity.getEntityType() == 1 && entity.getModalType() != 2) {
                    v.getContext().startActivity(ArticleDetailActivity.newIntent(v.getContext(), entity.getId(), entity.getLink()));
                } else {
                    UrlRouter.openUrl(v.getContext(), entity.getLink());
                }
                if (readListener != null) {
                    // The position is the one recorded at bind time and can be stale if the list
                    // changed without a rebind.
                    readListener.onPositionSelected(position);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
