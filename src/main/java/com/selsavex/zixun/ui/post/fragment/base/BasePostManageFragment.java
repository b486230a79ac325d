package com.selsavex.zixun.ui.post.fragment.base;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.ui.base.BaseDialogFragment;
import com.selsavex.zixun.ui.post.presenter.AuditContract;
import com.selsavex.zixun.ui.post.presenter.AuditPresenter;
import com.quavavo.o2o.R;

/**
 * Base for post-management confirmation dialogs: subclasses provide the content layout, bind its
 * views and perform the confirm action.
 */
public abstract class BasePostManageFragment extends BaseDialogFragment<AuditPresenter> implements AuditContract.View2 {

    protected PostItemBean postItem;
    protected ManageStatusCallback manageCallback;

    @BindView(R.id.view_stub)
    ViewStub mViewStub;

    @BindView(R.id.confirm_btn)
    protected TextView confirmBtn;

    public void setPostItem(PostItemBean item) {
        postItem = item;
    }

    @OnClick({R.id.icon_close, R.id.cancel_btn})
    void close() {
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    void confirm() {
        doConfirm();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.manageCallback = (ManageStatusCallback)context;
        } catch (ClassCastException e) {
            // The rethrown message joins the package name and text with no space.
            throw new ClassCastException(context.getPackageName() + "must implement ManageStatusChangedCallBack");
        }
    }

    @Override
    protected void initViews() {
        mViewStub.setLayoutResource(getContentLayoutId());
        bindContentView(mViewStub.inflate());
    }

    @Override
    protected void initData() {
        // Each initData call creates a new presenter bound to this view.
        presenter = new AuditPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_manager;
    }

    protected abstract int getContentLayoutId();

    protected abstract void doConfirm();

    protected abstract void bindContentView(View contentView);

    public interface ManageStatusCallback {
        void onManageStatusChanged();
    }
}
