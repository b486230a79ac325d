/*
 * Banner adapter that inflates one order page per stage and fills in the stage bean's title and
 * house text. The banner supplies each page's data and position. Each holder looks up its two text
 * views once when it is created, so a bind only sets text.
 */
package com.selsavex.zixun;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.model.home.zxstage.HomeZxStageInfoBean;
import com.quavavo.o2o.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/** The pages of the "mine" tab's order banner: each decoration stage's title and house. */
public class OrderAdapter extends BannerAdapter<HomeZxStageInfoBean, OrderAdapter.Holder> {

    public OrderAdapter(List<HomeZxStageInfoBean> datas) {
        super(datas);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent to get its layout params but not attached, as
        // RecyclerView adapters require.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stage_order_banner, parent, false));
    }

    @Override
    public void onBindView(Holder holder, HomeZxStageInfoBean data, int position, int size) {
        holder.title.setText(data.getServerTitle());
        holder.house.setText(data.getOrder_house_info());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView house;

        Holder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            title = itemView.findViewById(R.id.tv_order_title);
            house = itemView.findViewById(R.id.tv_order_house);
        }
    }
}
