/*
 * Shows a shareable page of a customer's construction progress, with a header, an edit action and
 * a share action. initViews builds the list fragment for the customer id and registers this
 * activity as its listener. The fragment reports its loaded model through onChangeTitle, which
 * fills the header and stores the model in mConstrShare. Edit and share do nothing until that
 * model has arrived, and returning from the edit screen with REQUEST_CODE makes the list fragment
 * refresh.
 */
package com.selsavex.zxpt.user.ui.activity.construction;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.share.ShareBean;
import com.selsavex.share.ui.BaseShareActivity;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.construction.ConstrShareModel;
import com.selsavex.zxpt.user.model.json.experience.ExperienceCoverModel;
import com.selsavex.zxpt.user.ui.fragment.construction.ConstrShareEditEmptyFragment;
import com.selsavex.zxpt.user.ui.fragment.construction.ConstrShareListFragment;

/**
 * <pre>
 * desc   : 装修历程图文分享页
 * </pre>
 */
public class ConstrShareActivity extends BaseShareActivity implements ConstrShareListFragment.OnChangeTitleListener {

    /**
     * Used both to start the edit screen and to recognise its result in onActivityResult.
     */
    public static final int REQUEST_CODE = 200;

    @BindView(R2.id.tv_title)
    public TextView mTvTitle;
    @BindView(R2.id.tv_content)
    public TextView mTvContent;
    @BindView(R2.id.layout_cover)
    public View mLayoutCover;
    @BindView(R2.id.iv_share)
    public ImageView mIvShare;

    private ConstrShareListFragment mFragment;
    /**
     * Stays null until the fragment's first callback, and navToEdit and clickShare check it before
     * use.
     */
    private ConstrShareModel mConstrShare;
    private ExperienceCoverModel mExperienceCover;
    private String mCustomerId;

    public static Intent getCallingIntent(Context context, String customerId) {
        Intent intent = new Intent(context, ConstrShareActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_constr_share;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews() {
        mCustomerId = getIntent().getStringExtra("intent.extra.CUSTOMER_ID");
        mFragment = ConstrShareListFragment.getInstance(mCustomerId);
        mFragment.setListener(this);
        showFragment(R.id.fragment_container, mFragment);
    }

    @OnClick(R2.id.iv_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R2.id.tv_edit)
    public void navToEdit() {
        if (mConstrShare == null) {
            return;
        }
        // Passes the title as currently shown in the header and the cover id from the model, so
        // the editor starts from the displayed values.
        ComplaintEvaluationNavigator.getInstance()
                .navToConstrShareEdit(this, REQUEST_CODE, mTvTitle.getText().toString(), mConstrShare.getCover());
    }

    @OnClick(R2.id.iv_share)
    public void clickShare() {
        if (mConstrShare != null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(mConstrShare.getTitle());
            shareBean.setTarget("来看看我家在示例平台的装修历程~~");
            shareBean.setUrl(mConstrShare.getUrl());
            shareBean.setImageUrl(mConstrShare.getCover());
            doShareWithBasic(shareBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers a refresh, including a cancelled edit.
        if (requestCode == REQUEST_CODE) {
            mFragment.refresh();
        }
    }

    @Override
    public void onChangeTitle(ConstrShareModel constrShare) {
        if (constrShare != null) {
            mTvTitle.setText(constrShare.getTitle());
            mTvContent.setText(constrShare.getHouseAddress());
            // The cover id is wrapped in an ExperienceCoverModel, whose getCoverResId supplies the
            // header background resource.
            mExperienceCover = new ExperienceCoverModel();
            mExperienceCover.setCoverId(constrShare.getCover());
            mLayoutCover.setBackgroundResource(mExperienceCover.getCoverResId());
            mConstrShare = constrShare;
            // A null process list hides the share icon and replaces the list fragment in the same
            // container with the empty-edit fragment. A non-null but empty list keeps both the
            // list and the share icon.
            if (mConstrShare.getConstrProcessList() == null) {
                mIvShare.setVisibility(View.GONE);
                showFragment(R.id.fragment_container, new ConstrShareEditEmptyFragment());
            }
        }
    }
}
