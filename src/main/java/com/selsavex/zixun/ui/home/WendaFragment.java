package com.selsavex.zixun.ui.home;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.EventBus;
import com.selsavex.zixun.event.TitleEvent;
import com.selsavex.zixun.model.wenda.WendaCategoryListEntity;
import com.selsavex.zixun.model.wenda.WendaCategotyEntity;
import com.selsavex.zixun.model.wenda.WendaLabelEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseHomeTabFragment;
import com.selsavex.zixun.ui.home.wenda.WenDaIndexFragment;
import com.selsavex.zixun.ui.home.wenda.WendaContract;
import com.selsavex.zixun.ui.home.wenda.WendaIndexPresenter;
import com.selsavex.zixun.ui.wenda.AnswerCategoryActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Q&A tab has a locked side drawer that lists categories, each with a collapsible group of
 * labels. Categories load once in initData, and again on drawer open while the list is still
 * empty.
 */
public class WendaFragment extends BaseHomeTabFragment<WendaIndexPresenter> implements WendaContract.WendaIndexView {

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private List<WendaCategotyEntity> categories;

    @Override
    protected void onLeftIconClick() {
        if (tracker != null) {
            tracker.trackEvent("category_answer");
        }
        // The drawer is locked closed, so this call is the only way it opens. Swipe gestures are
        // ignored.
        mDrawerLayout.e(Gravity.LEFT);
        // Loads again only when the earlier load left the list empty, for example after a failure
        // or empty records. A list that is already filled is not refreshed.
        if (categories.isEmpty()) {
            loadCategories();
        }
    }

    @Override
    protected void doSearch() {
        EventBus.getInstance().post(new TitleEvent("Question"));
    }

    @Override
    protected void initViews() {
        super.initViews();

        // categories must exist before initData calls loadCategories. The adapter is built on this
        // same list object, so the list is filled in place rather than replaced.
        categories = new ArrayList<>();

        mLeftIcon.setVisibility(View.VISIBLE);
        mLeftIcon.setImageResource(R.drawable.ic_toggle);

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);

        showIndexFragment();
    }

    @Override
    protected void initData() {
        // The presenter is created here, not in initViews, so loadCategories must not run before
        // initData.
        presenter = new WendaIndexPresenter(this);
        loadCategories();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wenda;
    }

    @Override
    public void onEvent(Object event) {
    }

    private void showIndexFragment() {
        // The transaction commits via d(), whereas the tab fragments commit via c().
        getChildFragmentManager().a()
                .a(R.id.container, WenDaIndexFragment.newInstance())
                .d();
    }

    private void loadCategories() {
        ((WendaIndexPresenter) presenter).getCategoryList(new TaskSource.ResultCallback() {

            @Override
            public void onRemoteResultSuccess(Object response) {

                handleCategories((WendaCategoryListEntity) response);
            }

            @Override
            public void onRemoteResultFail(Object result) {

                handleError((Error) result);
            }

            public void handleCategories(WendaCategoryListEntity result) {
                // A null result or null records keeps the previous categories. The adapter is
                // rebuilt anyway, so an empty list still shows an empty drawer.
                if (result != null && result.getRecords() != null) {
                    categories.clear();
                    categories.addAll(result.getRecords());
                }
                mRecyclerView.setAdapter(createCategoryAdapter());
            }

            // Failures are ignored, so categories stays empty and the next drawer open tries
            // again.
            public void handleError(Error error) {

            }
        });
    }

    private BaseQuickAdapter<WendaCategotyEntity, BaseViewHolder> createCategoryAdapter() {
        // The adapter shares the categories list, so later clear and addAll calls change what it
        // shows.
        return new BaseQuickAdapter<WendaCategotyEntity, BaseViewHolder>(R.layout.item_collapse_tags, categories) {
            @Override
            protected void convert(BaseViewHolder helper, WendaCategotyEntity item) {
                bindCategory(helper, item);
            }

            protected void bindCategory(BaseViewHolder holder, final WendaCategotyEntity entity) {
                JiaSimpleDraweeView icon = holder.getView(R.id.icon_left);
                TextView categoryName = holder.getView(R.id.tv_left);
                final ImageView arrow = holder.getView(R.id.row_icon);
                final FlexboxLayout flexboxLayout = holder.getView(R.id.flexbox_layout);

                icon.setImageUrl(entity.getIconUrl());
                categoryName.setText(entity.getCategoryName());

                ((ViewGroup) arrow.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (flexboxLayout.getVisibility() == View.VISIBLE) {
                            flexboxLayout.setVisibility(View.GONE);
                            arrow.setSelected(false);
                        } else {
                            flexboxLayout.setVisibility(View.VISIBLE);
                            arrow.setSelected(true);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Rows start with the arrow selected, so labels start out visible.
                arrow.setSelected(true);

                ArrayList<WendaLabelEntity> labels = entity.getLabelList();
                flexboxLayout.removeAllViews();
                // A category with no labels keeps its row and arrow but adds nothing to the
                // flexbox.
                if (labels == null || labels.isEmpty()) {
                    return;
                }

                // Labels are appended after the flexbox is cleared above, so a recycled holder
                // shows only this category's labels.
                for (final WendaLabelEntity label : labels) {
                    View labelView = LayoutInflater.from(WendaFragment.this.o())
                            .inflate(R.layout.item_label, null, false);

                    TextView labelName = (TextView) labelView.findViewById(R.id.text_view);

                    labelName.setText(label.getLabelName());
                    flexboxLayout.addView(labelView);

                    labelName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Opens the answer list for the label's name. The final loop variable
                            // lets each listener capture its own label.
                            WendaFragment.this.a(AnswerCategoryActivity.createIntent(WendaFragment.this.o(), label.getLabelName()));
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            }
        };
    }
}
