package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.ColorDividerDecoration;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.IInspirationDetailView;
import com.selsavex.zixun.InspirationDetailPresenter;
import com.selsavex.zixun.RefreshEvent;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.util.TextViewUtils;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.InspirationTitleEntity;
import com.selsavex.zixun.model.meitu.SaveAtlasResult;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

import java.util.HashMap;
import java.util.List;

public class InspirationPictureEditActivity extends BaseActivity<InspirationDetailPresenter> implements IInspirationDetailView {
    @BindView(R.id.edit_text1)
    public EditText mTitleEdit;

    @BindView(R.id.edit_text2)
    public EditText mDesEdit;

    @BindView(R.id.rv_text1list)
    public RecyclerView mText1listRv;

    @BindView(R.id.tv_hint_text2)
    public TextView mHintText2Tv;

    @BindView(R.id.cl_text1list)
    public ConstraintLayout mText1listCl;

    @BindView(R.id.cl_hint)
    public ConstraintLayout mHintCl;

    @BindView(R.id.iv_clear)
    public ImageView mClearIv;

    @BindView(R.id.title_tv)
    public TextView mTitleTv;

    @BindView(R.id.right_btn)
    public TextView mSaveBtn;

    public String picId;
    public String labelName;

    public boolean isEditCreate;

    public InspirationPictureBean pictureBean;
    public HashMap<String, Object> params;
    public InspirationTitleAdapter titleAdapter;

    /**
     * Base factory: carries no extras, so initViews sees no bean, no picture id and isEditCreate
     * false, which is the plain create mode.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, InspirationPictureEditActivity.class);
    }

    /**
     * Edit mode: the bean fills the form, switches the page title, and its id is sent with the
     * save so the existing album is updated.
     */
    public static Intent createEditIntent(Context context, InspirationPictureBean pictureBean) {
        Intent intent = createIntent(context);
        intent.putExtra("extra_bean", pictureBean);
        return intent;
    }

    /**
     * Opened for a picture: picId makes initData load suggested titles for labelName, and a
     * successful save links that picture to the new album instead of opening its detail page.
     */
    public static Intent createLabelIntent(Context context, String picId, String labelName) {
        Intent intent = createIntent(context);
        intent.putExtra("extra_pic_id", picId);
        intent.putExtra("label_name", labelName);
        return intent;
    }

    /**
     * Built directly rather than through createIntent, so it carries only the flag; on success the
     * saved album is returned to the caller through setResult instead of opening its detail page.
     */
    public static Intent createEditCreateIntent(Context context, boolean isEditCreate) {
        Intent intent = new Intent(context, InspirationPictureEditActivity.class);
        intent.putExtra("extra_is_edit_create", isEditCreate);
        return intent;
    }


    @Override
    public String getPageId() {
        // Page id follows the same bean check as initViews, so create and edit are reported as
        // different pages.
        return pictureBean == null ? "page_linggan_create" : "page_linggan_edit";
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_inspiration_picture_edit;
    }


    /**
     * The map is reused across saves, so "id" stays once added; it is only added when a bean is
     * present, which tells the server to update instead of create.
     */
    public final HashMap getSaveParams() {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("title", mTitleEdit.getText().toString().trim());
        params.put("description", mDesEdit.getText().toString().trim());
        if (pictureBean != null) {
            params.put("id", pictureBean.getId());
        }
        return params;
    }


    @OnClick({R.id.click_container, R.id.right_btn, R.id.tv_new_batch, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click_container:
                finish();
                break;
            case R.id.right_btn:
                save();
                break;
            case R.id.tv_new_batch:
                loadTitleList();
                break;
            case R.id.iv_clear:
                mTitleEdit.setText("");
                mTitleEdit.requestFocus();
                break;
            default:
                break;
        }
    }


    /**
     * A title counts only after trimming and must be 1 to 20 characters; "  ab  " gives length 2.
     * The description is read but does not take part in the check.
     */
    public final boolean isTitleValid() {
        String title = mTitleEdit.getText().toString().trim();
        String des = mDesEdit.getText().toString().trim();

        // The save button is enabled on any raw length above zero, so a title of only spaces still
        // reaches here and is rejected without a message.
        return title.length() > 0 && title.length() <= 20;
    }

