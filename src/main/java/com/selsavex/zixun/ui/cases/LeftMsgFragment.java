package com.selsavex.zixun.ui.cases;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.core.EventBus;
import com.selsavex.core.log.AppLogger;
import com.selsavex.core.utils.ToastUtils;
import com.selsavex.zixun.event.comment.CommentPostedEvent;
import com.selsavex.zixun.model.cases.LeaveMessageEntity;
import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.ui.cases.presenter.ReviewContract;
import com.selsavex.zixun.ui.cases.presenter.ReviewPresenter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.KeyboardUtils;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.recycler.LoadMoreViewWithWhiteEndLine;
import com.quavavo.o2o.R;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the messages left on one target and posts new messages or replies. In edit mode it opens
 * straight into the input and closes the screen after a send.
 */
public class LeftMsgFragment extends BaseSupportFragment<ReviewPresenter> implements ReviewContract.ReviewView {
    /**
     * Index of the last page loaded. -1 means nothing is loaded yet, so the first request asks for
     * page 0 and the first non-empty result replaces the adapter data.
     */
    private int pageIndex = -1;
    private String targetId;
    private String targetTitle;
    @BindView(R.id.group_leave)
    View groupLeave;
    @BindView(R.id.linear_layout3)
    View edit_include;
    @BindView(R.id.rl_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.editText)
    TextView mLeftEd;
    @BindView(R.id.customer_view1)
    EditText editText;
    @BindView(R.id.button_3)
    TextView mSendBtn;
    /**
     * Read once when the fragment is created. senderId in the constructor depends on this field
     * being set first.
     */
    private final UserEntity currentUser = AppSettings.getUserInfo();
    private LeaveMessageEntity replyTarget;
    private BaseQuickAdapter<LeaveMessageEntity, BaseViewHolder> leaveAdapter;
    private boolean editMode;
    private String senderId;
    private ProgressDialog progressDialog;

    public static LeftMsgFragment newInstance(String id, String title) {
        return newInstance(id, title, false, null);
    }

    /**
     * replyTarget may be null, which means a new top-level message. It travels as a Parcelable in
     * the arguments.
     */
    public static LeftMsgFragment newInstance(String id, String title, boolean editMode, LeaveMessageEntity replyTarget) {
        LeftMsgFragment fragment = new LeftMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mTargetId", id);
        bundle.putString("mTargetTitle", title);
        bundle.putBoolean("edit_mode", editMode);
        bundle.putParcelable("relative_item", replyTarget);
        fragment.setArguments(bundle);
        return fragment;
    }

    public LeftMsgFragment() {
        senderId = currentUser.getId();
    }

