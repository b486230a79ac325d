package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AddRoleEvaluationPresenter;
import com.selsavex.zixun.AddRoleEvaluationView;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.ImageFilePicker;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.TextFormatter;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.evaluation.EditRoleBody;
import com.selsavex.zxpt.user.model.json.evaluation.GetRoleEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.RoleEvaluationModel;
import com.selsavex.zxpt.user.model.json.evaluation.RoleScroeModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.TagSelectedModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.view.RoleEditView;
import com.selsavex.zxpt.user.ui.adapter_2.BaseAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.SingleAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.evaluation.TagLayoutItem;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;
import com.selsavex.zxpt.user.ui.view.image.CreateComplaintGirdItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;
import com.selsavex.zxpt.user.jiaview.gridview.FixGridView;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

public class AddRoleEvaluationFragment extends PageNetworkFragment implements AddRoleEvaluationView, BaseRatingBar.OnRatingChangeListener, ConfirmCancelDialog.OnConfirmCancelClickListener, BaseAdapter.OnItemClickListener, ImageGridLayout.OnClickPickImageListener {

    @BindView(R2.id.tv_feedback_input)
    public EditText mEditComment;

    @BindView(R2.id.tv_title)
    public TextView mTvTitle;

    @BindView(R2.id.tv_sub_title)
    public TextView mTvSubTitle;

    @BindView(R2.id.scaleratingbar)
    public BaseRatingBar mScaleratingbar;

    @BindView(R2.id.gridview_tag)
    public FixGridView mFixGridView;

    @BindView(R2.id.view_role_edit)
    public RoleEditView mViewRoleEdit;

    @BindView(R2.id.layout_image_grid)
    public ImageGridLayout mImageGridLayout;

    private SingleAdapter mAdapter;

    private AddRoleEvaluationPresenter mPresenter;

    private GetRoleEvaluationBody mGetBody;

    private RoleScroeModel mScore;

    public static AddRoleEvaluationFragment getInstance() {
        return new AddRoleEvaluationFragment();
    }

    @Override
    public boolean isOpenUmengPageStatistics() {
        return true;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_add_role_evaluation;
    }

    @Override
    public void initData(Intent data) {
        super.initData(data);
        // Both extras are cast without a null check, and initView and finishPage dereference them,
        // so callers must always pass "body" and "score".
        mGetBody = (GetRoleEvaluationBody) data.getSerializableExtra("body");
        mScore = (RoleScroeModel) data.getSerializableExtra("score");
    }

    @Override
    public void initView(View root) {
        mTvTitle.setText("给" + mGetBody.getRole_name() + "的评价");

        // Score bands here must stay in step with onRatingChange. 1-2 asks what went badly, 3 and
        // above asks what stood out. The subtitle splits 1, 2-3 and 4+ separately, so a 3 gets the
        // positive hint but the "average" subtitle.
        int score = mGetBody.getScore();
        if (score <= 2) {
            mEditComment.setHint(mGetBody.getRole_name() + "哪些地方做的不好？督促Ta改进一下");
        } else {
            mEditComment.setHint(mGetBody.getRole_name() + "那些地方让你印象深刻？快分享一下");
        }
        mEditComment.setText(mScore.getComment());

        if (score == 1) {
            mTvSubTitle.setText("这么差的" + mGetBody.getRole_name() + ",请告诉我们");
        } else if (score == 2 || score == 3) {
            mTvSubTitle.setText("这么一般的" + mGetBody.getRole_name() + ",请告诉我们");
        } else {
            mTvSubTitle.setText("这么好的" + mGetBody.getRole_name() + ",请告诉我们");
        }
        mScaleratingbar.setRating(mGetBody.getScore());
        mScaleratingbar.setOnRatingChangeListener(this);

        mAdapter = new SingleAdapter(getActivity(), null).append(new TagLayoutItem());
        mAdapter.setOnItemClickListener(this);
        mFixGridView.setAdapter(mAdapter.getAbsAdapter());

        mImageGridLayout.setColumnCount(5);
        mImageGridLayout.setMaxCount(9);
        mImageGridLayout.setOnClickPickImageListener(this);
        mImageGridLayout.showDefaultExampleView();
    }

    @Override
    public void showCompressDialog() {
        showLoadingDialog(ResourceUtils.getString(R.string.dialog_loading), false);
    }

