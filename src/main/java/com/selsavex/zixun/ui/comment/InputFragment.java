package com.selsavex.zixun.ui.comment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.CommentPresenter;
import com.selsavex.zixun.BaseDialogFragment2;
import com.selsavex.zixun.EventBus2;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.CommentEvent;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.widget.MyEditText;
import com.selsavex.zixun.CommentBean;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.CommentView;
import com.quavavo.o2o.R;

import java.util.List;
import java.util.Locale;

/**
 * 评论弹窗
 */
public class InputFragment<T> extends BaseDialogFragment2 implements MyEditText.MyEditBackListener, CommentView<T> {
    /**
     * Bound by InputFragment_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.customer_view1)
    public MyEditText commentEdit;
    @BindView(R.id.button_3)
    public TextView    sendButton;


    /**
     * When null, submitComment posts a new comment; otherwise it posts a reply to this item.
     */
    public CommentBean<T>         replyTarget;
    public CommentPresenter<T>    presenter;
    public String                 targetId;
    public String                 draftText;
    public int                    replyType = 0;

    private void requestInputFocus() {
        KeyboardUtils2.requestFocus(commentEdit);
    }

    private void showSoftInput() {
        if (getActivity() != null && commentEdit != null) {
            KeyboardUtils2.showSoftInput(getActivity(), commentEdit);
        }
    }

    /**
     * Like newInstance, but it also sets replyType, which is passed to submitReply. The fields are
     * set directly, not through arguments, so they are not restored if the system rebuilds the
     * fragment.
     */
    public static <T> Fragment newInstanceWithLimit(CommentBean<T> target, String targetId,
            int replyType, CommentPresenter presenter) {
        InputFragment fragment = new InputFragment();
        fragment.replyTarget = target;
        fragment.presenter = presenter;
        fragment.targetId = targetId;
        fragment.replyType = replyType;
        return fragment;
    }

    public static <T> Fragment newInstance(CommentBean<T> target, String targetId, CommentPresenter presenter) {
        InputFragment fragment = new InputFragment();
        fragment.replyTarget = target;
        fragment.presenter = presenter;
        fragment.targetId = targetId;
        return fragment;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.comment_dialog;
    }

    /**
     * Every dismissal, whether by the back key, the blank area or a successful send, posts the
     * current text as a CommentEvent so the host can keep the draft.
     */
    @Override
    public void dismiss() {
        if (commentEdit != null) {
            KeyboardUtils2.hideSoftInput(commentEdit);
            String input = commentEdit.getText().toString();
            EventBus2.getDefault().post(new CommentEvent(input, null));
        }
        super.dismiss();
    }

    public String getContent() {
        // Returns "" rather than null when the box is empty, so callers can trim without a null
        // check.
        return TextUtils.isEmpty(commentEdit.getText()) ? "" : commentEdit.getText().toString();
    }

    @Override
    public void initViews() {
        // Attached here and detached in onDestroy; presenter must be set by a factory first or
        // this throws.
        presenter.addListener(this);
        if (!TextUtils.isEmpty(draftText)) {
            commentEdit.setText(draftText);
            // Moves the cursor to the end of the restored draft.
            commentEdit.setSelection(commentEdit.getText().length());
        }
        if (getArguments() != null && getArguments().getBoolean("auto_show_input", false)) {
            commentEdit.requestFocus();
        }
        // Posted so focus is requested after the view has been laid out.
        commentEdit.post(this::requestInputFocus);
        commentEdit.setListener(this);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button in step with the text. Whitespace-only input counts as
                // empty.
                if (hasEmptyContent()) {
                    disableSendButton();
                } else {
                    enableSendButton();
                }
            }
        });
        if (null != replyTarget) {
            commentEdit.setHint(String.format(Locale.getDefault(), "回复 %s", replyTarget.userName));
        } else {
            commentEdit.setHint("写评论...");
        }

        // The keyboard is shown on a post for the same layout reason, and only while the activity
        // and edit box exist.
        commentEdit.post(this::showSoftInput);
    }

    /**
     * The action_bar and image_view clicks reach here but match no case, so they only absorb the
     * tap.
     */
    @OnClick({R.id.space, com.moor.imkf.R.id.action_bar, R.id.image_view, R.id.button_3})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.space:
                dismiss();
                break;
            case R.id.button_3:
                submitComment();
                break;
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPresPreIme() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the button state on resume. This uses untrimmed text, so whitespace-only input
        // enables it here, unlike afterTextChanged.
        sendButton.setEnabled(!TextUtils.isEmpty(getContent()));
    }

    @Override
    public void onCommentDeleted(String tip, String from, int action) {
        CommentView.super.onCommentDeleted(tip, from, action);
    }

    /**
     * Submit results from the presenter are routed to onSecondaryCommentAdded through onReplyAdded.
     */
    @Override
    public void onCommentAdded(CommentBean T, String errorMsg) {
        onReplyAdded(T, errorMsg);
    }

    @Override
    public void onListLoaded(List data) {
        CommentView.super.onListLoaded(data);
    }

    @Override
    public void onTotalRecordsChanged(int replyType) {
        CommentView.super.onTotalRecordsChanged(replyType);
    }

    @Override
    public void onStateChanged(boolean a, String hint, boolean b, String subtitleHint) {
        CommentView.super.onStateChanged(a, hint, b, subtitleHint);
    }

    @Override
    public void onSecondaryCommentDeleted(final String value, final String subtitle, final int action) {
        CommentView.super.onSecondaryCommentDeleted(value, subtitle, action);
    }

    @Override
    public void onReplyAdded(CommentBean<T> item, String errorMsg) {
        onSecondaryCommentAdded(item, errorMsg);
    }

    /**
     * A null item means failure: the toast falls back to "评论失败" when errorMsg is empty, and the
     * button is re-enabled for a retry. On success the text is cleared before dismiss, so the
     * CommentEvent it posts carries "".
     */
    @Override
    public void onSecondaryCommentAdded(final CommentBean T, String errorMsg) {
        dismissProgress();
        if (null == T) {
            ToastUtils3.showToast(TextUtils.isEmpty(errorMsg) ? "评论失败" : errorMsg);
            enableSendButton();
            return;
        }
        if (commentEdit != null) {
            commentEdit.getText().clear();
            KeyboardUtils2.hideSoftInput(commentEdit);
        }
        dismiss();
    }

    /**
     * @return 输入框内容是否为空
     */
    public final boolean hasEmptyContent() {
        // Reports empty only while the fragment is attached to a context; when detached it always
        // returns false.
        return getContent().trim().length() == 0 && getContext() != null;
    }

    /**
     * When logged out, this opens phone login and sends nothing; the text stays in the box.
     */
    public void submitComment() {
        if (UserManager.isLoggedIn()) {
            if (hasEmptyContent()) {
                ToastUtils3.showToastWithIcon(MyApp.getInstance().getString(R.string.text_not_enough), ContextCompat.getDrawable(MyApp.getInstance(), R.drawable.ic_verify_code_error));
                return;
            }
            showProgress();
            // Disabled until onSecondaryCommentAdded runs, so repeated taps cannot send duplicates.
            disableSendButton();
            if (replyTarget == null) {
                presenter.submitComment(targetId, getContent());
            } else {
                presenter.submitReply(targetId, replyTarget, getContent(), replyType);
            }
        } else {
            startActivity(LoginByPhoneActivity.createIntent(getActivity()));
        }
    }

    public void setDraftContent(String content) {
        draftText = content;
    }

    public void disableSendButton() {
        sendButton.setEnabled(false);
    }

    public void enableSendButton() {
        sendButton.setEnabled(true);
    }
}
