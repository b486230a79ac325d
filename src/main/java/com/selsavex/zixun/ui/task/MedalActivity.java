package com.selsavex.zixun.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.task_center.MedalBean;
import com.selsavex.zixun.model.task_center.MedalEntity;
import com.selsavex.zixun.model.task_center.MedalResult;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.task.contract.MedalContract;
import com.selsavex.zixun.ui.task.presenter.MedalPresenter;
import com.quavavo.o2o.R;

/**
 * Screen listing the user's medals, with a header showing portrait and nickname and a grid of
 * honors loaded from the presenter.
 */
public class MedalActivity extends BaseActivity<MedalPresenter> implements MedalContract.MedalView {

    @BindView(R.id.view)
    public View mStatusBarView;
    @BindView(R.id.portrait)
    public JiaSimpleDraweeView mPortrait;
    @BindView(R.id.nick_name)
    public TextView mNickName;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @Override
    public void initStatusBarColor() {
        StatusBarUtils.setLightStatusBar(this, true);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MedalActivity.class);
    }

    @OnClick(R.id.click_container)
    public void back() {
        finish();
    }

    @Override
    public void initData() {
        presenter = new MedalPresenter(this);
        // The request result replaces the header values that initViews filled from the locally
        // cached user, so the server's nickname and photo win once they arrive.
        presenter.loadMedal(new TaskSource.ResultCallback<MedalResult, Error>() {
            @Override
            public void onRemoteResultSuccess(MedalResult medalResult) {
                // A response without a result body leaves the page as initViews set it, with no
                // grid and no footer.
                if (medalResult.getResult() != null) {
                    MedalEntity result = medalResult.getResult();
                    mNickName.setText(result.getNickName());
                    mPortrait.setImageUrl(result.getPhotoUrl());
                    // The adapter is only created when there is at least one honor, so an empty or
                    // null list leaves the RecyclerView with no adapter.
                    if (result.getHonorList() != null && !result.getHonorList().isEmpty()) {
                        BaseQuickAdapter<MedalBean, BaseViewHolder> adapter
                                = new BaseQuickAdapter<MedalBean, BaseViewHolder>(R.layout.grid_row_medal_item_layout, result.getHonorList()) {
                            @Override
                            public void convert(BaseViewHolder helper, MedalBean item) {
                                ((JiaSimpleDraweeView) helper.getView(R.id.row_image)).setImageUrl(item.getHonorIcon());
                                TextView title = helper.getView(R.id.row_title);
                                title.setText(item.getHonorName());
                                // Selected state drives the earned styling of the row's views;
                                // status 1 marks an earned medal and any other value is treated as
                                // not earned.
                                title.setSelected(item.getStatus() == 1);
                                TextView des = helper.getView(R.id.row_des);
                                if (item.getStatus() == 1) {
                                    des.setSelected(true);
                                    // Earned medals show the start date and expiry date on two
                                    // lines; unearned ones show the hint text instead.
                                    des.setText(String.format("%1$s获得\n有效期：%2$s", item.getStartDate(), item.getExpirationDate()));
                                } else {
                                    des.setSelected(false);
                                    des.setText(item.getHonorTips());
                                }
                            }
                        };
                        mRecyclerView.setAdapter(adapter);
                        // Only earned medals open the rule dialog; tapping an unearned one does
                        // nothing.
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            if (adapter.getItem(position) != null && adapter.getItem(position) instanceof MedalBean) {
                                if (((MedalBean) adapter.getItem(position)).getStatus() == 1) {
                                    MedalRuleFragment.newInstance().show(getSupportFragmentManager(), "medal_rule");
                                }
                            }
                        });
                    }
                    // The footer is built even when it cannot be attached, because the adapter
                    // check comes after it.
                    TextView footerView = new TextView(MedalActivity.this);
                    footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Bottom padding is larger than top so the hint text clears the end of the
                    // grid with extra room below.
                    footerView.setPadding(0, ScreenUtils2.dp2px(25), 0, ScreenUtils2.dp2px(33));
                    footerView.setGravity(Gravity.CENTER_HORIZONTAL);
                    footerView.setText("快来解锁勋章\n获取您的专属荣耀彰显吧");
                    footerView.setTextColor(ContextCompat.getColor(MedalActivity.this, R.color.color_999999));
                    footerView.setTextSize(12);
                    // No adapter is set when the honor list is empty
                    BaseQuickAdapter footerAdapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
                    if (footerAdapter != null) {
                        footerAdapter.addFooterView(footerView);
                    }
                }
            }

            // Failures are ignored, so the header keeps the cached user values and the grid stays
            // empty.
            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    @Override
    public void initViews() {
        // The placeholder view is sized to the status bar height so content starts below a
        // translucent status bar on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBarView = findViewById(R.id.view);
            mStatusBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
            layoutParams.height = ScreenUtils2.getStatusBarHeight(this);
            mStatusBarView.setLayoutParams(layoutParams);
        }
        // The cached user is shown immediately so the header is not blank while the request is in
        // flight.
        if (UserManager.getCurrentUser() != null) {
            UserEntity entity = UserManager.getCurrentUser();
            mPortrait.setImageUrlWithFlag(entity.getPhoto_url(), false);
            mNickName.setText(entity.getNick_name());
        }
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_medal;
    }

    @Override
    public String getPageId() {
        return "page_medal";
    }
}