    @Override
    public void hideCompressDialog() {
        dismissLoadingDialog();
    }

    @OnClick(R2.id.btn_submit)
    public void clickSubmit() {
        // A zero rating means no star was chosen. Every other check is skipped until one is.
        if (mScaleratingbar.getRating() == 0) {
            ToastUtils3.showToast("选择给予的星星数");
            return;
        }

        boolean isTrue = false;
        List<TagSelectedModel> modelList = mAdapter.getDataSource();
        for (TagSelectedModel model : modelList) {
            if (model.isChecked()) {
                isTrue = true;
                break;
            }
        }

        // A submission needs at least one checked tag or a non-blank comment. With neither,
        // nothing is sent.
        if (!isTrue && TextUtils.isEmpty(mEditComment.getText().toString().trim())) {
            ToastUtils3.showToast("请选择评价标签或填写评价内容");
            return;
        }

        // Only reached when a tag is checked. A comment made of spaces alone is rejected instead
        // of being sent as whitespace.
        if (isTrue && mEditComment.getText().toString().length() > 0 && mEditComment.getText().toString().trim().length() == 0) {
            ToastUtils3.showToast("填写的评价内容不能为空格");
            return;
        }

        // Length is counted on the untrimmed text, so leading or trailing spaces count toward the
        // 10-character minimum. An empty comment skips this check.
        if (!TextUtils.isEmpty(mEditComment.getText()) && mEditComment.getText().toString().length() < 10) {
            ToastUtils3.showToast("输入评价内容不能少于10个");
            return;
        }

        // In edit state, name and phone must be filled together or left empty together. When both
        // are present and the phone is valid, the role edit is submitted instead of the evaluation
        // and submit() is not called. When both are empty, the flow falls through to the normal
        // submit.
        if (mViewRoleEdit.isEditState()) {//信息修改状态
            String name = mViewRoleEdit.getTvName();
            String phone = mViewRoleEdit.getTvPhone();

            if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
                ToastUtils3.showToast("请填写" + mGetBody.getRole_name() + "手机号码");
                return;
            } else if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                ToastUtils3.showToast("请填写" + mGetBody.getRole_name() + "姓名");
                return;
            } else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                if (!TextFormatter.isPhoneNumber(phone)) {
                    ToastUtils3.showToast("请输入正确的手机号码");
                    return;
                } else {
                    mPresenter.submitRoleEdit(mViewRoleEdit.getBindData());
                    return;
                }
            }
        }

        mPresenter.submit();
    }

    @Override
    public void onItemClick(View view, int position) {
        TagSelectedModel model = (TagSelectedModel) mAdapter.getItem(position);
        // Unchecking is always allowed. Checking a new tag is refused once 3 tags are already
        // checked.
        if (!model.isChecked()) {
            int count = 0;
            for (TagSelectedModel selectedModel : (List<TagSelectedModel>) mAdapter.getDataSource()) {
                if (selectedModel.isChecked()) {
                    count++;
                }

                // Counting stops at 3 because only reaching the limit matters.
                if (count == 3) {
                    break;
                }
            }

            if (count == 3) {
                ToastUtils3.showToast("评价选项最多只能选3个");
                return;
            }
        }

        model.setChecked(!model.isChecked());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRatingChange(BaseRatingBar baseRatingBar, float rating) {
        // The rating is truncated to int before it is stored on the request body. Presenter.load()
        // then reloads with the new score, so the tag list is rebuilt through showPageView.
        mGetBody.setScore((int) rating);
        if (rating <= 2) {
            mEditComment.setHint(mGetBody.getRole_name() + "哪些地方做的不好？督促Ta改进一下");
        } else {
            mEditComment.setHint(mGetBody.getRole_name() + "那些地方让你印象深刻？快分享一下");
        }

        // These float comparisons match only whole-star values. A fractional rating such as 2.5
        // falls through to the "good" subtitle.
        if (rating == 1) {
            mTvSubTitle.setText("这么差的" + mGetBody.getRole_name() + ",请告诉我们");
        } else if (rating == 2 || rating == 3) {
            mTvSubTitle.setText("这么一般的" + mGetBody.getRole_name() + ",请告诉我们");
        } else {
            mTvSubTitle.setText("这么好的" + mGetBody.getRole_name() + ",请告诉我们");
        }

        mPresenter.load();
    }

    @Override
    public BasePresenter2 createPresenter() {
        mPresenter = new AddRoleEvaluationPresenter();
        // The presenter holds the same GetRoleEvaluationBody instance, so later setScore calls in
        // onRatingChange are visible to it. mGetBody must already be set by initData when this
        // runs.
        mPresenter.setBody(mGetBody);
        return mPresenter;
    }

    @Override
    public void showPageView(Object result) {
        // Role name and customer id come from the request body, not the response, so the edit view
        // always shows the role the page was opened for.
        RoleEvaluationModel model = (RoleEvaluationModel) result;
        EditRoleBody body = model.getEditRoleBody();
        body.setRole_name(mGetBody.getRole_name());
        body.setCustomer_id(mGetBody.getCustomer_id());
        body.setShop_name(model.getShop_name());

        mViewRoleEdit.bindData(body);

        // Tags previously saved in mScore are re-checked by matching tag text. If either list is
        // null, no tag starts checked.
        if (model.getTagList() != null && mScore.getTag_list() != null) {
            for (TagSelectedModel selectedModel : model.getTagList()) {
                for (String s : mScore.getTag_list()) {
                    if (s.equals(selectedModel.getTag())) {
                        selectedModel.setChecked(true);
                    }
                }
            }
        }

        mAdapter.setDataSource(model.getTagList());
    }

    @Override
    public void finishPage(List<String> imageUrlList) {
        // The images, rating, comment and checked tags are all copied into mScore, which is
        // returned to the caller as "result-score".
        mScore.setRoleImageList(imageUrlList);
        mScore.setScore((int) mScaleratingbar.getRating());
        mScore.setComment(mEditComment.getText().toString());

        List<TagSelectedModel> modelList = mAdapter.getDataSource();
        List<String> tagList = new ArrayList<>();
        for (TagSelectedModel model : modelList) {
            if (model.isChecked()) {
                tagList.add(model.getTag());
            }
        }
        mScore.setTag_list(tagList);

        Intent intent = new Intent();
        intent.putExtra("result-score", mScore);
        setResultOK(intent);
        finishActivity();
    }

    @Override
    public ImageGridItemView getItemView() {
        return new CreateComplaintGirdItemView(getContext());
    }

    @Override
    public ImageFileModel getAdderImageFileModel() {
        ImageFileModel model = new ImageFileModel();
        model.setAdderResId(R.drawable.cp_add_picture);
        return model;
    }

    @Override
    public ImageFileModel getExampleImageFileModel() {
        ImageFileModel model = new ImageFileModel();
        model.setExampleResId(R.drawable.add_pic_icon);
        return model;
    }

    @Override
    public ImageFilePicker getImageFilePicker() {
        ImageFilePicker filePicker = new ImageFilePicker(getActivity());
        mPresenter.setImageFilePicker(filePicker);
        return filePicker;
    }

    @Override
    public void showAddPickImageView(List<String> addUrlList) {
        mImageGridLayout.bindView(addUrlList);
    }

    @Override
    public void onClickPickImage() {
        mPresenter.pickImage();
    }

    @Override
    public boolean onClickImageGridItemViewReview(ImageFileModel model) {
        return false;
    }

    @Override
    public void onClickRemovePickedImage(String url) {
        mPresenter.removeImage(url);
    }

    @Override
    public void onClickDialogConfirm() {

    }

    /**
     * "退出" is the cancel button of the dialog built in backPress, so cancel means leave. The score
     * is set to 0 after putExtra, on the same object the intent refers to. The caller's result
     * therefore carries score 0, which marks the evaluation as abandoned.
     */
    @Override
    public void onClickDialogCancel() {
        Intent intent = new Intent();
        intent.putExtra("result-score", mScore);
        mScore.setScore(0);
        setResultOK(intent);
        finishActivity();
    }


    /**
     * Called by the hosting activity in place of the default back action. Leaving always goes
     * through this confirmation dialog.
     */
    public void backPress() {
        showDialog(ConfirmCancelDialog.newInstance("对" + mGetBody.getRole_name() + "评价尚未完成，是否退出？", "继续评价", "退出").setOnConfirmCancelClickListener(this));
    }
}
