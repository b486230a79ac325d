package com.selsavex.zxpt.user.ui.adapter_2.contract;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.contract.ContractInfoModel;
import com.selsavex.zxpt.user.ui.adapter_2.LayoutItem;
import com.selsavex.zxpt.user.ui.adapter_2.RecyclerList;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;
import com.selsavex.zxpt.user.utils.DecimalUtils;

import java.util.List;

/**
 * Renders one payment phase of a contract, including a variable number of negotiated-amount rows
 * whose views are pooled in mRecyclerList.
 */
public class ContractInfoLayoutItem implements LayoutItem<ContractInfoModel.PayableModel, ContractInfoLayoutItem.TempViewHolder>, RecyclerList.FillListener<ViewHolder, Double> {

    private Context mContext;
    public RecyclerList<ViewHolder, Double> mRecyclerList;

    public ContractInfoLayoutItem(Context context) {
        this.mContext = context;
        mRecyclerList = new RecyclerList<>(context, R.layout.view_subitem_contract_info);
    }

    @Override
    public Class<ContractInfoModel.PayableModel> getDataClass() {
        return ContractInfoModel.PayableModel.class;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_item_contract_info;
    }

    /**
     * View type id; it must not clash with other layout items in the same adapter.
     */
    @Override
    public int declareItemType(){
        return 4;
    }


    /**
     * Accepts every PayableModel, so this item handles all data of that class.
     */
    @Override
    public boolean isDeclareItemType(ContractInfoModel.PayableModel model){
        return true;
    }



    @Override
    public void bindItemData2ViewHolder(TempViewHolder convertView, ContractInfoModel.PayableModel model) {
        convertView.mTvTitle.setText(model.getPayablePhase() + " " + model.getPercentage() + "%");

        convertView.mTvValue.setText(ResourceUtils.getString(R.string.contract_info_money_format, model.getPayableAmount()));
        convertView.mCheckText.setText(model.getDepositPayStatus());
        // Both branches set state explicitly so a recycled holder never keeps the previous item's
        // checks.
        if(model.isCompleted()){
            convertView.mCheckIcon.setChecked(true);
            convertView.mCheckText.setChecked(true);
        }else{
            convertView.mCheckIcon.setChecked(false);
            convertView.mCheckText.setChecked(false);
        }
        convertView.mCheckText2.setText(model.getSettlementStatus());
        if(model.isCompanyReceived()){
            convertView.mCheckIcon2.setChecked(true);
            convertView.mCheckText2.setChecked(true);
        }else{
            convertView.mCheckIcon2.setChecked(false);
            convertView.mCheckText2.setChecked(false);
        }


        // Hidden first on every bind, because recycled holders may still show them. They are
        // re-shown only at the end when negotiated amounts exist.
        convertView.mTvPayablePhase.setVisibility(View.GONE);
        convertView.mTvPayablePhaseValue.setVisibility(View.GONE);

        // Only the current pay stage shows the marker, the arrow and the
        // payable/received/uncollected breakdown.
        if(model.isCurrentPayStage()){
            convertView.mViewBottomArror.setVisibility(View.VISIBLE);
            convertView.mViewCurrentIcon.setVisibility(View.VISIBLE);
            convertView.mLayoutBottom.setVisibility(View.VISIBLE);

            convertView.mTvPayablePhase.setText(model.getPayablePhase() + ":");
            convertView.mTvPayablePhaseValue.setText("" + model.getOriginalPayableAmount());

            convertView.mTvValue0.setText(ResourceUtils.getString(R.string.contract_info_money_format, model.getPayableAmount()));
            convertView.mTvValue1.setText(ResourceUtils.getString(R.string.contract_info_money_format, model.getReceivedAmount()));
            convertView.mTvValue2.setText(ResourceUtils.getString(R.string.contract_info_money_format, model.getUncollectedAmount()));
        }else{
            convertView.mViewBottomArror.setVisibility(View.GONE);
            // INVISIBLE rather than GONE, so the icon keeps its space and non-current rows stay
            // aligned.
            convertView.mViewCurrentIcon.setVisibility(View.INVISIBLE);
            convertView.mLayoutBottom.setVisibility(View.GONE);
        }

        List<Double> negotiateAmountList = model.getNegotiateAmountList();
        // A null list counts as zero amounts, which removes all extra rows.
        int negotiateAmountNum = negotiateAmountList == null ? 0 : negotiateAmountList.size();
        TableLayout tableLayout = convertView.mTableLayout;

        // The table keeps five fixed rows; the negotiated-amount rows sit between the first fixed
        // row and the rest, starting at index 1.
        int dstViewNum = 5;
        // Count of negotiated rows currently in the table; for example, 8 children with 5 fixed
        // rows gives 3.
        int srcViewNum = tableLayout.getChildCount() - dstViewNum;
        // Reuses rows left over from the last bind. Surplus rows go back to the recycler, and
        // missing rows are taken from it, so after this the table holds exactly negotiateAmountNum
        // extra rows.
        if(srcViewNum >= negotiateAmountNum){
            for(int i = 0; i < srcViewNum - negotiateAmountNum; i ++){
                // Always takes index 1, because each removal shifts the next extra row into that
                // slot.
                View v = tableLayout.getChildAt(1);
                mRecyclerList.add(v);
                tableLayout.removeViewAt(1);
            }
        }else{
            // For example, 1 existing extra row and 4 amounts adds 3 rows, each inserted at index
            // 1 so the fixed rows after them stay at the end.
            for(int i = 0; i < negotiateAmountNum - srcViewNum; i ++){
                View childView = mRecyclerList.get();
                tableLayout.addView(childView, 1);
            }
        }

        // Relies on the resizing above. Extra row i lives at child index i + 1.
        for(int i = 0; i < negotiateAmountNum; i ++){
            View childView = tableLayout.getChildAt(i + 1);
            Double amount = negotiateAmountList.get(i);
            // Only the first negotiated row gets the label; later rows are left blank so the
            // amounts appear as one group.
            if(i == 0){
                ((TextView)childView.findViewById(R.id.tv_subname)).setText("工程变更款:");
            }else{
                ((TextView)childView.findViewById(R.id.tv_subname)).setText("");
            }
            // Zero and positive amounts use the formatted string resource, and negatives use the
            // plain decimal format. fillData2View splits on value > 0 instead, so zero is
            // formatted differently there.
            if(amount >= 0){
                ((TextView)childView.findViewById(R.id.tv_subvalue)).setText(ResourceUtils.getString(R.string.contract_info_t11, amount));
            }else{
                ((TextView)childView.findViewById(R.id.tv_subvalue)).setText("" + DecimalUtils.formatDouble(amount));
            }
        }
        if(negotiateAmountNum > 0){
            convertView.mTvPayablePhase.setVisibility(View.VISIBLE);
            convertView.mTvPayablePhaseValue.setVisibility(View.VISIBLE);
        }

    }

