package com.selsavex.zxpt.user.ui.adapter.acceptance_record.view_holder;

import android.view.View;
import android.widget.TextView;

import com.selsavex.zixun.ResourceUtils;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.selsavex.zixun.AppContext;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.jiaview.gridview.FixGridView;
import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceCompleteChildItemBean;
import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceReportUnqualifiedDataBean;
import com.selsavex.zxpt.user.ui.adapter_2.SingleAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.new_home.PhotoLayoutItem;

import java.util.List;

/**
 * <b>验收检查的子条目的VH</b>
 */
public class ChildItemStageViewHolder extends ChildViewHolder {

    private TextView tvItemName;
    private TextView tvItemValue;
    private TextView tvItemNameDisable;
    private TextView tvItemValueDisable;
    private TextView tvSpaceDisable;
    private TextView tvReasonDisable;
    private FixGridView gridViewIcon;
    private View rlDisQualification;
    private View llQualified;

    private SingleAdapter mAdapter;

    public ChildItemStageViewHolder(View view) {
        super(view);
        llQualified = view.findViewById(R.id.ll_qualified);
        tvItemName = (TextView) view.findViewById(R.id.tv_item_name);
        tvItemValue = (TextView) view.findViewById(R.id.tv_item_value);
        rlDisQualification = view.findViewById(R.id.rl_disqualification);
        tvItemNameDisable = (TextView) view.findViewById(R.id.tv_item_name_disable);
        tvItemValueDisable = (TextView) view.findViewById(R.id.tv_item_value_disable);
        tvSpaceDisable = (TextView) view.findViewById(R.id.tv_disable_space);
        tvReasonDisable = (TextView) view.findViewById(R.id.tv_disable_reason);
        gridViewIcon = (FixGridView) view.findViewById(R.id.gridivew_icon);

    }


    /**
     * 设置数据
     */
    public void setChildData(AcceptanceCompleteChildItemBean checkChildBean, int childIndex) {
        int item_type = checkChildBean.getItem_type();
        // item types 1 and 5 carry a qualified / unqualified / skipped verdict
        if (1 == item_type || 5 == item_type) {
            String item_value = checkChildBean.getItem_value();
            if ("合格".equals(item_value)) {
                setNormalUI(checkChildBean, childIndex);
            } else if ("不合格".equals(item_value)) {
                setDisableUI(checkChildBean, childIndex);
            } else if ("跳过".equals(item_value)) {
                setNoneUI(checkChildBean, childIndex);
            }
        } else {
            setNormalUI(checkChildBean, childIndex);
        }
    }

    /**
     * 设置为不合格的UI
     */
    private void setDisableUI(AcceptanceCompleteChildItemBean checkChildBean, int childIndex) {
        llQualified.setVisibility(View.GONE);
        rlDisQualification.setVisibility(View.VISIBLE);

        // Numbering is 1-based from childIndex; for example index 0 with name "A" shows "1.A".
        tvItemNameDisable.setText((childIndex + 1) + "." + checkChildBean.getItem_name());
        tvItemValueDisable.setText(checkChildBean.getItem_value());
        // Without unqualified data the space and reason views keep whatever text a recycled holder
        // held.
        if (checkChildBean.getAcceptance_report_unqualified_data() != null) {
            AcceptanceReportUnqualifiedDataBean unqualifiedDataBean = checkChildBean.getAcceptance_report_unqualified_data();
            tvSpaceDisable.setText(String.format("不合格空间: %s", unqualifiedDataBean.getUnqualified_space()));
            tvReasonDisable.setText(unqualifiedDataBean.getUnqualified_reason());
        }
        if (checkChildBean.getAcceptance_report_unqualified_data() != null
                && checkChildBean.getAcceptance_report_unqualified_data().getImage_list() != null) {
            List<String> picList = checkChildBean.getAcceptance_report_unqualified_data().getImage_list();
            // A new adapter is built on every bind; the application context is used, not the
            // view's.
            mAdapter = new SingleAdapter(AppContext.getInstance().getApplicationContext(), picList).append(new PhotoLayoutItem());
            gridViewIcon.setAdapter(mAdapter.getAbsAdapter());
        }
    }

    /**
     * 设置为跳过（无此项）的UI
     */
    private void setNoneUI(AcceptanceCompleteChildItemBean checkChildBean, int childIndex) {
        // Every UI variant sets both containers' visibility and the background, because holders
        // are reused across variants.
        llQualified.setVisibility(View.VISIBLE);
        rlDisQualification.setVisibility(View.GONE);
        tvItemName.setText((childIndex + 1) + "." + checkChildBean.getItem_name());
        tvItemName.setTextColor(ResourceUtils.getColor(R.color.gray_999999));
        tvItemValue.setText("无此项");
        tvItemValue.setTextColor(ResourceUtils.getColor(R.color.gray_999999));
        llQualified.setBackgroundColor(ResourceUtils.getColor(R.color.white_F2F2F2));
    }

    /**
     * 设置为正常UI
     */
    private void setNormalUI(AcceptanceCompleteChildItemBean checkChildBean, int childIndex) {
        llQualified.setVisibility(View.VISIBLE);
        rlDisQualification.setVisibility(View.GONE);
        tvItemName.setText((childIndex + 1) + "." + checkChildBean.getItem_name());
        // This colour is replaced by the green set below, so the value always ends up green.
        tvItemValue.setTextColor(ResourceUtils.getColor(R.color.black_333333));
        tvItemValue.setText(checkChildBean.getItem_value());

        tvItemValue.setTextColor(ResourceUtils.getColor(R.color.green_5B9C35));

        llQualified.setBackgroundColor(ResourceUtils.getColor(R.color.white));
    }
}