    /**
     * Nothing happens when the title is invalid; no request is sent.
     */
    public final void save() {
        if (isTitleValid()) {
            showProgressBar();
            presenter.saveAtlas(getSaveParams(), new RemoteRequest.ResultCallback2<SaveAtlasResult, Error>() {
                @Override
                public void onRemoteResultSuccess(SaveAtlasResult result) {
                    dismissProgress();
                    if (result.isSuccess()) {
                        // A non-empty picId means the album was created on behalf of a picture, so
                        // the picture is linked first and the screen closes only after that link
                        // succeeds.
                        if (!TextUtils.isEmpty(picId)) {
                            if (!TextUtils.isEmpty(result.getResult().getId())) {
                                HashMap map = new HashMap();
                                map.put("inspiration_id", result.getResult().getId());
                                map.put("entity_id", picId);
                                // Entity type 2 is the value sent when linking a picture.
                                map.put("entity_type", 2);
                                doLinkEntity(map);
                            }
                        } else {
                            // Albums lists are refreshed before finishing so that earlier screens
                            // show the new or edited album.
                            EventBus2.getInstance().post(new RefreshEvent());
                            if (isEditCreate) {
                                Intent intent = new Intent();
                                intent.putExtra("atlas", result.getResult());
                                setResult(RESULT_OK, intent);
                            } else if (!TextUtils.isEmpty(result.getResult().getId())) {
                                startActivity(InspirationDetailActivity.createIntent(getContext(), result.getResult().getId()));
                            }
                            finish();
                        }
                    } else {
                        // Status 500 is treated as the limit on album count being reached; any
                        // other failure status closes nothing and shows nothing.
                        if (result.getStatusCode() == 500) {
                            DialogUtil.showDialog(getContext(),
                                    "\u7075\u611f\u96c6\u5df2\u8fbe\u4e0a\u9650",
                                    "\u7075\u611f\u96c6\u592a\u591a\u4e86\uff0c\u5148\u53bb\u6574\u7406\u4e0b\u5df2\u6709\u7075\u611f\u96c6\u7684\u7f8e\u56fe\u5427",
                                    "\u786e\u5b9a",
                                    R.drawable.icon_bucket,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            DialogUtil.getDialog().dismiss();
                                            finish();
                                        }
                                    }, false);
                            // These changes apply to the dialog just shown, so they must follow
                            // showDialog: only the confirm button stays, the message is left
                            // aligned and the button turns red.
                            DialogUtil.getDialog().getCancelView().setVisibility(View.GONE);
                            DialogUtil.getDialog().getMessageView().setGravity(Gravity.LEFT);
                            DialogUtil.getDialog().getConfirmButton().setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe2b2b));
                        }
                    }
                }

