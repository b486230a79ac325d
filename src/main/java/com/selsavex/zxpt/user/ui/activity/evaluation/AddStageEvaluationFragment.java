package com.selsavex.zxpt.user.ui.activity.evaluation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AddStageEvaluationPresenter;
import com.selsavex.zixun.AddStageEvaluationView;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.EvaluationSuccessEvent;
import com.selsavex.zixun.JsonUtil;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.evaluation.AddEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.EvaluateRoleModel;
import com.selsavex.zxpt.user.model.json.evaluation.GetRoleEvaluationBody;
import com.selsavex.zxpt.user.model.json.evaluation.RoleEvaluationModel;
import com.selsavex.zxpt.user.model.json.evaluation.RoleScroeModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.ParameterModel;
import com.selsavex.zxpt.user.ui.activity.evaluation.model.TagSelectedModel;
import com.selsavex.zxpt.user.ui.adapter_2.BaseAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.SingleAdapter;
import com.selsavex.zxpt.user.ui.adapter_2.ViewHolder;
import com.selsavex.zxpt.user.ui.adapter_2.evaluation.TagLayoutItem;
import com.selsavex.zxpt.user.ui.dialog.ConfirmCancelDialog;
import com.selsavex.zxpt.user.ui.fragment.common.PageNetworkFragment;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;
import com.selsavex.zxpt.user.jiaview.gridview.FixGridView;
import com.willy.ratingbar.BaseRatingBar;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AddStageEvaluationFragment extends PageNetworkFragment implements AddStageEvaluationView,
        ConfirmCancelDialog.OnConfirmCancelClickListener {
    private GetRoleEvaluationBody mGetBody = new GetRoleEvaluationBody();

    @BindView(R.id.layout_eva_container)
    public LinearLayout mLayoutEvaContainer;

    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;

    @BindView(R.id.edit_comment)
    public EditText mEditComment;

    @BindView(R.id.radio_group)
    public RadioGroup mRadioGroup;

    @BindView(R.id.layout_image_grid)
    public ImageGridLayout mImageGridLayout;

    private AddStageEvaluationPresenter mPresenter;

    public ViewHolder mContentVeiwHolder;

    private ParameterModel mParameter;

    public AddEvaluationBody mBody;

    public static AddStageEvaluationFragment getInstance() {
        return new AddStageEvaluationFragment();
    }

    public void backPress() {
        final ConfirmCancelDialog dialog =
                ConfirmCancelDialog.newInstance("对" + mGetBody.getRole_name() + "评价尚未完成，是否退出？", "继续评价", "退出");
        dialog.setOnConfirmCancelClickListener(this);
        showDialog(dialog);
    }

    /**
     * Validation stops at the first missing input and shows one toast for it: overall rating, then
     * non-blank comment, then each role's score and tags in container order.
     */
    @OnClick(R.id.btn_submit) public void clickSubmit() {
        int id = mRadioGroup.getCheckedRadioButtonId();
        if (id == -1) {
            ToastUtils3.show("总体评价请选择好评、中评或差评");
            return;
        }
        // A comment made only of whitespace is rejected, but the text that passes is stored
        // untrimmed.
        if (TextUtils.isEmpty(mEditComment.getText()) || TextUtils.isEmpty(mEditComment.getText()
                .toString().trim())) {
            ToastUtils3.show("请输入评价内容");
            return;
        }
        mBody.setComment(mEditComment.getText().toString());
        // The checked id is looked up through the content view holder, so the radio button's
        // visible text becomes the general evaluation value sent to the server.
        RadioButton button = (RadioButton) mContentVeiwHolder.getView(mRadioGroup
                .getCheckedRadioButtonId());
        mBody.setGeneralEvaluate(button.getText().toString());
        // The score list is reset to null before rebuilding, so a second submit after a failed one
        // does not keep roles from the earlier attempt, assuming addScore starts a new list when
        // none is set.
        List<RoleScroeModel> list = null;
        mBody.setScoreList(list);

        for (int i = 0; i < mLayoutEvaContainer.getChildCount(); i++) {
            View view = mLayoutEvaContainer.getChildAt(i);
            // Each row carries its RoleScroeModel under target_key_b, set in showPageView; the
            // rating and tag listeners update that same object.
            RoleScroeModel model = (RoleScroeModel) view.getTag(R.id.target_key_b);
            // A score of 0 means the rating bar was never touched, since every row starts at 0.
            if (model.getScore() == 0) {
                ToastUtils3.show("请给" + model.getRole_name() + "评分");
                return;
            } else {
                if (model.getTag_list() == null || model.getTag_list().isEmpty()) {
                    ToastUtils3.show("请选择" + model.getRole_name() + "评价标签");
                    return;
                } else {
                    mBody.addScore(model);
                }
            }
        }
        mPresenter.submit(mBody);
    }

    @Override public BasePresenter2 createPresenter() {
        mPresenter = new AddStageEvaluationPresenter();
        mPresenter.setParameter(mParameter);
        return mPresenter;
    }

    /**
     * Posts the success event before opening the success page and closing this one, so listeners
     * see the customer and stage that were just evaluated.
     */
    @Override public void finishPage(String id) {
        EventBus.post(new EvaluationSuccessEvent(mBody.getCustomerId(), mBody.getStageId()));
        EvaluationSuccessActivity.open(getActivity(), id, mParameter);
        finishActivity();
    }

    @Override public int getLayoutViewId() {
        return R.layout.fragment_add_stage_evaluation;
    }

    /**
     * mParameter arrives as a JSON string under "json-parameter", unlike the detail page, which
     * reads a Serializable. It must be set here before createPresenter uses it.
     */
    @Override public void initData(Intent intent) {
        super.initData(intent);
        mParameter = JsonUtil.fromJson(intent.getStringExtra("json-parameter"),
                ParameterModel.class);
        mGetBody.setCustomer_id(mParameter.getCustomerId());

        mBody = new AddEvaluationBody();
        mBody.setCustomerId(mParameter.getCustomerId());
        mBody.setStageId(mParameter.getStageId());
        mBody.setStageName(mParameter.getStageName());
    }

    @Override public void initView(View contentView) {
        // Kept so clickSubmit can find the checked radio button by id.
        mContentVeiwHolder = new ViewHolder(contentView, 0);
    }

    @Override public void onClickDialogCancel() {
        finishActivity();
    }

    /**
     * Confirm means "continue evaluating", so the dialog just closes and the page stays.
     */
    @Override public void onClickDialogConfirm() {

    }

    /**
     * Rebuilds one row per role name. A row's child index equals the index stored on its rating
     * bar, and showTagList depends on that to route tags back to the right row.
     */
    @Override public void showPageView(Object data) {
        mLayoutEvaContainer.removeAllViews();
        EvaluateRoleModel model = (EvaluateRoleModel) data;
        if (model.getStage_role_list() != null && model.getStage_role_list().size() > 0) {
            int index = 0;
            // Blank or duplicate names are not filtered, so each still gets its own row.
            for (final String group : model.getStage_role_list()) {
                final RoleScroeModel scroe = new RoleScroeModel();
                scroe.setRole_name(group.trim());
                scroe.setScore(0);
                final ViewHolder holder = new ViewHolder(getActivity(), mLayoutEvaContainer,
                        R.layout.item_stage_evaluation, false, 0);
                holder.setText(R.id.tv_title, group);
                final TextView tvLable = (TextView) holder.getView(R.id.tv_label);
                final BaseRatingBar baseRatingBar = (BaseRatingBar) holder.getView(R.id
                        .scaleratingbar);
                // index++ numbers the rating bars 0, 1, 2… in the same order the rows are added.
                baseRatingBar.setTag(R.id.target_key_a, index++);
                baseRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(BaseRatingBar ratingBar, float score) {
                        scroe.setScore(((int) score));
                        tvLable.setText(scroe.getScroeText());
                        // mGetBody is shared by all rows, so it always holds the role and score of
                        // the last rating change when the tag request is sent.
                        mGetBody.setRole_name(group.trim());
                        // A fractional rating is truncated, so 3.5 stars is sent as 3.
                        mGetBody.setScore((int) score);
                        mPresenter.loadTagList(((Integer) ratingBar.getTag(R.id.target_key_a)), mGetBody);
                    }
                });

                // Each row starts with an empty adapter. Tags are only filled in after a rating
                // change, through showTagList.
                final GridView gridTag = (FixGridView) holder.getView(R.id.gridview_tag);
                final SingleAdapter adapter = new SingleAdapter(getActivity(), null).append(
                        new TagLayoutItem());
                adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override public void onItemClick(View view, int index) {
                        // Toggling a tag rebuilds the row's selected-tag list from the whole
                        // adapter. Clearing every tag leaves an empty list, which submit rejects.
                        TagSelectedModel model = (TagSelectedModel) adapter.getItem(index);
                        model.setChecked(!model.isChecked());
                        adapter.notifyDataSetChanged();
                        List<TagSelectedModel> listTag = adapter.getDataSource();
                        List<String> list = new ArrayList<>();
                        for (TagSelectedModel tagModel : listTag) {
                            if (tagModel.isChecked()) {
                                list.add(tagModel.getTag());
                            }
                        }
                        scroe.setTag_list(list);
                    }
                });
                gridTag.setAdapter(adapter.getAbsAdapter());
                View child = holder.getView();
                // The untyped tag holds the adapter for showTagList; the keyed tag holds the score
                // model. The two use separate slots, so neither overwrites the other.
                child.setTag(adapter);
                child.setTag(R.id.target_key_b, scroe);
                mLayoutEvaContainer.addView(child);
            }
        }
    }

    @Override public boolean isOpenUmengPageStatistics() {
        return true;
    }

    @Override public void showTagList(int index, Object data) {
        RoleEvaluationModel model = (RoleEvaluationModel) data;
        // A response for a row that no longer exists is ignored, for example after the rows were
        // rebuilt with fewer roles.
        if (mLayoutEvaContainer.getChildCount() <= index) {
            return;
        }
        View child = mLayoutEvaContainer.getChildAt(index);
        SingleAdapter adapter = (SingleAdapter) child.getTag();
        if (adapter == null) {
            return;
        }
        // Replacing the data source brings in a fresh tag list, so the row's previously saved
        // Tag_list is cleared here.
        adapter.setDataSource(model.getTagList());
        ((RoleScroeModel) child.getTag(R.id.target_key_b)).setTag_list(new ArrayList<String>());
    }
}
