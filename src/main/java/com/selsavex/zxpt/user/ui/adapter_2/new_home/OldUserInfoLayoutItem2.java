package com.selsavex.zxpt.user.ui.adapter_2.new_home;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.new_home.old_user.InspectModel;
import com.selsavex.zxpt.user.model.json.new_home.old_user.ProjectInfo4StageModel.StageContentModel;
import com.selsavex.zxpt.user.ui.adapter_2.LayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;
import com.selsavex.zxpt.user.ui.fragment.new_home.OnDelayClickListener;
import com.library.quick.activity.inspect.InspectListActivity;

/**
 * Renders stage items of every content type except 1 and 4. Button and row clicks go through the
 * delayed click handler and are passed to the OpearListener.
 */
public class OldUserInfoLayoutItem2 extends OnDelayClickListener implements LayoutItem<StageContentModel, OldUserInfoLayoutItem2.Type2ViewHolder> {

    private OpearListener mOpearListener;

    /**
     * With no listener set, action clicks are dropped.
     */
    private void onActionClick(String type, StageContentModel data){
        if(mOpearListener != null){
            mOpearListener.onActionClick(type, data);
        }
    }

    private void onLayoutClick(int opearType, StageContentModel data){
        if(mOpearListener != null){
            mOpearListener.onLayoutClick(opearType, data);
        }
    }
    @Override
    public Class<StageContentModel> getDataClass() {
        return StageContentModel.class;
    }

    @Override
    public int getLayoutId(int itemType) {
        return R.layout.view_item_info_type2;
    }

    /**
     * Every clickable view carries the StageContentModel as its tag, set in
     * bindItemData2ViewHolder. Views with no tag are ignored.
     */
    @Override
    public void onDelayClick(View v) {
        StageContentModel tag = (StageContentModel) v.getTag();
        if(tag == null){
            return;
        }

        if(v.getId() == R.id.tv_inspect){
            InspectListActivity.start(v.getContext(), tag.getProject_inspection_record_list());
            return;
        }

        // This tag is set only on the second action button of type-2 items that need an account
        // opened. On any other view it is null.
        Integer targetKey = (Integer)v.getTag(R.id.target_key_c);

        if (v instanceof TextView) {
            // When the open-account flag is 1 on a type-2 item, a fixed action key is sent instead
            // of the button's label.
            if ((targetKey != null && 1 == targetKey) && tag.getContentType() == 2) {
                onActionClick("is_need_open_account", tag);
            } else {
                // Otherwise the button's visible text is the action key. Changing a label in
                // bindItemData2ViewHolder changes what the listener receives.
                onActionClick(((TextView) v).getText().toString(), tag);
            }
        } else {
            // For type 7, a row click goes through only when no operation is available and the
            // frozen state is neither 0 nor 2.
            if(tag.getContentType() == 7) { //付款
                if(tag.isCanOpera()) {
                    return;
                } else {
                    if(tag.getFrozen() == 2 || tag.getFrozen() == 0) {
                        return;
                    }
                }
            }else if (tag.getContentType() == 9) {  //投保
                // For type 9, the row click is ignored while an operation is available or the
                // state is 4.
                if ((tag.isCanOpera()) || (tag.getmCompleted() == 4)) {
                    return;
                }
            } else if (tag.getContentType() == 2) {
                // For type 2, a completed item or an agreement type of 3 or more reports the row
                // click. Any other type-2 item falls through and reports it too.
                if(tag.isCompleted() || tag.getAgreementType() >= 3) {
                    onLayoutClick(tag.getContentType(), tag);
                    return;
                }
            } else {
                // All other types report the row click only once completed.
                if(!tag.isCompleted()){
                    return;
                }
            }
            onLayoutClick(tag.getContentType(), tag);
        }
    }

    public OldUserInfoLayoutItem2 setOpearListener(OpearListener opearListener){
        mOpearListener = opearListener;
        return this;
    }