                @Override
                public void onRemoteResultFail(Error error) {
                    dismissProgress();
                    Toast.makeText(InspirationPictureEditActivity.this, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Finishing with RESULT_OK only after the link succeeds; on failure the screen stays open with
     * no message.
     */
    public final void doLinkEntity(HashMap map) {
        presenter.addEntityToInspiration(map, new RemoteRequest.ResultCallback2<BaseEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }


    @Override
    public void initData() {
        presenter = new InspirationDetailPresenter(this);
        // Title suggestions only exist for the picture flow, matching the list container that
        // initViews shows only when picId is set.
        if (!TextUtils.isEmpty(picId)) {
            loadTitleList();
        }

    }

    @Override
    public void initViews() {
        // InspirationPictureEditActivity_ViewBinding binds the title row, the two inputs and the
        // close button only; the title list, the hint block and the other taps are set up here.
        for (int id : new int[]{R.id.right_btn, R.id.tv_new_batch, R.id.iv_clear}) {
            findViewById(id).setOnClickListener(this::onClick);
        }
        mText1listRv = findViewById(R.id.rv_text1list);
        mHintText2Tv = findViewById(R.id.tv_hint_text2);
        mText1listCl = findViewById(R.id.cl_text1list);
        mHintCl = findViewById(R.id.cl_hint);
        mClearIv = findViewById(R.id.iv_clear);
        // Extras must be read here because initData depends on picId, and every mode reads the
        // same keys with empty defaults.
        pictureBean = getIntent().getParcelableExtra("extra_bean");
        picId = getIntent().getStringExtra("extra_pic_id");
        labelName = getIntent().getStringExtra("label_name");
        isEditCreate = getIntent().getBooleanExtra("extra_is_edit_create", false);

        if (pictureBean != null) {
            mTitleTv.setText(R.string.edit_inspiration_album);
            mTitleEdit.setText(pictureBean.getTitle());
            // Puts the cursor after the existing title; getTitle must not be null here.
            mTitleEdit.setSelection(pictureBean.getTitle().length());
            mDesEdit.setText(pictureBean.getDescription());
            // The edit form starts with a title already in place, so saving is allowed before any
            // typing.
            mSaveBtn.setEnabled(true);
        } else {
            mTitleTv.setText(R.string.create_inspiration_album);
        }
        // The hint block and the title list are mutually exclusive: hint without a picId, list
        // with one.
        mHintCl.setVisibility(TextUtils.isEmpty(picId) ? View.VISIBLE : View.GONE);
        mText1listCl.setVisibility(TextUtils.isEmpty(picId) ? View.GONE : View.VISIBLE);

        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSaveBtn.setEnabled(s != null && s.length() > 0);
                mClearIv.setVisibility((s != null && s.length() > 0) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the cursor at the end after each change, including text set from a
                // suggestion.
                mTitleEdit.setSelection(editable != null && editable.length() > 0 ? editable.length() : 0);
            }

        });

        //高亮部分文字
        CharSequence text = mHintText2Tv.getText();
        // Both words are looked up in the hint text; each must be present, since indexOf returns
        // -1 and setSpan would then throw.
        StringBuilder tmp = new StringBuilder(text);
        String string1 = getString(R.string.kitchen);
        String string2 = getString(R.string.living_room);
        int firstOccurrence1 = tmp.indexOf(string1);
        int len1 = string1.length();
        int firstOccurrence2 = tmp.indexOf(string2);
        int len2 = string2.length();

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(tmp);
        // Two span objects are needed because one span instance can cover only a single range.
        ForegroundColorSpan charSequenceSpan1 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff8e00));
        ForegroundColorSpan charSequenceSpan2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff8e00));
        spannableBuilder.setSpan(charSequenceSpan1, firstOccurrence1, firstOccurrence1 + len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(charSequenceSpan2, firstOccurrence2, firstOccurrence2 + len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHintText2Tv.setText(spannableBuilder);

        mText1listRv.setLayoutManager(new LinearLayoutManager(this));
        mText1listRv.addItemDecoration(new ColorDividerDecoration(getResources(), android.R.color.white, R.dimen.dp16, 1));


    }


    public final void loadTitleList() {
        showProgressBar();
        presenter.getInspirationTitles(labelName, new RemoteRequest.ResultCallback2<InspirationTitleEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(InspirationTitleEntity result) {
                dismissProgress();
                if (result != null) {
                    List<String> list = result.getList();
                    if (list != null && list.size() > 0) {
                        // The adapter and its click listener are created once; later batches only
                        // swap the data. An empty or missing list keeps the previous titles shown.
                        if (titleAdapter == null) {
                            titleAdapter = new InspirationTitleAdapter(list);
                            mText1listRv.setAdapter(titleAdapter);
                            titleAdapter.setOnItemChildClickListener((adapter, view, position) -> onTitleItemClick(adapter, view, position));
                        } else {
                            titleAdapter.setNewData(list);
                        }
                    }
                }
            }

            private void onTitleItemClick(BaseQuickAdapter adapter, View view, int position) {
                String title = titleAdapter.getItem(position);
                // Suggestions may hold HTML markup, so it is stripped before the text goes into
                // the title field.
                mTitleEdit.setText(title != null ? TextViewUtils.stripHtml(title) : "");
            }

            @Override
            public void onRemoteResultFail(Error error) {
                dismissProgress();
                Toast.makeText(InspirationPictureEditActivity.this, "\u7f51\u7edc\u5f02\u5e38", Toast.LENGTH_SHORT).show();
            }
        });
    }


    public class InspirationTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public InspirationTitleAdapter(List<String> data) {
            super(R.layout.list_row_inspiration_title_item_layout, data);
            addChildClickViewIds(R.id.et_title);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            // Items are rendered as HTML so markup in a suggestion shows as formatting rather than
            // raw tags.
            helper.setText(R.id.et_title, Html.fromHtml(item));
        }
    }

}
