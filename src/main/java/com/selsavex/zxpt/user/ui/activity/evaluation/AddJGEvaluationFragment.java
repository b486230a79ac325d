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

import com.selsavex.zixun.EvaluationSuccessEvent;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.AddEvaluationView;
import com.selsavex.zixun.AddEvaluationPresenter;
import com.selsavex.zixun.BasePresenter2;
import com.jakewharton.rxbinding.view.RxView;
import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.ImageFilePicker;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ImageFileModel;
import rx.functions.Action1;
import com.selsavex.zixun.JsonUtil;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.model.json.evaluation.AddEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.EvaluateRoleModel;
import com.selsavex.zxpt.user.model.json.evaluation.GetRoleEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.RoleEvaluationModel;
import com.selsavex.zxpt.user.model.json.evaluation.RoleScroeModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.TagSelectedModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.view.AddEvaluationItemView;
import com.selsavex.zxpt.user.ui.adapter_2.BaseAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.SingleAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;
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
import java.util.concurrent.TimeUnit;

// 添加评价
public class AddJGEvaluationFragment extends PageNetworkFragment implements AddEvaluationView,
        ImageGridLayout.OnClickPickImageListener, AddEvaluationItemView.ItemClickListener,
        ConfirmCancelDialog.OnConfirmCancelClickListener {

    @BindView(R2.id.edit_comment)
    public EditText mEditComment;
    @BindView(R2.id.layout_image_grid)
    public ImageGridLayout mImageGridLayout;
    @BindView(R2.id.radio_group)
    public RadioGroup mRadioGroup;
    @BindView(R2.id.layout_evaluate_group)
    public LinearLayout mLayoutEvaluateGruop;
    @BindView(R2.id.tv_text_count)
    public TextView mTvTextCount;
    @BindView(R2.id.btn_submit)
    public Button mBtnSubmit;

    private AddEvaluationBody mBody;
    private ParameterModel mParameterModel;
    private AddEvaluationPresenter mPresenter;
    private GetRoleEvaluationBody mGetBody = new GetRoleEvaluationBody();
    private AddEvaluationItemView lastOnclickItem;
    public static AddJGEvaluationFragment getInstance() {
        return new AddJGEvaluationFragment();
    }
    public ViewHolder mContentVeiwHolder;

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_add_evaluation;
    }

    @Override
    public boolean isOpenUmengPageStatistics() {
        return true;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The activity must pass a "json-parameter" extra; without it the model is null and the
        // calls below throw.
        mParameterModel = JsonUtil.fromJson(intent.getStringExtra("json-parameter"), ParameterModel.class);
        mBody = new AddEvaluationBody();
        mBody.setCustomerId(mParameterModel.getCustomerId());
        mBody.setStageId(mParameterModel.getStageId());
        mBody.setStageName(mParameterModel.getStageName());
        // The shared role query body gets the customer id once here; role name and score are
        // filled per rating change.
        mGetBody.setCustomer_id(mParameterModel.getCustomerId());
    }

    @Override
    public void initView(View view) {
        mContentVeiwHolder = new ViewHolder(view, 0);
        mImageGridLayout.setColumnCount(5);
        mImageGridLayout.setMaxCount(9);
        mImageGridLayout.setOnClickPickImageListener(this);
        mImageGridLayout.showDefaultExampleView();
        mEditComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows the characters left out of 500, e.g. 480 typed gives 20; nothing here
                // stops input past 500, which would show a negative count.
                mTvTextCount.setText(String.valueOf(500 - s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Taps within 3 seconds of the first are dropped, so a double tap cannot submit twice
        // while a request is in flight.
        RxView.clicks(mBtnSubmit).throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        clickSubmit();
                    }
                });
    }

    public void backPress() {
        // The dialog's confirm button keeps the user on the page and cancel leaves it.
        ConfirmCancelDialog dialog = ConfirmCancelDialog.newInstance(mBody.getStageName() + "评价尚未完成，是否退出？", "继续评价", "退出");
        dialog.setOnConfirmCancelClickListener(this);
        showDialog(dialog);
    }

    @Override
    public void onClickDialogConfirm() {
    }

    @Override
    public void onClickDialogCancel() {
        finishActivity();
    }

    public void clickSubmit() {

        if (mRadioGroup.getCheckedRadioButtonId() == -1) {
            ToastUtils3.showToast("总体评价请选择好评、中评或差评");
            return;
        }

        if (TextUtils.isEmpty(mEditComment.getText()) || TextUtils.isEmpty(mEditComment.getText().toString().trim())) {
            ToastUtils3.showToast("请输入评价内容");
            return;
        }
        // The trimmed-empty check above has already returned, so this only rejects comments
        // shorter than 10 characters; the length counts surrounding spaces, so "  abc     " passes
        // at 10.
        if (!TextUtils.isEmpty(mEditComment.getText()) && mEditComment.getText().toString().length() < 10) {
            ToastUtils3.showToast("输入评价内容不能少于10个");
            return;
        }
        mBody.setComment(mEditComment.getText().toString());

        // The checked id is looked up through the root view holder, so each radio button's id must
        // be unique within the fragment layout; -1 was ruled out above.
        RadioButton radioButton = (RadioButton) mContentVeiwHolder.getView(mRadioGroup.getCheckedRadioButtonId());

        mBody.setGeneralEvaluate(radioButton.getText().toString());

        // Clearing first keeps a retried submit from sending the scores of an earlier attempt
        // twice, since addScore appends.
        mBody.setScoreList(null);
        for (int i = 0; i < mLayoutEvaluateGruop.getChildCount(); i++) {
            View child = mLayoutEvaluateGruop.getChildAt(i);
            // Every child is a View, so this never skips; each child must carry a RoleScroeModel
            // under target_key_b or the cast and getScore fail.
            if (!(child instanceof View)) {
                continue;
            }
            RoleScroeModel model = (RoleScroeModel) child.getTag(R.id.target_key_b);
            // A score of 0 is the unrated state set when the row is built, so any row left
            // untouched blocks submission with that role's name.
            if (model.getScore() == 0) {
                ToastUtils3.showToast("请给" + model.getRole_name() + "评分");
                return;
            }
            if (model.getTag_list() == null || model.getTag_list().isEmpty()) {
                ToastUtils3.showToast("请选择" + model.getRole_name() + "评价标签");
                return;
            }
            mBody.addScore(model);
        }

        // Submission stops at the first row missing a score or tags; nothing is sent unless every
        // role row is complete.
        mPresenter.submit(mBody);
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Runs after initData has built mBody, so the presenter holds the same body instance that
        // clickSubmit fills.
        mPresenter = new AddEvaluationPresenter();
        mPresenter.setBody(mBody);
        return mPresenter;
    }

    @Override
    public void showAddPickImageView(List<String> imageList) {
        mImageGridLayout.bindView(imageList);
    }

    @Override
    public void showCompressDialog() {
        showLoadingDialog(ResourceUtils.getString(R.string.dialog_loading), false);
    }

    @Override
    public void hideCompressDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void finishPage(String stageName) {
        // The event carries the ids from mBody, not from the server reply, so listeners learn
        // which customer and stage were rated.
        EventBus.post(new EvaluationSuccessEvent(mBody.getCustomerId(), mBody.getStageId()));
        EvaluationSuccessActivity.open(getActivity(), stageName, mParameterModel);
        finishActivity();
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
    public boolean onClickImageGridItemViewReview(ImageFileModel imageFileModel) {
        return false;
    }

    @Override
    public void onClickPickImage() {
        mPresenter.pickImage();
    }

    @Override
    public void onClickRemovePickedImage(String path) {
        mPresenter.removePickedImage(path);
    }

    @Override
    public ImageFilePicker getImageFilePicker() {
        // Each call makes a new picker and hands it to the presenter, replacing any earlier one.
        ImageFilePicker imageFilePicker = new ImageFilePicker(getActivity());
        mPresenter.setImageFilePicker(imageFilePicker);
        return imageFilePicker;
    }

    @Override
    public ImageGridItemView getItemView() {
        return new CreateComplaintGirdItemView(getContext());
    }

    @Override
    public void showPageView(Object body) {
        EvaluateRoleModel data = (EvaluateRoleModel) body;
        if (data.getStage_role_list() != null && data.getStage_role_list().size() > 0) {
            int index = 0;
            for (final String group : data.getStage_role_list()) {
                final RoleScroeModel scroe = new RoleScroeModel();
                scroe.setRole_name(group);
                scroe.setScore(0);
                // One row per role from the server; the row's position in the group is captured as
                // index so score replies can find its tag grid again.
                ViewHolder viewHolder = new ViewHolder(getActivity(), mLayoutEvaluateGruop, R.layout.item_stage_evaluation, false, 0);
                viewHolder.setText(R.id.tv_title, group);
                final TextView tvLable = (TextView) viewHolder.getView(R.id.tv_label);
                final BaseRatingBar ratingBar = (BaseRatingBar) viewHolder.getView(R.id.scaleratingbar);
                // The index rides on the rating bar and is read back in the listener, then
                // returned through showTagList.
                ratingBar.setTag(R.id.target_key_a, index);
                ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                        // Fractional ratings are truncated, so 3.5 stars counts as 3.
                        scroe.setScore((int) rating);
                        tvLable.setText(scroe.getScroeText());
                        // mGetBody is shared by all rows; it is overwritten on each change, so
                        // only the latest role and score are sent.
                        mGetBody.setRole_name(group);
                        mGetBody.setScore((int) rating);
                        mPresenter.requestScore((Integer) ratingBar.getTag(R.id.target_key_a), mGetBody);
                    }
                });
                FixGridView gridView = (FixGridView) viewHolder.getView(R.id.gridview_tag);
                final SingleAdapter adapter = new SingleAdapter(getActivity(), null).append(new TagLayoutItem());
                adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TagSelectedModel model = (TagSelectedModel) adapter.getItem(position);
                        // Unchecking is always allowed; checking a new tag is refused once 3 are
                        // already checked.
                        if (!model.isChecked()) {
                            int checkedCount = 0;
                            List<TagSelectedModel> list = adapter.getDataSource();
                            for (TagSelectedModel taglModel : list) {
                                if (taglModel.isChecked()) {
                                    checkedCount++;
                                }
                                if (checkedCount == 3) {
                                    break;
                                }
                            }

                            if (checkedCount == 3) {
                                ToastUtils3.showToast("评价选项最多只能选3个");
                                return;
                            }
                        }
                        model.setChecked(!model.isChecked());
                        adapter.notifyDataSetChanged();

                        // The tag list is rebuilt from the whole adapter after each toggle, so it
                        // always mirrors the checked tags, including becoming empty.
                        List<TagSelectedModel> list = adapter.getDataSource();
                        List<String> tagList = new ArrayList<>();
                        for (TagSelectedModel taglModel : list) {
                            if (taglModel.isChecked()) {
                                tagList.add(taglModel.getTag());
                            }
                        }
                        scroe.setTag_list(tagList);
                    }
                });
                gridView.setAdapter(adapter.getAbsAdapter());
                View view = viewHolder.getView();
                // The adapter goes in the default tag and the score model in target_key_b;
                // showTagList and clickSubmit read them back from these two slots.
                view.setTag(adapter);
                view.setTag(R.id.target_key_b, scroe);
                mLayoutEvaluateGruop.addView(view);
                index++;
            }
        }
    }

    @Override
    public void onItemClick(AddEvaluationItemView view, RoleScroeModel model) {
        lastOnclickItem = view;
        GetRoleEvaluationBody body = new GetRoleEvaluationBody();
        body.setCustomer_id(mBody.getCustomerId());
        body.setRole_name(model.getRole_name());
        body.setScore(model.getScore());
        body.setNeed_employee(1);
        ComplaintEvaluationNavigator.getInstance().navigate(getActivity(), body, model, 102);
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        super.onActivityResult(requestCode, data);
        // Only replies for request code 102 update the row tapped last; a reply with no tapped row
        // is ignored.
        if (requestCode == 102 && lastOnclickItem != null) {
            RoleScroeModel model = (RoleScroeModel) data.getSerializableExtra("result-score");
            lastOnclickItem.bindData(model);
        }
    }

    @Override
    public void showTagList(int index, Object tag) {
        RoleEvaluationModel model = (RoleEvaluationModel) tag;
        // Replies for rows no longer present, such as after the group is rebuilt, are dropped
        // instead of throwing.
        if (mLayoutEvaluateGruop.getChildCount() <= index) {
            return;
        }
        SingleAdapter adapter = (SingleAdapter) mLayoutEvaluateGruop.getChildAt(index).getTag();
        if (adapter == null) {
            return;
        }
        // Replacing the data source drops any tags checked before, so the row's RoleScroeModel
        // tag list is cleared to match.
        adapter.setDataSource(model.getTagList());
        ((RoleScroeModel) mLayoutEvaluateGruop.getChildAt(index).getTag(R.id.target_key_b)).setTag_list(new ArrayList<String>());
    }
}