	@Override
	public TempViewHolder createViewHolder(View view, int viewType) {
		return new TempViewHolder(view, viewType);
	}


    @Override
    public void fillData2View(int index, ViewHolder holder, Double value, Object... params) {
        if(index == 0){
            holder.setText(R.id.tv_subname, "工程变更款:");
        }else{
            holder.setText(R.id.tv_subname, "");
        }
        if(value > 0){
            holder.setText(R.id.tv_subvalue, ResourceUtils.getString(R.string.contract_info_t11, value));
        }else{
            holder.setText(R.id.tv_subvalue, "" + DecimalUtils.formatDouble(value));
        }
    }

	public class TempViewHolder extends ViewHolder {



        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.tv_value)
        public TextView mTvValue;
        @BindView(R.id.view_current_icon)
        public View mViewCurrentIcon;
        @BindView(R.id.check_icon)
        public CheckBox mCheckIcon;
        @BindView(R.id.check_text)
        public CheckedTextView mCheckText;
        @BindView(R.id.check_icon2)
        public CheckBox mCheckIcon2;
        @BindView(R.id.check_text2)
        public CheckedTextView mCheckText2;


        @BindView(R.id.layout_top)
        public LinearLayout mLayoutTop;
        @BindView(R.id.tv_value0)
        public TextView mTvValue0;
        @BindView(R.id.tv_value1)
        public TextView mTvValue1;
        @BindView(R.id.tv_value2)
        public TextView mTvValue2;
        @BindView(R.id.layout_bottom)
        public LinearLayout mLayoutBottom;
        @BindView(R.id.view_bottom_arror)
        public View mViewBottomArror;
        @BindView(R.id.table_layout)
        public TableLayout mTableLayout;

        @BindView(R.id.tv_payable_phase)
        public TextView mTvPayablePhase;
        @BindView(R.id.tv_payable_phase_value)
        public TextView mTvPayablePhaseValue;

		public TempViewHolder(View view, int viewType) {
			super(view, viewType);
		}
	}
}
