package com.selsavex.zixun.ui.home.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.StrategyEntity;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.base.adapter.BaseRecyclerAdapter;
import com.selsavex.zixun.ui.home.homepage.StrategyContract;
import com.selsavex.zixun.ui.home.homepage.StrategyPresenter;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * Shows a fixed list of strategy entries passed in at creation; nothing is fetched here.
 */
public class StrategyFragment extends BaseSupportFragment<StrategyPresenter> implements StrategyContract.StrategyView {

    private ArrayList<StrategyEntity.StrategyListBean> strategyList;

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    private StrategyFragment.StrategyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    protected void initViews() {

    }

    /**
     * A null or empty list sets no arguments at all, so initData() shows nothing.
     */
    public static StrategyFragment newInstance(ArrayList<StrategyEntity.StrategyListBean> strategyList) {
        StrategyFragment fragment = new StrategyFragment();

        if (strategyList != null && !strategyList.isEmpty()) {
            Bundle bundle = new Bundle();
            // The key must match the one read in initData().
            bundle.putParcelableArrayList("strategy_List_key", strategyList);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    protected void initData() {
        presenter = new StrategyPresenter(this);

        // No arguments are set when the fragment was created with an empty list
        Bundle arguments = getArguments();
        // Both a missing bundle and a missing key give null, and in either case no adapter or
        // layout manager is attached.
        strategyList = arguments != null ? arguments.<StrategyEntity.StrategyListBean>getParcelableArrayList("strategy_List_key") : null;
        if (strategyList != null && !strategyList.isEmpty()) {
            adapter = new StrategyFragment.StrategyAdapter(getContext());
            adapter.setList(strategyList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }
    }

    public static class StrategyAdapter extends BaseRecyclerAdapter<StrategyEntity.StrategyListBean, StrategyFragment.StrategyViewHolder> {

        public StrategyAdapter(Context context) {
            super(context);
        }

        @Override
        public StrategyFragment.StrategyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StrategyFragment.StrategyViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.strategy_item, parent,
                            false));
        }

        @Override
        public void onBindViewHolder(StrategyFragment.StrategyViewHolder holder, int position) {
            holder.bind(position, mList.get(position));
        }

    }

    /**
     * The click listener is set once per holder and reads the bean field, so it always opens the
     * item most recently bound, not the first one.
     */
    public static class StrategyViewHolder extends RecyclerView.ViewHolder {

        private JiaSimpleDraweeView coverImage;
        private TextView titleView;
        private TextView descView;
        private StrategyEntity.StrategyListBean bean;

        public StrategyViewHolder(View itemView) {
            super(itemView);
            coverImage = (JiaSimpleDraweeView) itemView.findViewById(R.id.image_view1);
            titleView = (TextView) itemView.findViewById(R.id.text_view3);
            descView = (TextView) itemView.findViewById(R.id.text_view4);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // bean is set only in bind(), so this assumes bind() has run before any click.
                    UrlRouter.openUrl(v.getContext(), bean.getTargetPage());
                }
            });
        }

        public void bind(int position, StrategyEntity.StrategyListBean model) {
            bean = model;
            // The image is requested at 230 by 154, whatever the view's real size.
            coverImage.setImageUrl(model.getCoverImage(), 230, 154);
            titleView.setText(model.getTitle());
            descView.setText(model.getDescription());
        }
    }
}
