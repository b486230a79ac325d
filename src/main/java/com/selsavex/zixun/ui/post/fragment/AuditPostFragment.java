package com.selsavex.zixun.ui.post.fragment;

import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.post.AuditReasonListEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.post.fragment.base.BasePostManageFragment;
import com.selsavex.zixun.ui.post.presenter.AuditPresenter;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.HashMap;
import java.util.List;

/**
 * Dialog for approving or rejecting a post; rejection needs a reason picked from a list loaded
 * from the server.
 */
public class AuditPostFragment extends BasePostManageFragment {
    private RadioGroup radioGroup;
    private LinearLayout linearLayout;
    private TextView promptText;
    private PopupWindow popupWindow;
    private RecyclerView reasonRecyclerView;
    private TextView selectedReasonText;
    private String selectedReason;

    public static AuditPostFragment newInstance(PostItemBean postItem) {
        AuditPostFragment auditPostFragment = new AuditPostFragment();
        auditPostFragment.setPostItem(postItem);
        return auditPostFragment;
    }

    @Override
    protected void bindContentView(View parentView) {
        radioGroup = parentView.findViewById(R.id.radio_group);
        final RadioButton auditBtn1 = parentView.findViewById(R.id.radio_btn1);
        RadioButton auditBtn2 = parentView.findViewById(R.id.radio_btn2);
        // A post already at status 1 cannot be approved again, and one at -1 cannot be rejected
        // again.
        if (postItem.getVerifyStatus() == 1) {
            auditBtn1.setEnabled(false);
        } else if (postItem.getVerifyStatus() == -1) {
            auditBtn2.setEnabled(false);
        }
        promptText = parentView.findViewById(R.id.prompt_text);
        linearLayout = parentView.findViewById(R.id.linear_layout);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The popup exists only after reasons have loaded with at least one entry, so
                // before that a tap does nothing.
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(linearLayout);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (postItem != null) {
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The reason picker is usable only while the reject button is checked;
                    // choosing approve also hides the missing-reason prompt.
                    linearLayout.setEnabled(checkedId == R.id.radio_btn2);
                    if (checkedId == R.id.radio_btn1) {
                        promptText.setVisibility(View.GONE);
                    }
                }
            });

            // Preselects the option that is still allowed: reject for an approved post, approve
            // otherwise. The listener is set first so this check also sets the picker's enabled
            // state.
            radioGroup.check(postItem.getVerifyStatus() == 1 ? R.id.radio_btn2 : R.id.radio_btn1);
        }

        selectedReasonText = parentView.findViewById(com.joker.api.R.id.text);
    }

    @Override
    protected void initData() {
        super.initData();
        ((AuditPresenter) presenter).loadAuditReasons(new TaskSource.ResultCallback<AuditReasonListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(AuditReasonListEntity auditReasonListEntity) {
                // An empty or null reason list leaves the popup unset, so rejection cannot get a
                // reason and submitting stays blocked.
                if (auditReasonListEntity.getRecords() != null && !auditReasonListEntity.getRecords().isEmpty()) {
                    showReasonPopup(auditReasonListEntity.getRecords());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_audit_view_spec;
    }

    @Override
    protected void doConfirm() {
        if (radioGroup != null) {
            int auditStatus = 1;
            // Approve sends status 1 and reject sends -1, the negated auditStatus.
            final boolean pass = (radioGroup.getCheckedRadioButtonId() == R.id.radio_btn1);
            // Rejecting without a chosen reason shows the prompt and sends nothing.
            if (!pass && TextUtils.isEmpty(selectedReason)) {
                promptText.setVisibility(View.VISIBLE);
                return;
            }
            if (promptText.getVisibility() == View.VISIBLE) {
                promptText.setVisibility(View.GONE);
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", postItem.getId());
            params.put("status", pass ? auditStatus : -auditStatus);
            if (!pass && !TextUtils.isEmpty(selectedReason)) {
                params.put("reason", selectedReason);
            }
            showProgress();
            ((AuditPresenter) presenter).submitAudit(params, new TaskSource.ResultCallback<BaseEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(BaseEntity result) {
                    // The local post is updated only after the server accepts, so it mirrors the
                    // sent status before the callback and dismissal.
                    postItem.setVerifyStatus(pass ? 1 : -1);
                    manageCallback.onManageStatusChanged();
                    dismiss();
                    ToastUtils.show(pass ? "审核成功" : "审核拒绝成功", ContextCompat.getDrawable(getContext(), R.drawable.ic_send_sucess));
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    String message = error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "审核失败";
                    if (getContext() != null) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void showReasonPopup(List<String> reasons) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_drop_list_spinner, null);
        // The width follows the row that anchors it, so that row must already be measured; the
        // height fits three rows of 22dp.
        popupWindow = new PopupWindow(contentView, linearLayout.getMeasuredWidth(), ScreenUtils.dpToPx(22.0F) * 3, true);
        popupWindow.setOutsideTouchable(true);
        reasonRecyclerView = contentView.findViewById(R.id.recycler_view);
        reasonRecyclerView.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.list_row_drop_down_item_layout, reasons) {
            @Override
            protected void convert(final BaseViewHolder helper, final String item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, String item) {
                helper.setText(R.id.row_name, item);
            }
        });
        reasonRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) != null) {
                    String item = adapter.getItem(position).toString();
                    selectedReasonText.setText(item);
                    if (promptText.getVisibility() == View.VISIBLE) {
                        promptText.setVisibility(View.GONE);
                    }
                    // The chosen reason is kept both as the label text and in selectedReason,
                    // which doConfirm checks.
                    selectedReason = item;
                    popupWindow.dismiss();
                }
            }
        });
        reasonRecyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_divider, R.dimen.dp1, 1));
        popupWindow.setContentView(contentView);
        // A background drawable is set so that outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }
}