    @OnClick({R.id.image_view_return, R.id.image_view_return1, R.id.image_view_return2})
    void back(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity);
            if (editMode) {
                activity.onBackPressed();
            } else if (edit_include.getVisibility() == View.VISIBLE) {
                edit_include.setVisibility(View.GONE);
                editText.setText(null);
            } else {
                activity.onBackPressed();
            }
        }
    }

    @OnClick(R.id.button_left)
    void editContent() {
        edit_include.setVisibility(View.VISIBLE);
        editText.requestFocus();
        KeyboardUtils.showKeyboardDelayed(getActivity(), editText);
    }

    @OnClick(R.id.button_3)
    public void submit(View view) {
        KeyboardUtils.hideKeyboardForView(view);
        // A non-null tag marks a submit still in progress
        if (mSendBtn.getTag() != null) return;
        view.setTag(true);
        submitReview();
    }

    /** A message of the list was tapped: the input opens as a reply to its sender. */
    void onMessageClick(LeaveMessageEntity item, View view) {
        showReplyTo(item);
    }

    @Override
    public void onAttach(Context context) {
        // Arguments are read here, before initViews and initData, so editMode and replyTarget are
        // ready when the views are set up.
        super.onAttach(context);
        if (getArguments() != null) {
            targetId = getArguments().getString("mTargetId");
            targetTitle = getArguments().getString("mTargetTitle");
            editMode = getArguments().getBoolean("edit_mode", false);
            replyTarget = getArguments().getParcelable("relative_item");
        }
    }

    @Override
    protected void initViews() {
        if (editMode) {
            // In edit mode, showReplyTo opens the input at once. With a null replyTarget it sets
            // the default hint instead.
            edit_include.setBackgroundColor(getResources().getColor(R.color.transparent));
            showReplyTo(replyTarget);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable string) {
                // Send is enabled whenever any character is present, including spaces. The text is
                // trimmed only when the params are built.
                mSendBtn.setEnabled(string.length() > 0);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        leaveAdapter = new BaseQuickAdapter<LeaveMessageEntity, BaseViewHolder>(R.layout.item_leave_message) {
            @Override
            protected void convert(BaseViewHolder helper, LeaveMessageEntity item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, final LeaveMessageEntity item) {
                final JiaPortraitView imageView4 = helper.getView(R.id.imageView4);
                imageView4.setPortraitUrl(item.getSender_photo_url());
                helper.setText(R.id.textView9, item.getSender_nick_name());
                helper.setText(R.id.textView11, item.getSend_time_str());
                helper.setText(R.id.textView12, item.getContent());
                TextView tv = helper.getView(R.id.textView13);
                if (TextUtils.isEmpty(item.getParent_content())) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(Html.fromHtml(String.format("<font color=\"#999999\">%s:</font><font color=\"#333333\">%s</font>", TextUtils.htmlEncode(String.valueOf(item.getReceiver_nick_name())), TextUtils.htmlEncode(item.getParent_content()))));
                }
                // Tapping a row replies to its sender. showReplyTo ignores rows sent by the
                // current user.
                helper.itemView.setOnClickListener(new LeaveMessageClickListener(LeftMsgFragment.this, item));
            }

            final void onReplyClick(LeaveMessageEntity item, View view) {
                showReplyTo(item);
            }
        };
        // Load-more starts off. The adapter turns it on through loadMoreComplete and off through
        // loadMoreEnd.
        leaveAdapter.setEnableLoadMore(false);
        leaveAdapter.setLoadMoreView(new LoadMoreViewWithWhiteEndLine());
        leaveAdapter.setOnLoadMoreListener(this::loadComments, mRecyclerView);
        mRecyclerView.setAdapter(leaveAdapter);

        if (editMode) {
            edit_include.setVisibility(View.VISIBLE);
            groupLeave.setVisibility(View.GONE);
        } else {
            edit_include.setVisibility(View.GONE);
            groupLeave.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        presenter = new ReviewPresenter(this);
        loadComments();
    }

    // Replying to one's own message is ignored
    private void showReplyTo(LeaveMessageEntity item) {
        // A null item resets the input to a new message. In both cases the input box is opened.
        if (item == null || !TextUtils.equals(String.valueOf(item.getSender_id()), currentUser.getId())) {
            replyTarget = item;
            if (item != null) {
                mLeftEd.setText(String.format("回复:%s", item.getSender_nick_name()));
                editText.setHint(String.format("回复:%s", item.getSender_nick_name()));
            } else {
                mLeftEd.setHint("找设计师聊聊...");
                editText.setHint("找设计师聊聊...");
            }
            editContent();
        }
    }



    /**
     * The dialog is created once and reused. Show errors, for example from a window that is gone,
     * are logged and not thrown.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogTheme);
            progressDialog.setCancelable(false);
        }
        try {
            if (getActivity() != null && !getActivity().isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setContentView(R.layout.progressbar_layout);
                DrawableCompat.setTint(((ProgressBar) progressDialog.findViewById(R.id.progress_bar)).getIndeterminateDrawable(), ContextCompat.getColor(getActivity(), R.color.color_white));
            }
        } catch (Exception e) {
            AppLogger.error(e.getMessage());
        }
    }

    @Override
    public void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            AppLogger.error(e.getMessage());
        }
    }

    private void submitReview() {
        showLoading();
        presenter.submitReview(buildReviewParams(), new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object error) {
                handleSubmitError((java.lang.Error) error);
            }

            @Override
            public void onRemoteResultSuccess(Object result) {
                handleSubmitSuccess((ReviewSubmitEntity) result);
            }

            public void handleSubmitSuccess(ReviewSubmitEntity response) {
                // The tag is cleared first, on success and on failure, so the next submit is
                // allowed again.
                mSendBtn.setTag(null);
                hideProgress();
                LeaveMessageEntity leaveMessageEntity = response.getComment();
                // The new message goes to the top of the list. back() then closes the input in
                // list mode, or leaves the screen in edit mode.
                if (response.isSuccess() && leaveMessageEntity != null) {
                    leaveAdapter.addData(0, leaveMessageEntity);
                    back(edit_include);
                    mLeftEd.setText("找设计师聊聊...");
                    editText.setHint("找设计师聊聊...");
                    ToastUtils.show("留言成功");
                    EventBus.getInstance().post(new CommentPostedEvent(currentUser.getNike_name(), "刚刚", currentUser.getAbsolute_face_image_url(), leaveMessageEntity.getParent_content(),
                                    leaveMessageEntity.getContent(), leaveMessageEntity.getSender_id(), replyTarget == null ? leaveMessageEntity.getReceiver_nick_name() : replyTarget.getSender_nick_name()));
                    replyTarget = null;
                }
            }

            public void handleSubmitError(java.lang.Error e) {
                mSendBtn.setTag(null);
                hideProgress();
                Log.d(tag, "apiReviewSubmit  e = [" + e + "]");
                // The failure toast is shown only to logged-in users.
                if (AppSettings.isLoggedIn()) {
                    ToastUtils.show("留言失败");
                }
            }
        });
    }

    private void loadComments() {
        leaveAdapter.setEmptyView(new JiaLoadingView(getActivity()));
        presenter.loadReviews(buildCommentListParams(pageIndex + 1), new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultFail(Object error) {
                handleLoadError((java.lang.Error) error);
            }

            @Override
            public void onRemoteResultSuccess(Object result) {
                handleLoadSuccess((ReviewSearchListEntity) result);
            }

            public void handleLoadSuccess(ReviewSearchListEntity response) {
                if (response.isSuccess()) {
                    List<LeaveMessageEntity> list = response.getComment_list();
                    if (list != null && !list.isEmpty()) {
                        // An empty page neither clears the list nor moves pageIndex on, so the
                        // same page is asked for again next time.
                        if (pageIndex == -1) leaveAdapter.getData().clear();
                        pageIndex++;
                        leaveAdapter.addData(list);
                    }
                }
                // Paging stops when the loaded count reaches the server total, or when a
                // successful response returns an empty page.
                if (leaveAdapter.getData().size() >= response.getTotalRecords()
                        || (response.isSuccess() && (response.getComment_list() == null || response.getComment_list().isEmpty()))) {
                    leaveAdapter.loadMoreEnd();
                } else {
                    leaveAdapter.loadMoreComplete();
                }
                // The loading placeholder is swapped for the empty layout after every response, so
                // an empty list shows the empty state.
                leaveAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_anli_empty, null));
            }

            public void handleLoadError(java.lang.Error e) {
                leaveAdapter.loadMoreComplete();
                leaveAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_anli_empty, null));
            }
        });
    }

    public HashMap<String, Object> buildReviewParams() {
        HashMap<String, Object> parameters = new HashMap<>();
        if (replyTarget != null) {
            // A reply sends receiver_id and parent_id from the target message. A top-level message
            // sends parent_id 0 and no receiver.
            parameters.put("receiver_id", replyTarget.getSender_id());
        }
        parameters.put("content", editText.getText().toString().trim());
        parameters.put("target_object", 4);
        parameters.put("sender_nick_name", currentUser.getNike_name());
        parameters.put("target_title", targetTitle);
        parameters.put("target_id", targetId);
        parameters.put("parent_id", replyTarget == null ? 0 : replyTarget.getId());
        return parameters;
    }


    public HashMap<String, Object> buildCommentListParams(int pageIndex) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("target_object", 4);
        parameters.put("page_index", pageIndex);

        parameters.put("target_id", targetId);

        parameters.put("sender_id", senderId);
        // Each page holds 15 items. pageIndex starts at 0 from the first call, since -1 + 1 = 0.
        parameters.put("page_size", 15);
        return parameters;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_message;
    }
}
