package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zixun.AddEvaluationPresenter;
import com.selsavex.zixun.AddEvaluationView;
import com.selsavex.zixun.BasePresenter2;
import rx.functions.Action1;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.EvaluationSuccessEvent;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.ImageFilePicker;
import com.selsavex.zixun.ResourceUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.evaluation.AddEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.EvaluateRoleModel;
import com.selsavex.zxpt.user.model.json.evaluation.GetRoleEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.RoleScroeModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.view.AddEvaluationItemView;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;
import com.selsavex.zxpt.user.ui.view.image.CreateComplaintGirdItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Deprecated
public class AddEvaluationFragment extends PageNetworkFragment implements AddEvaluationView,
        ImageGridLayout.OnClickPickImageListener, AddEvaluationItemView.ItemClickListener,
        ConfirmCancelDialog.OnConfirmCancelClickListener {

    @BindView(R.id.edit_comment)
    public EditText mEditComment;
    @BindView(R.id.layout_image_grid)
    public ImageGridLayout mImageGridLayout;
    @BindView(R.id.radio_group)
    public RadioGroup mRadioGroup;
    @BindView(R.id.layout_evaluate_group)
    public LinearLayout mLayoutEvaluateGruop;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_text_count)
    public TextView mTvTextCount;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;

    public ViewHolder mContentVeiwHolder;
    private AddEvaluationPresenter mPresenter;
    private AddEvaluationBody mBody;
    private ParameterModel mParameterModel;
    private AddEvaluationItemView lastOnclickItem;

    public static AddEvaluationFragment getInstance() {
        return new AddEvaluationFragment();
    }

    /**
     * Leaving asks first; the dialog's cancel button ("退出") closes the activity, and confirm just
     * keeps the user on the page.
     */
    public void backPress() {
        showDialog(ConfirmCancelDialog.newInstance(mBody.getStageName() +
                "评价尚未完成，是否退出？", "继续评价", "退出").setOnConfirmCancelClickListener(this));
    }


    public void clickSubmit() {
        // Checks run in order: overall rating, then non-blank comment, then every role score; only
        // when all pass does the body go to the presenter.
        if (mRadioGroup.getCheckedRadioButtonId() == -1) {
            ToastUtils3.show("总体评价请选择好评、中评或差评");
        } else if (TextUtils.isEmpty(mEditComment.getText()) || TextUtils.isEmpty(mEditComment.getText().toString().trim())) {
            ToastUtils3.show("请输入评价内容");
        } else {
            mBody.setComment(mEditComment.getText().toString());
            // The checked id is a view id inside the fragment's root, so the holder looks it up
            // there; the button's visible label is what gets sent as the overall rating.
            RadioButton radioButton = (RadioButton) mContentVeiwHolder.getView(mRadioGroup.getCheckedRadioButtonId());
            mBody.setGeneralEvaluate(radioButton.getText().toString());
            // Clearing the list first keeps a second submit after a failed one from appending the
            // same roles twice.
            mBody.setScoreList(null);
            for (int i = 0; i < mLayoutEvaluateGruop.getChildCount(); i++) {
                View view = mLayoutEvaluateGruop.getChildAt(i);
                if (view instanceof AddEvaluationItemView) {
                    RoleScroeModel model = ((AddEvaluationItemView) view).getBindData();
                    // A score of 0 means the role has not been rated yet; the first unrated role
                    // in layout order stops the submit with a toast, and nothing is sent.
                    if (model.getScore() == 0) {
                        ToastUtils3.show("请给" + model.getRole_name() + "评分");
                        return;
                    }
                    mBody.addScore(model);
                }
            }
            mPresenter.submit(mBody);
        }
    }


    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_add_evaluation;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // The presenter shares the same body object, so fields set here before submit are what it
        // sends; mBody must already exist, so initData has to run before this.
        mPresenter = new AddEvaluationPresenter();
        mPresenter.setBody(mBody);
        return mPresenter;
    }

    @Override
    public void finishPage(String message) {
        // The success event carries the customer and stage ids before the page closes, so other
        // screens can refresh.
        EventBus.post(new EvaluationSuccessEvent(mBody.getCustomerId(), mBody.getStageId()));
        EvaluationSuccessActivity.open(getActivity(), message, mParameterModel);
        finishActivity();
    }

    @Override
    public ImageFileModel getAdderImageFileModel() {
        ImageFileModel imageFileModel = new ImageFileModel();
        imageFileModel.setAdderResId(R.drawable.cp_add_picture);
        return imageFileModel;
    }

    @Override
    public boolean onClickImageGridItemViewReview(ImageFileModel imageFileModel) {
        return false;
    }

    @Override
    public ImageFileModel getExampleImageFileModel() {
        ImageFileModel imageFileModel = new ImageFileModel();
        imageFileModel.setExampleResId(R.drawable.add_pic_icon);
        return imageFileModel;
    }

    @Override
    public ImageFilePicker getImageFilePicker() {
        ImageFilePicker imagePicker = new ImageFilePicker(getActivity());
        // The presenter is handed the picker so it can handle picking and compressing images for
        // the grid.
        mPresenter.setImageFilePicker(imagePicker);
        return imagePicker;
    }

    @Override
    public ImageGridItemView getItemView() {
        return new CreateComplaintGirdItemView(getContext());
    }

    @Override
    public void hideCompressDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The "parameter" extra is required; without it the lines below throw, since the body
        // takes its customer, stage id and stage name from it.
        mParameterModel = (ParameterModel) intent.getSerializableExtra("parameter");
        mBody = new AddEvaluationBody();
        mBody.setCustomerId(mParameterModel.getCustomerId());
        mBody.setStageId(mParameterModel.getStageId());
        mBody.setStageName(mParameterModel.getStageName());
    }

    @Override
    public void initView(View rootView) {
        mContentVeiwHolder = new ViewHolder(rootView, 0);
        mTvTitle.setText(mBody.getStageName() + "总体评价");
        // The grid is 5 columns and holds at most 9 images, so it fills two rows at most.
        mImageGridLayout.setColumnCount(5);
        mImageGridLayout.setMaxCount(9);
        mImageGridLayout.setOnClickPickImageListener(this);
        mImageGridLayout.showDefaultExampleView();

        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // remaining characters out of 500
                mTvTextCount.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // throttleFirst keeps only the first tap in each 3-second window, so quick repeat taps
        // cannot send the same evaluation twice.
        RxView.clicks(mBtnSubmit).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                clickSubmit();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        // 102 is the request code passed to the navigator in onItemClick; the returned score is
        // written back into the row that was tapped last.
        if (requestCode == 102) {
            if (lastOnclickItem != null) {
                RoleScroeModel model = (RoleScroeModel) data.getSerializableExtra("result-score");
                lastOnclickItem.bindData(model);
            }
        }
    }

    @Override
    public void onClickDialogCancel() {
        // The cancel button is the exit choice in the leave dialog.
        finishActivity();
    }

    @Override
    public void onClickDialogConfirm() {

    }

    @Override
    public void onClickPickImage() {
        mPresenter.pickImage();

    }

    @Override
    public void onClickRemovePickedImage(String url) {
        mPresenter.removeImage(url);
    }

    @Override
    public void onItemClick(AddEvaluationItemView itemView, RoleScroeModel model) {
        // The row is kept so the result arriving in onActivityResult can be bound to it.
        lastOnclickItem = itemView;
        GetRoleEvaluationBody body = new GetRoleEvaluationBody();
        body.setCustomer_id(mBody.getCustomerId());
        body.setRole_name(model.getRole_name());
        body.setScore(model.getScore());
        // The role is sent with its current score, so a rated row reopens with its value.
        body.setNeed_employee(1);
        ComplaintEvaluationNavigator.getInstance().open(getActivity(), body, model, 102);
    }

    @Override
    public void showAddPickImageView(final List<String> paths) {
        mImageGridLayout.bindView(paths);
    }

    @Override
    public void showCompressDialog() {
        showLoadingDialog(ResourceUtils.getString(R.string.dialog_loading), false);
    }

    @Override
    public void showPageView(Object object) {
        EvaluateRoleModel model = (EvaluateRoleModel) object;
        // A null model or an empty role list hides the role section, and submit then checks only
        // the overall rating and the comment.
        if (model != null && model.getStage_role_list() != null && !model.getStage_role_list().isEmpty()) {
            mLayoutEvaluateGruop.setVisibility(View.VISIBLE);
            // Rows are rebuilt from scratch each time, and every role starts unrated, with score
            // 0.
            mLayoutEvaluateGruop.removeAllViews();
            for (String role : model.getStage_role_list()) {
                RoleScroeModel itemModel = new RoleScroeModel().setRole_name(role);
                AddEvaluationItemView itemView = new AddEvaluationItemView(getActivity());
                itemView.bindData(itemModel);
                itemView.setItemClickListener(this);
                mLayoutEvaluateGruop.addView(itemView);
            }
        } else {
            mLayoutEvaluateGruop.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTagList(int contentType, Object tagList) {

    }

    @Override
    public boolean isOpenUmengPageStatistics() {
        return true;
    }
}
