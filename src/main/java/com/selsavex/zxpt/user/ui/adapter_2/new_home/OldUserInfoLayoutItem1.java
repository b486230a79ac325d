package com.selsavex.zxpt.user.ui.adapter_2.new_home;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.TagVisibility;
import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.new_home.old_user.ProjectInfo4StageModel;
import com.selsavex.zxpt.user.model.json.new_home.old_user.ProjectInfo4StageModel.ShopModel;
import com.selsavex.zxpt.user.ui.adapter_2.LayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.RecyclerList;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;

/**
 * Renders stage items whose content type is 1: a numbered title, a finished/unfinished status, and
 * either an HTML description or a list of shop rows filled through a shared RecyclerList.
 */
@Instrumented
public class OldUserInfoLayoutItem1 implements LayoutItem<ProjectInfo4StageModel.StageContentModel, OldUserInfoLayoutItem1.Type1ViewHolder>, View.OnClickListener, RecyclerList.FillListener<ViewHolder, ShopModel> {
    private RecyclerList<ViewHolder, ShopModel> mRecyclerList;
    private Context mContext;

    public OldUserInfoLayoutItem1(Context context) {
        mContext = context;
        // One RecyclerList is shared by every bound item, so each shop row it inflates reports
        // back to fillData2View on this instance.
        mRecyclerList = new RecyclerList<>(context, R.layout.view_item_company);
        mRecyclerList.setFillListener(this);
    }

    @Override
    public Class<ProjectInfo4StageModel.StageContentModel> getDataClass() {
        return ProjectInfo4StageModel.StageContentModel.class;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.view_item_info_type1;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, OldUserInfoLayoutItem1.class);
        // The row's tag is set in fillData2View; an untagged view ends the click without
        // navigating.
        ShopModel shopModel = (ShopModel) v.getTag();
        if (shopModel == null) {
            // Every exit path must close the click event opened by onClickEventEnter, so the early
            // return also calls onClickEventEnd.
            MethodInfo.onClickEventEnd();
            return;
        }
        ComplaintEvaluationNavigator.getInstance().openUrl(mContext, shopModel.getShopUrl());
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void bindItemData2ViewHolder(Type1ViewHolder holder, ProjectInfo4StageModel.StageContentModel data) {
        // Titles are numbered from 1, so the item at position 0 shows as "1.".
        holder.mTvTitle.setText((holder.getItemPosition() + 1) + "." + data.getContentTitle());
        if (data.isCompleted()) {
            holder.mTvStatusIcon.setBackgroundResource(R.drawable.icon_completed);
            holder.mTvStatusText.setText(ResourceUtils.getString(R.string.finished));
            holder.mTvStatusText.setTextColor(ResourceUtils.getColor(R.color.green_6FFAA4B));
        } else {
            holder.mTvStatusIcon.setBackgroundResource(R.drawable.icon_uncompleted);
            holder.mTvStatusText.setText(ResourceUtils.getString(R.string.unfinished));
            holder.mTvStatusText.setTextColor(ResourceUtils.getColor(R.color.gray_999999));
        }
        // Both areas are hidden first because holders are reused; exactly one of them is shown
        // again below, depending on whether a shop list exists.
        holder.mTvContent.setVisibility(View.GONE);
        holder.mLayoutCompany.setVisibility(View.GONE);
        // A null or empty shop list falls back to the HTML description.
        if (data.getShopList() == null || data.getShopList().isEmpty()) {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setText(Html.fromHtml(data.getContentDesc()));
        } else {
            holder.mLayoutCompany.setVisibility(View.VISIBLE);
            // The list size is passed as the extra argument so fillData2View can spot the last
            // row.
            mRecyclerList.dynamicFill(holder.mLayoutCompany, data.getShopList(), data.getShopList().size());
        }
    }

    @Override
    public Type1ViewHolder createViewHolder(View view, int itemType) {
        return new Type1ViewHolder(view, itemType);
    }

    @Override
    public boolean isDeclareItemType(ProjectInfo4StageModel.StageContentModel data) {
        // Only content type 1 is claimed here; OldUserInfoLayoutItem2 excludes types 1 and 4.
        return data.getContentType() == 1;
    }

    @Override
    public int declareItemType() {
        return 1;
    }

    @Override
    public void fillData2View(int position, ViewHolder viewHolder, ShopModel data, Object... args) {
        // The ShopModel tag is what onClick reads back to find the shop URL.
        viewHolder.getView().setTag(data);
        viewHolder.getView().setOnClickListener(this);
        // With no logo URL, the default company icon is loaded instead of a remote image.
        if (!TextUtils.isEmpty(data.getShopLogo())) {
            ImageLoader2.loadImage(data.getShopLogo(), (ImageView) viewHolder.getView(R.id.iv_company_logo), R.drawable.componney_icon);
        } else {
            ImageLoader2.loadImageResource(R.drawable.componney_icon, (ImageView) viewHolder.getView(R.id.iv_company_logo));
        }

        // The arrow is shown only when there is a URL for onClick to open.
        if (data != null && !TextUtils.isEmpty(data.getShopUrl())) {
            viewHolder.setVisible(R.id.right_gray, true);
        } else {
            viewHolder.setVisible(R.id.right_gray, false);
        }
        viewHolder.setText(R.id.tv_name, data.getShopName());
        viewHolder.setText(R.id.tv_good_percent, data.getGoodPercent());

        TagVisibility.setTagVisibility(data.isHuanBao(), viewHolder.getView(R.id.tv_tag_1));
        TagVisibility.setTagVisibility(data.isJingxuan(), viewHolder.getView(R.id.tv_tag_2));
        TagVisibility.setTagVisibility(data.isQuavaVoBao(), viewHolder.getView(R.id.tv_tag_3));

        // args[0] is the shop count; the last shop has no divider
        if (position == ((int) args[0]) - 1) {
            viewHolder.setVisible(R.id.view_line, false);
        }
    }
    public class Type1ViewHolder extends ViewHolder {
        @BindView(R2.id.tv_title)
        public TextView mTvTitle;
        @BindView(R2.id.tv_status_icon)
        public View mTvStatusIcon;
        @BindView(R2.id.tv_status_text)
        public TextView mTvStatusText;
        @BindView(R2.id.tv_content)
        public TextView mTvContent;
        @BindView(R2.id.layout_company)
        public LinearLayout mLayoutCompany;

        public Type1ViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }
}
