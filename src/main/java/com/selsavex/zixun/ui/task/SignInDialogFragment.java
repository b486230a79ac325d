package com.selsavex.zixun.ui.task;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.task_center.DailySignInEntity;
import com.selsavex.zixun.model.task_center.SignInBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseDialogFragment;
import com.selsavex.zixun.ui.task.contract.TaskCenterContract;
import com.selsavex.zixun.ui.task.presenter.TaskCenterPresenter;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.quavavo.o2o.R;

import java.util.HashMap;

/**
 * Daily sign-in dialog. It shows the streak and per-day rewards from a DailySignInEntity. If today
 * is not yet signed, it requests the coin reward through the presenter.
 */
public class SignInDialogFragment extends BaseDialogFragment<TaskCenterPresenter> implements TaskCenterContract.TaskCenterView {

    public interface OnSignInListener {
        void onSignIn();
    }

    @BindView(com.joker.api.R.id.title)
    TextView mTitle;

    @BindView(R.id.linear_layout2)
    View mSignInView;

    @BindView(R.id.image_view)
    View mHookView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_view)
    TextView integralTv;

    /**
     * This is set only through newInstance. initData dereferences it without a null check, so the
     * fragment has to be created with a non-null entity.
     */
    private DailySignInEntity signInEntity;
    private OnSignInListener signInListener;
    private boolean signedToday;
    /**
     * Set while binding the row whose date is "今日". It stays 0 until such a row has been bound.
     */
    private int todayPosition = 0;

    public static SignInDialogFragment newInstance(DailySignInEntity signInEntity, OnSignInListener listener) {
        final SignInDialogFragment fragment = new SignInDialogFragment();
        fragment.setSignInListener(listener);
        fragment.setSignInEntity(signInEntity);
        return fragment;
    }

    private void setSignInEntity(final DailySignInEntity signInEntity) {
        this.signInEntity = signInEntity;
    }

    public void setSignInListener(OnSignInListener signInListener) {
        this.signInListener = signInListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.4f;
        lp.width = (int) getResources().getDimension(R.dimen.dp245);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    @OnClick(R.id.click_container)
    void close() {
        dismiss();
    }

    @Override
    protected void initViews() {
        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    protected void initData() {
        presenter = new TaskCenterPresenter(this);

        // Sign status 1 means today is already signed: show the streak and the hook, and hide the
        // button. Any other value shows the coin reward and a clickable button.
        signedToday = signInEntity.getSignStatus() == 1;
        if (signedToday) {
            mTitle.setText(String.format("已连续签到%d天", signInEntity.getSignDays()));
            mHookView.setVisibility(View.VISIBLE);
            mSignInView.setVisibility(View.GONE);
        } else {
            mTitle.setText("每日签到");
            integralTv.setText(String.format("+%d", signInEntity.getSignCoin()));
            mHookView.setVisibility(View.GONE);
            mSignInView.setVisibility(View.VISIBLE);
            mSignInView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    requestSignIn();
                }
            });
        }

        // A null or empty log list leaves the recycler without an adapter. requestSignIn checks
        // for that before marking today's row.
        if (signInEntity.getLogs() != null && !signInEntity.getLogs().isEmpty()) {
            mRecyclerView.setAdapter(new BaseQuickAdapter<SignInBean, BaseViewHolder>(R.layout.grid_row_sign_in_item_layout, signInEntity.getLogs()) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, SignInBean signInBean) {
                    bindItem(baseViewHolder, signInBean);
                }

                protected void bindItem(BaseViewHolder holder, SignInBean bean) {
                    // The first row hides its front line and the last row hides its end line. For
                    // example, with 7 rows, row 0 lacks front_line and row 6 lacks end_line.
                    holder.setVisible(R.id.front_line, holder.getAdapterPosition() != 0);
                    holder.setVisible(R.id.end_line, holder.getAdapterPosition() != getItemCount() - 1);

                    final TextView rowNameTv = holder.getView(R.id.row_name);
                    final FrameLayout.LayoutParams rowNameLp = (FrameLayout.LayoutParams) rowNameTv.getLayoutParams();
                    // Sizes and text size are set in code on every bind, overriding the row
                    // layout's own values.
                    rowNameLp.width = ScreenUtils.dp2px(29f);
                    rowNameLp.height = ScreenUtils.dp2px(29f);
                    rowNameTv.setLayoutParams(rowNameLp);
                    rowNameTv.setTextSize(11f);
                    rowNameTv.setText(String.format("+%d", bean.getCoinValue()));
                    // Status 1 marks a day as signed. It selects the coin label and the date, and
                    // shows the row icon.
                    rowNameTv.setSelected(bean.getStatus() == 1);

                    final TextView rowTimeTv = holder.getView(R.id.row_time);
                    rowTimeTv.setTextSize(11f);
                    // Today's date label is selected even before signing in. Its position is
                    // recorded for the update after a successful sign-in.
                    if ("今日".equals(bean.getDate())) {
                        rowTimeTv.setSelected(true);
                        rowTimeTv.setText("今日");
                        todayPosition = holder.getAdapterPosition();
                    } else {
                        rowTimeTv.setSelected(bean.getStatus() == 1);
                        rowTimeTv.setText(bean.getDate());
                    }
                    final ImageView rowIconIv = holder.getView(R.id.row_icon);
                    final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rowIconIv.getLayoutParams();
                    lp.width = ScreenUtils.dp2px(9f);
                    lp.height = ScreenUtils.dp2px(9f);
                    rowIconIv.setLayoutParams(lp);
                    rowIconIv.setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_in_dialog;
    }

    /**
     * Only a non-null result counts as success. On success it notifies the listener and switches
     * the dialog to the signed state locally, without reloading the entity.
     */
    private void requestSignIn() {
        ((TaskCenterPresenter) presenter).loadCoin(new TaskSource.ResultCallback<CoinResult, Error>() {
            @Override
            public void onRemoteResultSuccess(CoinResult coinResult) {
                if (coinResult.getResult() != null) {
                    if (signInListener != null) {
                        signInListener.onSignIn();
                    }

                    signedToday = true;
                    mSignInView.setVisibility(View.GONE);
                    mHookView.setVisibility(View.VISIBLE);
                    // signInEntity is not updated, so the streak shown is the loaded count plus
                    // one. For example, 4 days shows as 5.
                    mTitle.setText(String.format("已连续签到%d天", signInEntity.getSignDays() + 1));
                    if (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter() instanceof BaseQuickAdapter) {
                        try {
                            // Marks the bean at todayPosition as signed in place and redraws only
                            // that row. An exception here is printed, and the header changes above
                            // have already been applied.
                            if (((BaseQuickAdapter) mRecyclerView.getAdapter()).getItem(todayPosition) != null &&
                                    ((BaseQuickAdapter) mRecyclerView.getAdapter()).getItem(todayPosition) instanceof SignInBean) {
                                ((SignInBean) ((BaseQuickAdapter) mRecyclerView.getAdapter()).getItem(todayPosition)).setStatus(1);
                                mRecyclerView.getAdapter().notifyItemChanged(todayPosition);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // A failure changes nothing, so the unsigned state and button stay as they were and
            // can be tapped again.
            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    @Override
    public HashMap getCoinParams() {
        final HashMap params = new HashMap();
        params.put("entity_type", 13);
        params.put("entity_id", 1);
        params.put("task_id", "01"); // 签到的 task_id
        return params;
    }
}
