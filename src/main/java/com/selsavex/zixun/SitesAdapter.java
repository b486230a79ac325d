/*
 * Binds each SiteBean to an inflated banner page. onBindView fills in the name (the building name,
 * or the house address when that is empty), the stage and the tips. It picks the contact text by
 * the contract flag, shows the action button only when tips exist, and shows the payment block
 * only for a positive amount due. Four views (the progress area, contact, action and pay) report
 * taps to a single OnItemClickListener2, passing the adapter, the tapped view and the bound
 * position.
 */
package com.selsavex.zixun;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.model.usercenter.DecorateDetailEntity.SiteBean;
import com.quavavo.o2o.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The pages of the "mine" tab's site banner: a site's house, stage and tips, its contact button
 * (customer service before the contract is confirmed, the supervisor after), and its payment
 * block while money is due. Taps on the card and its buttons reach the item-click listener.
 */
public class SitesAdapter extends BannerAdapter<SiteBean, SitesAdapter.Holder> {

    private OnItemClickListener2 listener;

    public SitesAdapter(List<SiteBean> datas) {
        super(datas);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stage_site_banner, parent, false));
    }

    @Override
    public void onBindView(Holder holder, SiteBean data, int position, int size) {
        holder.name.setText(TextUtils.isEmpty(data.getBuilding_name()) ? data.getHouse_address() : data.getBuilding_name());
        holder.stage.setText(data.getStage_name());
        holder.tips.setText(data.getTips());
        // Boolean.TRUE.equals treats a null flag as not confirmed, so such sites show the
        // customer-service text.
        boolean confirmed = Boolean.TRUE.equals(data.is_contract_confirm());
        holder.contact.setText(confirmed ? R.string.txt_contact_supervisor : R.string.txt_contact_quavavo);
        holder.action.setText(data.getTips());
        holder.action.setVisibility(TextUtils.isEmpty(data.getTips()) ? View.GONE : View.VISIBLE);
        // A null or non-positive amount hides the block. The null check also keeps the comparison
        // from unboxing null.
        boolean due = data.getWait_payment_amount() != null && data.getWait_payment_amount() > 0;
        holder.payBlock.setVisibility(due ? View.VISIBLE : View.GONE);
        // The text is set even while the block is hidden; a null formatted amount fills the
        // string's slot with an empty string.
        holder.payAmount.setText(holder.itemView.getContext().getString(R.string.txt_site_wait_payment,
                data.getWaitPaymentAmountFormat() == null ? "" : data.getWaitPaymentAmountFormat()));
        for (View view : new View[]{holder.progress, holder.contact, holder.action, holder.pay}) {
            // Listeners are set anew on every bind, so a recycled holder reports the position of
            // its current data rather than the one it first showed.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(this, v, position);
                }
            });
        }
    }

    /**
     * Looks up the page's views once per inflated page, so binding does not search the view tree
     * each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final View progress;
        final TextView name;
        final TextView stage;
        final TextView tips;
        final TextView contact;
        final TextView action;
        final View payBlock;
        final TextView payAmount;
        final TextView pay;

        Holder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.cl_site_progress);
            name = itemView.findViewById(R.id.tv_site_name);
            stage = itemView.findViewById(R.id.tv_site_stage);
            tips = itemView.findViewById(R.id.tv_site_tips);
            contact = itemView.findViewById(R.id.tv_contact);
            action = itemView.findViewById(R.id.tv_action);
            payBlock = itemView.findViewById(R.id.cl_site_pay);
            payAmount = itemView.findViewById(R.id.tv_site_pay_amount);
            pay = itemView.findViewById(R.id.tv_site_pay);
        }
    }
}