    @Override
    public void bindItemData2ViewHolder(Type2ViewHolder holder, StageContentModel data) {
        holder.mTvAction1.setTag(data);
        holder.mTvAction2.setTag(data);
        holder.mLayoutItem.setTag(data);
        holder.mTvInspect.setTag(data);

        holder.mTvTitle.setText((holder.getItemPosition() + 1) + "." + data.getContentTitle());

        // Expired items show the same finished status as completed ones.
        if (data.isCompleted() || data.isExpiry()) {
            holder.mTvStatusIcon.setBackgroundResource(R.drawable.icon_completed);
            holder.mTvStatusIcon.setVisibility(View.VISIBLE);
            holder.mTvStatusText.setText(ResourceUtils.getString(R.string.finished));
            holder.mTvStatusText.setTextColor(ResourceUtils.getColor(R.color.green_6FFAA4B));
        } else {
            holder.mTvStatusIcon.setBackgroundResource(R.drawable.icon_uncompleted);
            holder.mTvStatusIcon.setVisibility(View.VISIBLE);
            holder.mTvStatusText.setText(ResourceUtils.getString(R.string.unfinished));
            holder.mTvStatusText.setTextColor(ResourceUtils.getColor(R.color.gray_999999));
        }

        // For type 2, a termination state replaces the status text and hides the icon. INVISIBLE
        // keeps the icon's space in the layout.
        if(data.getContentType() == 2) {
            String statusText = "";
            boolean visibility = false;
            if(data.isTerminateNow()) {
                statusText = "解除中";
                visibility = true;
            } else if(data.isTerminateFail()) {
                statusText = "解除失败";
                visibility = true;
            } else if(data.isTerminateSuccess()) {
                statusText = "已解除";
                visibility = true;
            }

            if(visibility) {
                holder.mTvStatusIcon.setVisibility(View.INVISIBLE);
                holder.mTvStatusText.setText(statusText);
                holder.mTvStatusText.setTextColor(ResourceUtils.getColor(R.color.gray_999999));
            }
        }

        // The last item hides its divider. The divider is set to VISIBLE again otherwise, because
        // holders are reused.
        if (holder.getItemPosition() == holder.getItemCount() - 1) {
            holder.mViewLine.setVisibility(View.INVISIBLE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }

        holder.mTvContent.setText(Html.fromHtml(data.getContentDesc()));

        // Reset every optional view and the second button's background before the switch, so a
        // reused holder keeps nothing from its previous item.
        holder.mTvAction1.setVisibility(View.GONE);
        holder.mTvAction2.setVisibility(View.GONE);
        holder.mTvAction2.setBackgroundResource(R.drawable.shape_r_yellow_daba78_c2);
        holder.mTvInspect.setVisibility(View.GONE);
        switch (data.getContentType()) {
            case 2:
                if (data.isCanOpera()) {
                    holder.mTvAction1.setText("确认齐家保三方协议");
                    holder.mTvAction1.setVisibility(View.VISIBLE);
                } else  if (data.isUnAvailable()) {
                    holder.mTvAction1.setText("申请齐家保");
                    holder.mTvAction1.setVisibility(View.VISIBLE);
                }
                if(data.isNeedOpenAccount()){
                    holder.mTvAction2.setText(data.getOpenAccountButtonName());
                    holder.mTvAction2.setVisibility(View.VISIBLE);
                    // This value is what onDelayClick compares with 1 to pick the open-account
                    // action.
                    holder.mTvAction2.setTag(R.id.target_key_c, data.getIsNeedOpenAccount());
                }
                break;
            case 3:
                if(data.isCanOpera()) {
                    holder.mTvAction1.setText("托管到齐家");
                    holder.mTvAction1.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if(data.isCanOpera()) {
                    holder.mTvAction1.setText("去评价");
                    holder.mTvAction1.setVisibility(View.VISIBLE);
                }

                if(data.getProject_inspection_record_list() != null && data.getProject_inspection_record_list().size() > 0) {
                    holder.mTvInspect.setVisibility(View.VISIBLE);
                    InspectModel inspectModel = data.getProject_inspection_record_list().get(0);
                    holder.mTvInspect.setText(inspectModel.getInspect_role() + "-" + inspectModel.getInspect_by() + " " + inspectModel.getInspect_date() + "  查看巡检记录  >");
                }

                break;
            case 5:
                if (data.isCanOpera()) {
                    holder.mTvAction1.setText("验收通过");
                    holder.mTvAction1.setVisibility(View.VISIBLE);

                    holder.mTvAction2.setText("验收不通过");
                    holder.mTvAction2.setVisibility(View.VISIBLE);
                }
                break;
            case 8:
                if (data.isCanOpera()) {
                    holder.mTvAction1.setText("视频下载");
                    holder.mTvAction1.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                if(data.isCanOpera()) {
                    if(data.getFrozen() == 0) {
                        holder.mTvAction1.setText("冻结付款");
                        holder.mTvAction1.setVisibility(View.VISIBLE);
                    } else if(data.getFrozen() == 1) {
                        holder.mTvAction1.setText("解冻付款");
                        holder.mTvAction1.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 9:
                if ((data.isCanOpera())) {
                    holder.mTvAction1.setText("免费投保");
                    holder.mTvAction1.setVisibility(View.VISIBLE);

                    // The label is set but the button stays GONE, so "放弃投保" is never shown here.
                    holder.mTvAction2.setText("放弃投保");
                    holder.mTvAction2.setVisibility(View.GONE);
                    holder.mTvAction2.setBackgroundResource(R.drawable.shape_r_dddddd_c2);
                }

                // For type 9, the completion code overrides the generic status text. The text
                // colour set earlier is left unchanged.
                if(data.getmCompleted() == -1) {
                    holder.mTvStatusIcon.setBackgroundResource(R.drawable.icon_uncompleted);
                    holder.mTvStatusText.setText(ResourceUtils.getString(R.string.unfinished));
                } else if(data.getmCompleted() == 0) {
                    holder.mTvStatusIcon.setBackground(null);
                    holder.mTvStatusText.setText(ResourceUtils.getString(R.string.not_insure));
                } else if (data.getmCompleted() == 3) {
                    holder.mTvStatusIcon.setBackground(null);
                    holder.mTvStatusText.setText(ResourceUtils.getString(R.string.applying));
                } else if (data.getmCompleted() == 2) {
                    holder.mTvStatusIcon.setBackground(null);
                    holder.mTvStatusText.setText(ResourceUtils.getString(R.string.giveup_insure));
                }else if(data.getmCompleted() == 4){
                    holder.mTvStatusIcon.setBackground(null);
                    holder.mTvStatusText.setText(ResourceUtils.getString(R.string.insure_fail));
                }

                break;
            case 11:
                if(data.isCanOpera()) {
                    holder.mTvAction1.setText("提前支付担保款");
                    holder.mTvAction1.setVisibility(View.VISIBLE);
                }
                break;
            case 10:
                if(data.isCanOpera()) {
                    holder.mTvAction1.setText("确认监理服务协议");
                    holder.mTvAction1.setVisibility(View.VISIBLE);
                }

                // Any paid value other than 1 shows the pay button, whether or not an operation is
                // available.
                if(data.getJlfw_paid_completed() != 1) {
                    holder.mTvAction2.setText("去付款");
                    holder.mTvAction2.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public OldUserInfoLayoutItem2.Type2ViewHolder createViewHolder(View view, int itemType) {
        OldUserInfoLayoutItem2.Type2ViewHolder holder = new OldUserInfoLayoutItem2.Type2ViewHolder(view, itemType);
        // All four clickable views share this one listener, and onDelayClick tells them apart by
        // view id and type.
        holder.mLayoutItem.setOnClickListener(this);
        holder.mTvAction1.setOnClickListener(this);
        holder.mTvAction2.setOnClickListener(this);
        holder.mTvInspect.setOnClickListener(this);
        return holder;
    }

    @Override
    public boolean isDeclareItemType(StageContentModel data) {
        return (data.getContentType()!= 1 && data.getContentType()!= 4);

    }

    @Override
    public int declareItemType() {
        return 2;
    }

    public class Type2ViewHolder extends ViewHolder {

        @BindView(R2.id.tv_title)
        public TextView mTvTitle;
        @BindView(R2.id.tv_status_icon)
        public View mTvStatusIcon;
        @BindView(R2.id.tv_status_text)
        public TextView mTvStatusText;
        @BindView(R2.id.tv_content)
        public TextView mTvContent;
        @BindView(R2.id.tv_action1)
        public TextView mTvAction1;
        @BindView(R2.id.tv_action2)
        public TextView mTvAction2;
        @BindView(R2.id.tv_inspect)
        public TextView mTvInspect;
        @BindView(R2.id.layout_item)
        public LinearLayout mLayoutItem;
        @BindView(R2.id.view_line)
        public View mViewLine;

        public Type2ViewHolder(View itemView, int type) {
            super(itemView, type);
        }
    }


    /**
     * Receives action-button clicks keyed by label or fixed key, and row clicks keyed by content
     * type.
     */
    public interface OpearListener {
        void onActionClick(String type, StageContentModel data);
        void onLayoutClick(int opearType, StageContentModel data);
    }
}
