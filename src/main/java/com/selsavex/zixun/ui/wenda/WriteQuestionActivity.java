package com.selsavex.zixun.ui.wenda;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ColorDividerDecoration;
import com.selsavex.zixun.UrlUtils;
import com.selsavex.zixun.QuestionWriteView;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.QuestionWritePresenter;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.wenda.QuestionEntity;
import com.selsavex.zixun.model.wenda.QuestionListEntity;
import com.selsavex.zixun.model.wenda.QuestionWritingEntity;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.PermissionDialogHelper;
import com.selsavex.zixun.DialogUtil;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.qa.QADetailActivity;
import com.selsavex.zixun.ui.wenda.adapter.QuestionListAdapter;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.util.CheckMd5Manager;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.selsavex.zixun.widget.recycler.RecyclerAdapter;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.selsavex.zixun.ToastUtils3;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.quavavo.o2o.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

@Instrumented
public class WriteQuestionActivity extends BaseActivity<QuestionWritePresenter> implements QuestionWriteView,
        OnLoadMoreListener, EasyPermissions.PermissionCallbacks, CheckMd5Manager.CheckMd5Listener {

    @Override
    public String getPageId() {
        return "page_ask_question_think";
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_write_question;
    }

    @BindView(R.id.edit_text1) public ClearEditText mTitleEditText;
    @BindView(R.id.edit_text2) public EditText mContextEditText;

    //创建三个页面上需要开关状态的控件。
    @BindView(R.id.recycler_view) public RecyclerView mRecyclerView;
    @BindView(R.id.layout_bottom) public ViewGroup mLayoutBottom;
    @BindView(R.id.layout_content) public ViewGroup mLayoutContent;

    @BindView(R.id.tv_toolbar_right) public TextView mTvToolbarRight;
    @BindView(R.id.tv_title_count) public TextView mTvTitleCount;

    //用于展示字数，需要单独创建用于直接改动ui
    @BindView(R.id.text_view1) public TextView mTextLength;

    @BindView(R.id.recycle_view1) public RecyclerView mRelevantListView;

    private final static int IMAGE_PICK_REQUEST = 1000;

    private final static int IMAGE_PREVIEW_REQUEST = 1001;

    private final static int IMAGE_SELECT_LIMIT = 3;

    private final static int REQUEST_CODE_PERMISSIONS = 120;

    private final static String EXTRA_USER_ID = "extra_user_id";

    private final static String USER_ID = "user_id";

    private final static String EXTRA_PAGE_INDEX = "extra_page_index";

    private final static String EXTRA_IMG_LIST = "extra_img_list";

    public boolean titleStep;

    public QuestionListAdapter relevantAdapter;

    public int pageIndex;

    public List<QuestionEntity> relevantQuestions;

    public String title = "";

    public String invitedUserId;

    public RecyclerAdapter imageAdapter;

    public final ArrayList<ImageEntity> selectedImages = new ArrayList<>(IMAGE_SELECT_LIMIT);

    public static Intent newIntent(Context context) {
        return new Intent(context, WriteQuestionActivity.class);
    }

    public void onViewReady() {
    }

    //键盘输入文字限制
    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The 1000 shown here is a display value only; this watcher does not cut the text.
            final Integer maxLength = 1000;
            if (s != null && s.length() > 0) {
                mTextLength.setText(String.format("%d/%d", s.length(), maxLength));
            } else {
                mTextLength.setText(String.format("%d/%d", 0, maxLength));
            }
        }
    };


    @AfterPermissionGranted(REQUEST_CODE_PERMISSIONS)
    private void pickImage() {
        startActivityForResult(ImagePickActivity.createIntent(this,
                ImagePickActivity.buildParamsString(IMAGE_SELECT_LIMIT)), IMAGE_PICK_REQUEST);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        getContext();
        // The settings dialog is only shown when storage read permission is still missing after
        // the denial.
        if (! EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //引导用户，打开 android 设置页的方式
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("存储空间读取权限已被您拒绝")
                    .setRationale(R.string.permissions_need_prompt)
                    .build().show();
        }
    }

    private void requestStoragePermission() {
        EasyPermissions.requestPermissions(this,
                getString(R.string.rationale_phone_storage),
                REQUEST_CODE_PERMISSIONS, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.tv_bottom_left)
    public void clickBottomLeft() {
        // Always moves to the content step; the title check below only re-applies the
        // publish-button state for the current title length.
        titleStep = false;
        switchStep(titleStep);
        if (!titleStep) {
            updateSubmitState(mTitleEditText.getText().length());
        }
    }

    @OnClick(R.id.tv_toolbar_cancel)
    public void clickToolbarCancel() {
        // The discard dialog is only shown when the title or the content has text; with both
        // empty, the page closes directly. The back key also goes through here.
        if (mTitleEditText.getText().length() > 0 || mContextEditText.getText().length() > 0) {
            getContext();
            DialogUtil.showDialog(this, "放弃提问？", "",
                    "继续提问", "放弃", view -> DialogUtil.getInstance().dismiss(),
                    view -> onDiscardClick(view), false);
            DialogUtil.getInstance().getPositiveButton()
                    .setTextColor(ContextCompat.getColor(this, R.color.color_007aff));
            DialogUtil.getInstance().getNegativeButton()
                    .setTextColor(ContextCompat.getColor(this, R.color.color_007aff));
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
        // The inviter id comes from the intent extra first, and only falls back to the "user_id"
        // field of openParams when the extra is empty.
        invitedUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        if (TextUtils.isEmpty(invitedUserId) && !TextUtils.isEmpty(openParams)) {
            JSONObject jsonObject = JSON.parseObject(openParams);
            invitedUserId = jsonObject.getString(USER_ID);
        }
        presenter = new QuestionWritePresenter(this);
        // The page always opens on the title step with a zero count.
        titleStep = true;
        mRelevantListView.setVisibility(View.VISIBLE);//label输入界面的前置条件
        switchStep(titleStep);
        updateTitleCount(0);
    }

    @Override
    public void initViews() {
        findViewById(R.id.tv_toolbar_right).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submitOrAdvance();
            }
        });
        mRecyclerView.setDrawingCacheEnabled(false);
        mRecyclerView.setItemAnimator(null);
        imageAdapter = new RecyclerAdapter(this);
        imageAdapter.setImageSizeDefault(IMAGE_SELECT_LIMIT);


        imageAdapter.setOnAddImageClickListener(new RecyclerAdapter.OnAddImageClickListener() {
            @Override
            public void navigateToPickImage() {
                requestPickImage();
            }

            @Override
            public void showLargeImage(int position) {
                getContext();
                Intent intent = ShowLargeImageActivity.createListIntent(WriteQuestionActivity.this, imageAdapter.getUrls());
                intent.putExtra(EXTRA_PAGE_INDEX, position);
                startActivityForResult(intent, IMAGE_PREVIEW_REQUEST);
            }

            @Override
            public void setImageCountHit() {

            }

        });
        mRecyclerView.setAdapter(imageAdapter);

        mTitleEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mTitleEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        mTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed title drives the request label and the enabled state, while the
                // count below uses the untrimmed length. So a title made only of spaces still
                // shows a nonzero count but disables the button and clears the related list.
                title = s.toString().trim();

                int length = 0;
                if (!TextUtils.isEmpty(s)) {
                    length = s.length();
                }
                updateTitleCount(length);      //先展示长度，然后再做限制

                //更新下一步/发送按钮的颜色
                if (!titleStep) {
                    updateSubmitState(length);
                } else {
                    updateContentState(length);
                }

                if (mTvToolbarRight != null) {
                    mTvToolbarRight.setEnabled(!TextUtils.isEmpty(title));
                }
                // Every title edit reloads related questions from page 0, replacing the list.
                if (TextUtils.isEmpty(title)) {
                    resetRelevantList();
                } else {
                    pageIndex = 0;
                    loadRelevantQuestions();
                }
            }
        });
        mContextEditText.addTextChangedListener(contentWatcher);

        setupRelevantList();
        updateContentState(0);
    }

    /**
     * Returning false lets the editor keep its default handling of the action after advancing or
     * publishing.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitOrAdvance();
        }
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, including a preview that was closed without confirming.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case IMAGE_PICK_REQUEST:
                handlePickedUrls(data);
                break;
            case IMAGE_PREVIEW_REQUEST:
                if (data == null) break;
                // The preview returns the edited image list, which replaces both the selection and
                // the adapter data so the two stay in step.
                ArrayList<ImageEntity> list = data.getParcelableArrayListExtra(EXTRA_IMG_LIST);
                if (list != null) {
                    selectedImages.clear();
                    selectedImages.addAll(list);

                    imageAdapter.getUrls().clear();
                    imageAdapter.getUrls().addAll(list);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        clickToolbarCancel();
    }

    @Override
    public void onLoadMore() {
        loadRelevantQuestions();
    }

    @Override
    public void onUploadFailed() {
        dismissProgress();
    }

    @Override
    public void onUploadStart() {
        showProgress();
    }

    @Override
    public void onInvalid() {
        dismissProgress();
    }

    //返回需要上传的本地文件路径列表
    @Override
    public List<String> getFilePaths() {
        return getLocalImagePaths();
    }

    @Override
    public void onValid() {//文件有效了
        dismissProgress();
        uploadImagesThenSubmit();
    }

    @Override
    public HashMap getRequestParams() {
        HashMap map = new HashMap();
        map.put("label", title);
        map.put("page_index", pageIndex);
        map.put("page_size", 10);
        return map;
    }

    /**
     * Returning false keeps the touch for normal scrolling; the listener only hides the keyboard
     * on a drag.
     */
    private boolean onRelevantListTouch(View view, MotionEvent event) {//滑动相关问题列表时--》键盘消失
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            KeyboardUtils2.hideKeyboard(WriteQuestionActivity.this);
        }
        return false;
    }

    private void onRelevantItemClick(BaseQuickAdapter adapter, View view, int position) {
        QuestionEntity entity = relevantQuestions.get(position);
        getContext();
        startActivity(QADetailActivity.createIntent(WriteQuestionActivity.this, entity.getId()));
    }

    /**
     *  实现下—一步和发布的切换代码
     */
    public final void switchStep(boolean isTitleStep) {
        if (isTitleStep) {
            mLayoutContent.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
            mTvToolbarRight.setText("下一步");
            mRelevantListView.setVisibility(View.VISIBLE);
            mTitleEditText.requestFocus();
        } else {
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.GONE);
            mTvToolbarRight.setText("发布");

            //这一步隐藏相关问题列表
            mRelevantListView.setVisibility(View.GONE);
            mContextEditText.requestFocus();
        }
    }

    /**
     * This is for the title step. Any text makes "next" clickable, and 4 or more characters also
     * show the bottom layout.
     */
    public final void updateContentState(int length) {
        if (length > 0) {
            mTvToolbarRight.setTextColor(getResources().getColor(R.color.color_333333));
            mTvToolbarRight.setClickable(true);

            if (length >= 4) {
                mLayoutBottom.setVisibility(View.VISIBLE);
            } else {
                mLayoutBottom.setVisibility(View.GONE);
            }
        } else {
            mTvToolbarRight.setTextColor(getResources().getColor(R.color.color_cccccc));
            mTvToolbarRight.setClickable(false);
            mLayoutBottom.setVisibility(View.GONE);
        }
    }

    /**
     * This is for the publish step. Publishing needs at least 4 title characters and switches the
     * button to the highlight color. This method also refreshes the title count.
     */
    public final void updateSubmitState(int length) {
        updateTitleCount(length);    //在问题发布界面显示长度
        if (length >= 4) {
            mTvToolbarRight.setTextColor(getResources().getColor(R.color.color_ee2d1b));
            mTvToolbarRight.setClickable(true);
        } else {
            mTvToolbarRight.setTextColor(getResources().getColor(R.color.color_cccccc));
            mTvToolbarRight.setClickable(false);
        }
    }

    /**
     * One entry point for both the toolbar button and the keyboard Done action. On the title step
     * it advances to the content step. On the content step it publishes if logged in, otherwise it
     * opens phone login without publishing.
     */
    public final void submitOrAdvance() {
        if (titleStep) {
            clickBottomLeft();
        } else {
            if (UserManager.isLogin()) {
                onPublishClick();
            } else {
                getContext();
                startActivity(LoginByPhoneActivity.createIntent(WriteQuestionActivity.this));
            }
        }
    }

    private void onDiscardClick(View v) {
        DialogUtil.getInstance().dismiss();
        finish();
    }


    public final QuestionWritingEntity buildQuestionEntity(List<ImageEntity> images) {
        QuestionWritingEntity entity = new QuestionWritingEntity();
        entity.setTitle(title);
        entity.setComplement(mContextEditText.getText().toString());
        if (!images.isEmpty()) {
            entity.setImageList(images);
        }

        if (!TextUtils.isEmpty(invitedUserId)) {
            entity.setInvitedUserId(invitedUserId);
        }
        return entity;
    }

    /**
     * Pages through related questions for the current title, using pageIndex from
     * getRequestParams. An empty first page clears the list; an empty later page ends load-more.
     * pageIndex only advances after a non-empty page. Failures are ignored, so the same page is
     * requested again on the next trigger.
     */
    public final void loadRelevantQuestions() {
        presenter.getRelevantQuestions(new RemoteRequest.ResultCallback2<QuestionListEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultFail(java.lang.Error error) {

            }

            @Override
            public void onRemoteResultSuccess(QuestionListEntity entity) {
                if (entity.getRecords() == null || entity.getRecords().isEmpty()) {
                    if (pageIndex == 0) {
                        resetRelevantList();
                    } else {
                        relevantAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // Page 0 replaces the list and turns on load-more, which stays off until a
                    // first page with records arrives.
                    if (pageIndex == 0) {
                        relevantQuestions.clear();
                        relevantQuestions.addAll(entity.getRecords());
                        relevantAdapter.notifyDataSetChanged();
                        relevantAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        relevantAdapter.getLoadMoreModule().loadMoreComplete();
                        relevantAdapter.addData(entity.getRecords());
                    }
                    pageIndex++;
                }
                mRelevantListView.setVisibility(View.VISIBLE);
            }
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    public final void setupRelevantList() {
        relevantQuestions = new ArrayList<>();
        mRelevantListView.setHasFixedSize(true);
        mRelevantListView.addItemDecoration(
                new ColorDividerDecoration(getResources(),
                        R.color.color_divider, R.dimen.dp1, R.dimen.dp14, RecyclerView.VERTICAL));
        mRelevantListView.setOnTouchListener((view, event) -> onRelevantListTouch(view, event));

        relevantAdapter = new QuestionListAdapter(R.layout.list_row_relevant_question_item_layout, relevantQuestions);
        relevantAdapter.setOnItemClickListener((adapter, view, position) -> onRelevantItemClick(adapter, view, position));
        relevantAdapter.getLoadMoreModule().setEnableLoadMore(false);
        relevantAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        mRelevantListView.setAdapter(relevantAdapter);

    }

    public final void updateTitleCount(int length) {
        //更新字数
        final int titleMaxLength = 50;
        mTvTitleCount.setText(length + "/" + titleMaxLength);
    }


    /**
     * 计算出需要上传的图片的路径
     */
    public final ArrayList<String> getLocalImagePaths() {
        // Images before localPostion are treated as already hosted and are kept as they are; only
        // the entries from localPostion to the end are sent through the upload path. Example: with
        // 3 images and localPostion 1, entries 1 and 2 are converted to paths here.
        List<ImageEntity> entities = imageAdapter.getUrls()
                .subList(imageAdapter.localPostion, imageAdapter.getUrls().size());//根据图片列表imageAdapter开始得到需要的entity类型列表
        ArrayList<String> paths = new ArrayList<>();
        for (ImageEntity e : entities) {
            String url = e.getUrl();
            if (UrlUtils.isRemote(url)) {
                paths.add(url);
            } else if (url != null && url.startsWith("file://")) {
                paths.add(url.substring(7));
            }
        }
        return paths;
    }

    public final void onPublishClick() {
        prepareUpload();
    }

    /**
     * Rebuilds selectedImages from scratch on every publish: first the already-hosted images,
     * then, after a successful upload, the newly hosted ones. Clearing first keeps a repeated
     * publish from adding duplicates.
     */
    public final void prepareUpload(){
        if(selectedImages.size()>0){//先清空
            selectedImages.clear();
        }
        selectedImages.addAll(imageAdapter.getUrls().subList(0,imageAdapter.localPostion));

        // If any local images remain, the MD5 check runs first and its onValid callback continues
        // to the upload. Otherwise there is nothing to upload, and the question is submitted
        // directly.
        if(imageAdapter.localPostion < imageAdapter.getUrls().size()){
            CheckMd5Manager.Companion.getInstance().checkMd5(WriteQuestionActivity.this);
        }else{
            submitQuestion();
        }

    }

    public final void submitQuestion() {
        showProgress();
        presenter.submitQuestion(buildQuestionEntity(selectedImages), new RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                dismissProgress();
            }

            @Override
            public void onRemoteResultSuccess(BaseEntity entity) {
                dismissProgress();
                // On success, the message field is used as the new question's id to open its
                // detail page.
                if (entity.isSuccess()) {
                    UserManager.clear();
                    getContext();
                    ToastUtils3.showWithIcon("您的问题已成功发布！", ContextCompat.getDrawable(WriteQuestionActivity.this, R.drawable.ic_submit_success));

                    getContext();
                    startActivity(QADetailActivity.createIntent(WriteQuestionActivity.this, entity.getMessage()));
                    finish();
                }
            }
        });
    }

    /**
     * Pairs each file with the upload result at the same index, so result must hold at least
     * files.size() entries in the same order, or get() throws. Only bounds are decoded
     * (inJustDecodeBounds), so width and height are read without loading pixels. A failed decode
     * leaves outWidth and outHeight at -1.
     */
    public final ArrayList<ImageEntity> createImageEntities (ArrayList<File> files, ArrayList<ImageModelEntity.ImageModel> result) {

        ArrayList<ImageEntity> selectedPaths = new ArrayList<>(IMAGE_SELECT_LIMIT);
        int loc_index = 0;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        final int len = files.size();
        while (loc_index < len) {
            BitmapFactoryInstrumentation.decodeFile(files.get(loc_index).getAbsolutePath(), options);
            ImageEntity imageEntity = new ImageEntity();
            imageEntity.setWidth(options.outWidth);
            imageEntity.setHeight(options.outHeight);
            imageEntity.setUrl(result.get(loc_index).fileUrl);
            selectedPaths.add(imageEntity);
            loc_index++;
        }
        return selectedPaths;
    }

    public final void uploadImagesThenSubmit() {
        showProgressWithText("上传中…");
        //选取图片的真正本地路径
        ArrayList<String> filePaths = getLocalImagePaths();

        // The presenter fills this list as it prepares the files; it starts empty. If it ends up
        // shorter than filePaths, some picked image could not be prepared, and the failure branch
        // uses that to pick its message.
        ArrayList<File> files = new ArrayList<>();
        presenter.uploadImages(filePaths, new RemoteRequest.ResultCallback2<ImageModelEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(ImageModelEntity entity) {
                dismissProgress();
                // Success needs response code "000" and at least one result. Only then are the
                // hosted images appended after the already-hosted ones, followed by the submit.
                if (entity.response_code.equals("000") && entity.result != null && entity.result.size() > 0) {
                    selectedImages.addAll(createImageEntities(files, entity.result));
                    submitQuestion();
                } else {
                    Toast.makeText(MyApp.getInstance(), "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                dismissProgress();
                if (files.size() != filePaths.size()) {
                    Toast.makeText(MyApp.getInstance(), "选择图片中有无法压缩的图片，请重新选择", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyApp.getInstance(), "图片上传失败", Toast.LENGTH_SHORT).show();
                }
                // Re-enables the toolbar button so the user can try publishing again after a
                // failed upload.
                mTvToolbarRight.setEnabled(true);
            }
        }, files);
    }

    public void requestPickImage() {
        getContext();
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            pickImage();
        } else {
            PermissionDialogHelper.show(WriteQuestionActivity.this, R.string.permission_request_tips_storage,
                    () -> requestStoragePermission());
        }
    }

    public final void resetRelevantList() {
        pageIndex = 0;
        relevantQuestions.clear();//列表清空--》
        relevantAdapter.getLoadMoreModule().setEnableLoadMore(false);
        relevantAdapter.notifyDataSetChanged();
        mRelevantListView.setVisibility(View.VISIBLE);//列表展开
    }

    public final void handlePickedUrls(Intent data) {
        ArrayList<String> urlList = data.getStringArrayListExtra("urlList");
        if (urlList == null || urlList.size() == 0) return;

        ImageEntity imageEntity;
        int startIndex = imageAdapter.getUrls().size();
        int len = urlList.size();
        for (int index = 0; index < len; ++index) {
            imageEntity = new ImageEntity();
            if (UrlUtils.isRemote(urlList.get(index))) {
                imageEntity.setUrl(urlList.get(index));
            } else {
                imageEntity.setUrl(String.format("file://%s", urlList.get(index)));
            }
            imageAdapter.getUrls().add(imageEntity);
        }

        // While below the limit, the add-image cell stays after the images, so all len rows are
        // real inserts.
        if (imageAdapter.getUrls().size() < IMAGE_SELECT_LIMIT) {
            imageAdapter.notifyItemRangeInserted(startIndex, len);
        } else {
            // Once the limit is reached, the last new image takes over the add-button cell. So one
            // fewer row is inserted, and the cell at IMAGE_SELECT_LIMIT - 1 is redrawn instead.
            // Example: with 2 images and 1 picked, 0 rows are inserted and position 2 changes.
            imageAdapter.notifyItemRangeInserted(startIndex, len - 1);//图片数量达到上限时，添加按钮的位置改为显示图片
            imageAdapter.notifyItemChanged(IMAGE_SELECT_LIMIT - 1);
        }
    }

}
